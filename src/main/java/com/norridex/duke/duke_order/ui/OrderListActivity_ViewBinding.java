/*
 * Binds the views of an OrderListActivity from a root view into the activity's fields, and clears
 * those fields again. The constructor looks up each required view by id and fails if one is
 * missing or has the wrong type. It also routes clicks on the filter view to the activity's
 * onClick. unbind must be called once afterwards to null the fields and remove that listener.
 */
package com.norridex.duke.duke_order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norridex.duke.duke_order.R;
import com.chanven.lib.cptr.PtrClassicFrameLayout;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the same view it was set on.
   */
  private View filterView;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // Uses the window's decor view as the lookup root, so the ids are searched across the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullview, "field 'mRefreshLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mRecyclerView'", RecyclerView.class);
    // Looked up as a plain View first, because the same view is both stored in the filter field
    // and used as the click target.
    view = Utils.findRequiredView(source, R.id.tv_shaixuan, "field 'filter' and method 'onClick'");
    target.filter = Utils.castView(view, R.id.tv_shaixuan, "field 'filter'", TextView.class);
    filterView = view;
    // The debouncing listener suppresses rapid repeated clicks before it forwards one to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    // A second unbind call fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.filter = null;
    target.ivClear = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
