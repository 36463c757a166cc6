/*
 * Binds the fragment's listview and pullview fields by view id from a root view; ButterKnife's
 * findRequiredViewAsType fails when a view is missing or has the wrong type.
 */
package com.norridex.duke_article.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norridex.duke_article.R;
import com.chanven.lib.cptr.PtrClassicFrameLayout;

public class RmtArticleHomeFragment_ViewBinding implements Unbinder {
  private RmtArticleHomeFragment target;

  @UiThread
  public RmtArticleHomeFragment_ViewBinding(RmtArticleHomeFragment target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.pullview = Utils.findRequiredViewAsType(source, R.id.pullview, "field 'pullview'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RmtArticleHomeFragment target = this.target;
    // The first unbind clears target, so a second call throws; afterwards both view fields stay
    // null, and the fragment's network callbacks check pullview for exactly this case.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.pullview = null;
  }
}
