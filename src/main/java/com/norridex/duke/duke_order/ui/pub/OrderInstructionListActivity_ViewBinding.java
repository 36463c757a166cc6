/*
 * Connects OrderInstructionListActivity to its layout: the constructor looks up each view by id,
 * stores it in the activity's fields and attaches a DebouncingOnClickListener to five ids that all
 * forward to the activity's onClick. Views that take clicks are also kept in this object's own
 * fields, so unbind can remove their listeners after the activity's fields are nulled. unbind may
 * run only once, and it leaves the activity's view fields null, which its list callback checks
 * before touching views.
 */
package com.norridex.duke.duke_order.ui.pub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norridex.android.common.ui.view.NoScrollRecyclerView;
import com.norridex.duke.duke_order.R;
import com.chanven.lib.cptr.PtrClassicFrameLayout;

public class OrderInstructionListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private OrderInstructionListActivity target;

  /**
   * Kept only so unbind can detach this view's listener.
   */
  private View viewTvShaixuan;

  private View viewTvAddOrder;

  private View viewLeftLayout;

  private View viewLlTitle;

  private View viewIvClose;

  @UiThread
  public OrderInstructionListActivity_ViewBinding(OrderInstructionListActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInstructionListActivity_ViewBinding(final OrderInstructionListActivity target,
      View source) {
    this.target = target;

    View view;
    // The "field ..." text appears in the exception thrown when a required view is missing or of
    // the wrong type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullview, "field 'mRefreshLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mRecyclerView'", RecyclerView.class);
    // Views that are both a field and a click target are looked up once, cast for the field, then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tv_shaixuan, "field 'filter' and method 'onClick'");
    target.filter = Utils.castView(view, R.id.tv_shaixuan, "field 'filter'", TextView.class);
    viewTvShaixuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to the same onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.menu_hot, "field 'gridView'", NoScrollRecyclerView.class);
    target.ll_xuanti = Utils.findRequiredViewAsType(source, R.id.ll_xuanti, "field 'll_xuanti'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_title, "field 'll_title' and method 'onClick'");
    target.ll_title = Utils.castView(view, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    viewLlTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_jiantou = Utils.findRequiredViewAsType(source, R.id.iv_jiantou, "field 'iv_jiantou'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_order, "field 'tv_add_order' and method 'onClick'");
    target.tv_add_order = Utils.castView(view, R.id.tv_add_order, "field 'tv_add_order'", ImageView.class);
    viewTvAddOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'title'", TextView.class);
    // left_layout and iv_close only take clicks and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onClick'");
    viewLeftLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInstructionListActivity target = this.target;
    // The target is cleared first, so a second call fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are nulled, the activity's list callback sees mRefreshLayout as null and drops
    // late responses.
    target.etSearch = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.filter = null;
    target.ivClear = null;
    target.gridView = null;
    target.ll_xuanti = null;
    target.ll_title = null;
    target.iv_jiantou = null;
    target.tv_add_order = null;
    target.title = null;

    // The listeners are removed through the kept views because the activity's fields are already
    // null.
    viewTvShaixuan.setOnClickListener(null);
    viewTvShaixuan = null;
    viewLlTitle.setOnClickListener(null);
    viewLlTitle = null;
    viewTvAddOrder.setOnClickListener(null);
    viewTvAddOrder = null;
    viewLeftLayout.setOnClickListener(null);
    viewLeftLayout = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
