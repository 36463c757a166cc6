/*
 * A Butter Knife binding for OrderManagerFragment. The constructor finds the refresh layout, the
 * recycler and the make button in the fragment's root view and stores them in its fields, and it
 * wires the button's click to make(). unbind nulls all three fields and the click listener, and a
 * second unbind throws.
 */
package com.dorrolor.manager.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dorrolor.manager.R;

public class OrderManagerFragment_ViewBinding implements Unbinder {
  private OrderManagerFragment target;

  private View makeView;

  @UiThread
  public OrderManagerFragment_ViewBinding(final OrderManagerFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullview, "field 'mRefreshLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click method. castView then checks that the view is
    // an ImageButton.
    view = Utils.findRequiredView(source, R.id.f_recent_order_make, "field 'mIBMake' and method 'make'");
    target.mIBMake = Utils.castView(view, R.id.f_recent_order_make, "field 'mIBMake'", ImageButton.class);
    makeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.make();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManagerFragment target = this.target;
    // Because target is cleared before the fields, a repeated unbind fails fast instead of
    // clearing them twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's callbacks see a null mRefreshLayout, which they check for.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mIBMake = null;

    makeView.setOnClickListener(null);
    makeView = null;
  }
}
