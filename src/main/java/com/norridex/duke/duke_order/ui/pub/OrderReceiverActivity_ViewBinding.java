/*
 * Assigns OrderReceiverActivity's view fields from its layout and sends clicks on four of those
 * views to the activity's onClick. The constructor looks up each id under the given root view and
 * assigns the matching field on the activity. unbind later clears those fields and removes the
 * click listeners, so it may run at most once after construction. The four viewXxx fields keep the
 * clickable views so unbind can still reach them after the activity's fields are nulled.
 */
package com.norridex.duke.duke_order.ui.pub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norridex.duke.duke_common.ui.view.RichText;
import com.norridex.duke.duke_order.R;

public class OrderReceiverActivity_ViewBinding implements Unbinder {
  private OrderReceiverActivity target;

  private View viewCoupleSelect;

  private View viewRequirOne;

  private View viewRequirTwo;

  private View viewRequirThree;

  @UiThread
  public OrderReceiverActivity_ViewBinding(OrderReceiverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderReceiverActivity_ViewBinding(final OrderReceiverActivity target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw if the id is missing or the view is not of
    // the stated class; the quoted text names the field in that error message.
    View view;
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    target.et_order_couple_value = Utils.findRequiredViewAsType(source, R.id.et_order_couple_value, "field 'et_order_couple_value'", TextView.class);
    target.line_couple = Utils.findRequiredView(source, R.id.line_couple, "field 'line_couple'");
    // The same view is both the coupleSelectLayout field and a click source, so it is looked up
    // once and then cast separately.
    view = Utils.findRequiredView(source, R.id.layout_order_couple, "field 'coupleSelectLayout' and method 'onClick'");
    target.coupleSelectLayout = Utils.castView(view, R.id.layout_order_couple, "field 'coupleSelectLayout'", RelativeLayout.class);
    viewCoupleSelect = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches target.onClick only once; the activity tells the four sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_requir_one, "field 'order_requir_one' and method 'onClick'");
    target.order_requir_one = Utils.castView(view, R.id.order_requir_one, "field 'order_requir_one'", RichText.class);
    viewRequirOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_requir_two, "field 'order_requir_two' and method 'onClick'");
    target.order_requir_two = Utils.castView(view, R.id.order_requir_two, "field 'order_requir_two'", RichText.class);
    viewRequirTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_requir_three, "field 'order_requir_three' and method 'onClick'");
    target.order_requir_three = Utils.castView(view, R.id.order_requir_three, "field 'order_requir_three'", RichText.class);
    viewRequirThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views are only assigned to fields and get no listener here.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.layout_type_select = Utils.findRequiredViewAsType(source, R.id.layout_type_select, "field 'layout_type_select'", LinearLayout.class);
    target.receiver_list = Utils.findRequiredViewAsType(source, R.id.receiver_list, "field 'receiver_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws instead of passing silently.
    OrderReceiverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_search = null;
    target.et_order_couple_value = null;
    target.line_couple = null;
    target.coupleSelectLayout = null;
    target.order_requir_one = null;
    target.order_requir_two = null;
    target.order_requir_three = null;
    target.etSearch = null;
    target.ivClear = null;
    target.layout_type_select = null;
    target.receiver_list = null;

    // Listeners are removed through the saved views, not through the activity's fields, because
    // those fields were just set to null.
    viewCoupleSelect.setOnClickListener(null);
    viewCoupleSelect = null;
    viewRequirOne.setOnClickListener(null);
    viewRequirOne = null;
    viewRequirTwo.setOnClickListener(null);
    viewRequirTwo = null;
    viewRequirThree.setOnClickListener(null);
    viewRequirThree = null;
  }
}
