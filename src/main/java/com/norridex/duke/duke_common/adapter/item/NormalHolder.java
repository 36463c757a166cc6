/*
 * Shows a single-choice filter row with the bean's title and either the chosen option's name or
 * the prompt. Clicks anywhere on the row go to the listener passed to the constructor, which is
 * set on itemView.
 */
package com.norridex.duke.duke_common.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norridex.android.common.base.BaseViewHolder;
import com.norridex.duke.duke_common.R;
import com.norridex.duke.duke_common.model.FilterBean;

/**
 * 普通筛选项
 */
public class NormalHolder extends BaseViewHolder {
    public TextView tvTitle;
    public TextView tvValue;

    public NormalHolder(Context mContext, ViewGroup parent, View.OnClickListener mOnclickListener) {
        super(LayoutInflater.from(mContext).inflate(R.layout.duke_common_filter_normal_item, parent, false));
        this.mContext = mContext;
        // The listener goes on the whole row rather than on one child view, so a tap anywhere on
        // the row triggers it.
        itemView.setOnClickListener(mOnclickListener);
        this.mOnclickListener = mOnclickListener;
        initView();
    }

    @Override
    public void bindData(Object bean, int pos) {
        bind((FilterBean) bean, pos);
    }

    @Override
    public void initView() {
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvValue = (TextView) itemView.findViewById(R.id.tv_label);
    }

    public void bind(FilterBean bean, int pos) {
        tvTitle.setText(bean.getText());
        // Any negative select means nothing is picked and the prompt is shown. A non-negative
        // select is used directly as an index into getData() with no size check, so it must stay
        // below the list size.
        if (bean.getSelect() >= 0) {
            tvValue.setText(bean.getData().get(bean.getSelect()).getName());
        } else {
            tvValue.setText("点击选择");
        }

    }
}
