/*
 * Binds the fragment's three view fields from the inflated layout and clears them again on unbind.
 * The constructor looks up each view by id and fails if one is missing or of the wrong type.
 * unbind nulls the fields, which the fragment's callbacks check before touching views.
 */
package com.dorrolor.manager.check;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dorrolor.manager.R;

public class ContentForCheckFragment_ViewBinding implements Unbinder {
  private ContentForCheckFragment target;

  @UiThread
  public ContentForCheckFragment_ViewBinding(ContentForCheckFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullview, "field 'mRefreshLayout'", PtrClassicFrameLayout.class);
    target.anchor = Utils.findRequiredView(source, R.id.anchor, "field 'anchor'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentForCheckFragment target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.anchor = null;
    target.mRecyclerView = null;
  }
}
