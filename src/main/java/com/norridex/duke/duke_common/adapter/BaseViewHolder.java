/*
 * Base RecyclerView holder that keeps its item's context, tags the item view with itself so click
 * handlers can get the holder back, and binds data with an optional list position.
 */
package com.norridex.duke.duke_common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public Context mContext;
    public int pos=-1;//在datas集合中的位置
    protected View.OnClickListener mOnclickListener;
    public BaseViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        itemView.setTag(this);
    }

    public abstract void bindData(T data);
    public void bindData(T t, int position) {
        // Set before bindData(T) runs, so subclasses can read pos while they bind.
        pos = position;
        bindData(t);
    }

    public abstract void initView();
    public View.OnClickListener getOnclickListener() {
        return mOnclickListener;
    }

    public void setOnclickListener(View.OnClickListener mOnclickListener) {
        this.mOnclickListener = mOnclickListener;
        if(itemView!=null){
            itemView.setOnClickListener(mOnclickListener);
        }
    }
}
