/*
 * Wires OrderHolder's nine view fields by looking up each id in the row view, and nulls them again
 * on unbind. The constructor must run before the holder's fields are used. unbind may run only
 * once per binding object.
 */
package com.norridex.duke.duke_order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norridex.duke.duke_order.R;

public class OrderLiveListAdapter$OrderHolder_ViewBinding implements Unbinder {
  private OrderLiveListAdapter.OrderHolder target;

  @UiThread
  public OrderLiveListAdapter$OrderHolder_ViewBinding(OrderLiveListAdapter.OrderHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the id is absent from the row
    // layout or the view has the wrong class.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.publish = Utils.findRequiredViewAsType(source, R.id.duke_order_publish, "field 'publish'", TextView.class);
    target.accept = Utils.findRequiredViewAsType(source, R.id.duke_order_accept, "field 'accept'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.duke_order_date, "field 'date'", TextView.class);
    target.must = Utils.findRequiredViewAsType(source, R.id.duek_order_must, "field 'must'", TextView.class);
    target.read = Utils.findRequiredViewAsType(source, R.id.duek_order_read, "field 'read'", TextView.class);
    target.report = Utils.findRequiredViewAsType(source, R.id.duek_order_report, "field 'report'", TextView.class);
    target.ivJt = Utils.findRequiredViewAsType(source, R.id.iv_jiantou, "field 'ivJt'", ImageView.class);
    // line is looked up as a plain View, so no class check is made for it.
    target.line = Utils.findRequiredView(source, R.id.duke_order_line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderLiveListAdapter.OrderHolder target = this.target;
    // The first unbind clears target, so a second call throws here instead of silently clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.publish = null;
    target.accept = null;
    target.date = null;
    target.must = null;
    target.read = null;
    target.report = null;
    target.ivJt = null;
    target.line = null;
  }
}
