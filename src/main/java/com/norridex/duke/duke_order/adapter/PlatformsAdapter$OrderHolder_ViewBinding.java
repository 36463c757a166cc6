package com.norridex.duke.duke_order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norridex.duke.duke_order.R;

/**
 * Fills PlatformsAdapter.OrderHolder's parent, name and line fields from the row view, and clears
 * them on unbind. A missing id or a wrong view class makes the lookup fail with the field name.
 * unbind may run once only.
 */
public class PlatformsAdapter$OrderHolder_ViewBinding implements Unbinder {
  private PlatformsAdapter.OrderHolder target;

  @UiThread
  public PlatformsAdapter$OrderHolder_ViewBinding(PlatformsAdapter.OrderHolder target,
      View source) {
    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.duke_order_line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformsAdapter.OrderHolder target = this.target;
    // target is nulled by the first unbind, so calling it again throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.name = null;
    target.line = null;
  }
}
