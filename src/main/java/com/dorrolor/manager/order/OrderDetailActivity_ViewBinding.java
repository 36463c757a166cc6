/*
 * Binds OrderDetailActivity's recycler view and title text view from a view tree into the
 * activity's fields, and unbind() sets them back to null. Build it only once the layout is in
 * place: each lookup throws if its id is absent or holds a view of another type.
 */
package com.dorrolor.manager.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolor.manager.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
	private OrderDetailActivity target;

	@UiThread
	public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
		this.target = target;

		target.mRVDetail = Utils.findRequiredViewAsType(source, R.id.a_order_detail_recycler, "field 'mRVDetail'", RecyclerView.class);
		target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTVTitle'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		OrderDetailActivity target = this.target;
		// A second unbind() finds target already null and throws, so each binding can be cleared
		// only once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRVDetail = null;
		target.mTVTitle = null;
	}
}
