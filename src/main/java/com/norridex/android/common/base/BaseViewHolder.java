/*
 * ViewHolder base that stores itself as its item view's tag, so a click handler given only the
 * view can recover the holder. It also installs one click listener on the whole item view.
 * Subclasses supply view setup and data binding.
 */
package com.norridex.android.common.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
	public Context mContext;
	public int pos = -1;
	protected View.OnClickListener mOnclickListener;
	
	public abstract void initView();
	public abstract void bindData(T data, int position);
	
	public BaseViewHolder(View itemView) {
		super(itemView);
		itemView.setTag(this);
	}
	
	public View.OnClickListener getOnclickListener() {
		return mOnclickListener;
	}
	
	public void setOnclickListener(View.OnClickListener onclickListener) {
		this.mOnclickListener = onclickListener;
		if(this.itemView != null) {
			this.itemView.setOnClickListener(mOnclickListener);
		}
	}
}
