/*
 * Binds a plain filter row: the title comes from the bean's text, and the label shows the current
 * selection or a "点击选择" prompt when none is set, while row clicks go to the listener passed in.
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

public class FilterNormalHolder extends BaseViewHolder {
    public TextView titleView;
    public TextView labelView;

    @Override
    public void bindData(Object object, int position) {
        FilterBean bean = (FilterBean) object;
        bindFilter(bean, position);
    }

    public FilterNormalHolder(Context mContext, ViewGroup parent, View.OnClickListener listener) {
        super(LayoutInflater.from(mContext).inflate(R.layout.duke_common_filter_normal_item, parent, false));
        this.mContext = mContext;
        // The same listener handles clicks on the whole row and is also kept in mOnclickListener.
        itemView.setOnClickListener(listener);
        this.mOnclickListener = listener;
        initView();
    }

    @Override
    public void initView() {
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        labelView = (TextView) itemView.findViewById(R.id.tv_label);
    }

    public void bindFilter(FilterBean bean, int position) {
        titleView.setText(bean.getText());
        // Only null falls back to the prompt; an empty show text leaves the label blank.
        if (bean.getShowText() != null) {
            labelView.setText(bean.getShowText());
        } else {
            labelView.setText("点击选择");
        }
    }
}
