/*
 * Base RecyclerView adapter that inflates item layouts through data binding and hands each binding
 * and its list item to subclasses. ListAdapter supplies the item storage. onCreateViewHolder
 * inflates the layout chosen by getLayoutId, and onBindViewHolder looks the item up by position
 * and calls bindItem. The parent view, its context and the inflater are captured on the first
 * holder creation and reused afterwards.
 */
package com.norridex.android.common.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BindingAdapter<T, E extends ViewDataBinding> extends
		ListAdapter<T, RecyclerView.ViewHolder> {

	/**
	 * Stays null, like context and inflater, until the first createBindingViewHolder call, so the
	 * getters return null before any item is created.
	 */
	private View rootView;
	private LayoutInflater inflater;
	protected Context context;
	/** 条目宽度 */
	public float itemWidth = -1;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,
			int position) {
		bindViewHolder((BindingViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		return createBindingViewHolder(parent, viewType);
	}

	public View getRootView() {
		return rootView;
	}

	public Context getContext() {
		return context;
	}

	public LayoutInflater getInflater() {
		return inflater;
	}

	/**
	 * 设置item宽度
	 */
	public void setItemWidth(float itemWidth) {
		this.itemWidth = itemWidth;
	}

	public BindingViewHolder createBindingViewHolder(
			ViewGroup parent, int viewType) {
		// Only the first parent is cached; later calls with another parent still use the inflater
		// built from the first one.
		if (rootView == null) {
			rootView = parent;
			context = rootView.getContext();
			inflater = LayoutInflater.from(context);
		}

		View view = DataBindingUtil.inflate(
				inflater, getLayoutId(viewType), parent, false).getRoot();
		// The default -1 keeps the layout's own width. Any larger value is truncated, so 120.7
		// gives a width of 120 and 0 gives 0.
		if (itemWidth > -1)
			view.getLayoutParams().width = (int) itemWidth;
		BindingViewHolder viewHolder = new BindingViewHolder(
				view);
		return viewHolder;
	}

	public void bindViewHolder(
			BindingViewHolder holder, int position) {
		// The unchecked cast to E holds only if every layout returned by getLayoutId produces a
		// binding of type E.
		bindItem(((E) holder.getBinding()),
				getItem(position), position);
	}

	protected class BindingViewHolder extends RecyclerView.ViewHolder {

		public BindingViewHolder(View itemView) {
			super(itemView);
		}

		public E getBinding() {
			return DataBindingUtil.c(itemView);
		}
	}

	/**
	 * bind item data.
	 *
	 * @param binding binding
	 * @param t       data
	 */
	protected abstract void bindItem(E binding, T t, int position);

	/**
	 * get item layout id.
	 *
	 * @return layout id
	 */
	protected abstract int getLayoutId(int viewType);
}
