/*
 * Binds TreeResultHolder's single RecyclerView field from the row view by id, and unbind nulls it
 * again.
 */
package com.norridex.duke.rmtpublish.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolor.manager.R;

/**
 * Binds the inner RecyclerView of a category row.
 */
public class SelectCategoryAdapter$TreeResultHolder_ViewBinding implements Unbinder {
  private SelectCategoryAdapter.TreeResultHolder target;

  @UiThread
  public SelectCategoryAdapter$TreeResultHolder_ViewBinding(SelectCategoryAdapter.TreeResultHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if the row layout lacks the id or the view is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.i_a_tree_result_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCategoryAdapter.TreeResultHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
