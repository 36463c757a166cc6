/*
 * Connects WChatForCheckFragment's two view fields to views found by id in the given source view,
 * and clears them again on unbind.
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

public class WChatForCheckFragment_ViewBinding implements Unbinder {
  private WChatForCheckFragment target;

  @UiThread
  public WChatForCheckFragment_ViewBinding(WChatForCheckFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing or wrongly typed view throws, and the message names the
    // field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullview, "field 'mRefreshLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WChatForCheckFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's list and audit callbacks see a null mRefreshLayout and return
    // early.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
