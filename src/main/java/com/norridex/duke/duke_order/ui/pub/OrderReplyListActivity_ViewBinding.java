/*
 * Assigns OrderReplyListActivity's reply_list field from the layout and clears it on unbind. The
 * lookup throws if reply_list is missing or is not a RecyclerView, and calling unbind a second
 * time also throws.
 */
package com.norridex.duke.duke_order.ui.pub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norridex.duke.duke_order.R;

public class OrderReplyListActivity_ViewBinding implements Unbinder {
  private OrderReplyListActivity target;

  @UiThread
  public OrderReplyListActivity_ViewBinding(OrderReplyListActivity target) {
    // Looks the view up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderReplyListActivity_ViewBinding(OrderReplyListActivity target, View source) {
    this.target = target;

    target.reply_list = Utils.findRequiredViewAsType(source, R.id.reply_list, "field 'reply_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderReplyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reply_list = null;
  }
}
