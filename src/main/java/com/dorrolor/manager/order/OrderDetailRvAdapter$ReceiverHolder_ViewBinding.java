/*
 * Fills a ReceiverHolder's three text view fields (receiver, read status and department) by
 * looking them up in the given item view, and nulls them again on unbind(). There is no
 * single-argument form here, so the caller must pass the row view that the holder wraps.
 */
package com.dorrolor.manager.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolor.manager.R;

public class OrderDetailRvAdapter$ReceiverHolder_ViewBinding implements Unbinder {

	private OrderDetailRvAdapter.ReceiverHolder target;

	@UiThread
	public OrderDetailRvAdapter$ReceiverHolder_ViewBinding(
			OrderDetailRvAdapter.ReceiverHolder target, View source) {
		this.target = target;

		target.mTVOrderReceiver = Utils.findRequiredViewAsType(source, R.id.a_order_detail_receiver, "field 'mTVOrderReceiver'", TextView.class);
		target.mTVOrderReadStatus = Utils.findRequiredViewAsType(source, R.id.a_order_detail_status, "field 'mTVOrderReadStatus'", TextView.class);
		target.mTVOrderDepartment = Utils.findRequiredViewAsType(source, R.id.a_order_detail_deparetment, "field 'mTVOrderDepartment'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		OrderDetailRvAdapter.ReceiverHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target reference is cleared before its fields, so any repeated unbind() throws
		// instead of running the field resets again.
		this.target = null;

		target.mTVOrderReceiver = null;
		target.mTVOrderReadStatus = null;
		target.mTVOrderDepartment = null;
	}
}
