/*
 * Connects TreeContractActivity's three @BindView fields to views in its layout and clears them
 * again. The one-argument constructor searches the window's decor view. The two-argument one looks
 * up each id in source, and each lookup fails if the view is missing or has the wrong type.
 */
package com.dorrolor.manager.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolor.manager.R;

public class TreeContractActivity_ViewBinding implements Unbinder {
  private TreeContractActivity target;

  @UiThread
  public TreeContractActivity_ViewBinding(TreeContractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TreeContractActivity_ViewBinding(TreeContractActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.common_tv_right, "field 'mTvRight'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_tree_channel_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TreeContractActivity target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTvRight = null;
    target.mRecyclerView = null;
  }
}
