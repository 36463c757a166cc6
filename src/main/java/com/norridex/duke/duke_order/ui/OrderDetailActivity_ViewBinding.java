package com.norridex.duke.duke_order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norridex.android.common.ui.view.NoScrollRecyclerView;
import com.norridex.duke.duke_common.base.ui.view.LoadingView;
import com.norridex.duke.duke_order.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View replyClickView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_reply_click, "field 'btnReply' and method 'onClick'");
    target.btnReply = Utils.castView(view, R.id.layout_reply_click, "field 'btnReply'", RelativeLayout.class);
    replyClickView = view;
    // ButterKnife's DebouncingOnClickListener collapses rapid repeated clicks into one call to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Each findRequiredViewAsType looks up the id and checks the view's class in one step.
    target.tvMust = Utils.findRequiredViewAsType(source, R.id.duek_order_must, "field 'tvMust'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.duek_order_date, "field 'tvDate'", TextView.class);
    target.tvAccept = Utils.findRequiredViewAsType(source, R.id.duek_order_accept, "field 'tvAccept'", TextView.class);
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.duek_order_publish, "field 'tvPublish'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.duek_order_title, "field 'tvTitle'", TextView.class);
    target.tvPubPerson = Utils.findRequiredViewAsType(source, R.id.duek_order_pub_person, "field 'tvPubPerson'", TextView.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    target.childLoading = Utils.findRequiredViewAsType(source, R.id.child_loadingview, "field 'childLoading'", LoadingView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", NoScrollRecyclerView.class);
    target.recyclerChild = Utils.findRequiredViewAsType(source, R.id.recycler_view_info, "field 'recyclerChild'", NoScrollRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call hits the guard above.
    this.target = null;

    target.btnReply = null;
    target.tvMust = null;
    target.tvDate = null;
    target.tvAccept = null;
    target.tvPublish = null;
    target.tvTitle = null;
    target.tvPubPerson = null;
    target.wv = null;
    target.childLoading = null;
    target.recycler_view = null;
    target.recyclerChild = null;

    // Removing the listener drops the view's reference to the activity through the anonymous click
    // handler.
    replyClickView.setOnClickListener(null);
    replyClickView = null;
  }
}
