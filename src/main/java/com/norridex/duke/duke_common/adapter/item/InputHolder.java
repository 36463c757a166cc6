/*
 * Shows a keyword entry row: the title comes from the bean's text, and the hint is that text with
 * a fixed prefix. Every edit is copied into the bean's value by one TextWatcher per holder. Each
 * bind points that watcher at the newly bound bean. Losing focus hides the soft keyboard through
 * ApiConfig.
 */
package com.norridex.duke.duke_common.adapter.item;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norridex.android.common.base.BaseViewHolder;
import com.norridex.duke.duke_common.R;
import com.norridex.duke.duke_common.base.ApiConfig;
import com.norridex.duke.duke_common.model.FilterBean;

/**
 * 关键字
 */
public class InputHolder extends BaseViewHolder {
    public TextView tvTitle;
    public EditText keywordEdit;
    /**
     * One watcher is created per holder and added once in initView; rebinding only swaps its
     * target bean, so a recycled holder never collects extra listeners.
     */
    InputTextWatcher textWatcher = new InputTextWatcher();

    public InputHolder(Context mContext, ViewGroup parent, View.OnClickListener mOnclickListener) {
        super(LayoutInflater.from(mContext).inflate(R.layout.duke_common_filter_input_item, parent, false));
        this.mContext = mContext;
        itemView.setOnClickListener(mOnclickListener);
        this.mOnclickListener = mOnclickListener;
        initView();
    }

    @Override
    public void initView() {
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        keywordEdit = (EditText) itemView.findViewById(R.id.et_key);
        keywordEdit.addTextChangedListener(textWatcher);
        //失去焦点时收起键盘
        keywordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    ApiConfig.hideKeyboardForView(keywordEdit);
                }
            }
        });
    }

    @Override
    public void bindData(Object bean, int pos) {
        bind((FilterBean) bean, pos);
    }

    public void bind(FilterBean bean, int pos) {
        tvTitle.setText(bean.getText());
        keywordEdit.setHint("输入"+bean.getText());
        // The watcher's target has to change before setText, because setText fires onTextChanged.
        // In the other order, the new bean's text would be written into the previously bound bean.
        textWatcher.filter = bean;
        keywordEdit.setText(bean.getValue());
    }

    class InputTextWatcher implements TextWatcher {
        public FilterBean filter;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The whole current text is written on each change, from typing or from setText, so
            // the bean's value always matches the field.
            filter.setValue(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
