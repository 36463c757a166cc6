/*
 * Connects the `NewOrderActivity` fields to views found by id in a given root, defaulting to the
 * window's decor view. Each lookup fails loudly if a view is missing or of the wrong type. The
 * order-type container also gets a debounced click that opens the type popup, and `unbind` clears
 * all of this.
 */
package com.dorrolor.manager.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolor.manager.R;

public class NewOrderActivity_ViewBinding implements Unbinder {
  private NewOrderActivity target;

  /**
   * Kept so `unbind` can remove the click listener it installed.
   */
  private View typeView;

  @UiThread
  public NewOrderActivity_ViewBinding(NewOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewOrderActivity_ViewBinding(final NewOrderActivity target, View source) {
    this.target = target;

    target.mRGOrderStatus = Utils.findRequiredViewAsType(source, R.id.a_new_order_rg, "field 'mRGOrderStatus'", RadioGroup.class);
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTVTitle'", TextView.class);
    target.mInputTitle = Utils.findRequiredViewAsType(source, R.id.a_order_input_title, "field 'mInputTitle'", EditText.class);
    target.mInputContent = Utils.findRequiredViewAsType(source, R.id.a_order_input_content, "field 'mInputContent'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a_new_order_pics, "field 'mRecyclerView'", RecyclerView.class);
    target.mMoreType = Utils.findRequiredViewAsType(source, R.id.a_new_order_more_type, "field 'mMoreType'", TextView.class);
    // This one view both fills `mOrderType` and receives the click handler, so it is looked up
    // once and then cast.
    View view = Utils.findRequiredView(source, R.id.a_new_order_type, "field 'mOrderType' and method 'showTypeChoosePopupWindow'");
    target.mOrderType = Utils.castView(view, R.id.a_new_order_type, "field 'mOrderType'", FrameLayout.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTypeChoosePopupWindow();
      }
    });
    target.mBtChoose = Utils.findRequiredViewAsType(source, R.id.a_new_order_bt_choose, "field 'mBtChoose'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewOrderActivity target = this.target;
    // A second `unbind` throws, because `target` was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what lets the activity's upload callback detect that the views are
    // gone.
    target.mRGOrderStatus = null;
    target.mTVTitle = null;
    target.mInputTitle = null;
    target.mInputContent = null;
    target.mRecyclerView = null;
    target.mMoreType = null;
    target.mOrderType = null;
    target.mBtChoose = null;

    typeView.setOnClickListener(null);
    typeView = null;
  }
}
