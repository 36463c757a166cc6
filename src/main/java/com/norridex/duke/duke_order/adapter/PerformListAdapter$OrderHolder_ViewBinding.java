/*
 * Fills PerformListAdapter.OrderHolder's five view fields from the row view, and nulls them on
 * unbind. Each required lookup fails with an error naming the field when its id is missing or its
 * view has the wrong class. line is looked up untyped.
 */
package com.norridex.duke.duke_order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norridex.duke.duke_order.R;

public class PerformListAdapter$OrderHolder_ViewBinding implements Unbinder {
  private PerformListAdapter.OrderHolder target;

  @UiThread
  public PerformListAdapter$OrderHolder_ViewBinding(PerformListAdapter.OrderHolder target,
      View source) {
    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.duke_order_date, "field 'date'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.duke_order_line, "field 'line'");
    target.platform = Utils.findRequiredViewAsType(source, R.id.duke_order_report_platform, "field 'platform'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerformListAdapter.OrderHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.name = null;
    target.date = null;
    target.line = null;
    target.platform = null;
  }
}
