/*
 * Drives the same picker layout as a three-level area chooser. bind follows the same steps: find
 * the level just picked, write its name, tag the next layout with the value, and reveal the next
 * level with the prompt. saveResult stores its result as a map instead of a string. Labels from
 * levels one to three go under the keys "area", "city" and "citys", and the map is handed to
 * setSxrm_area_result. Levels four and five are hidden from creation on.
 */
package com.norridex.duke.duke_common.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norridex.android.common.base.BaseViewHolder;
import com.norridex.duke.duke_common.R;
import com.norridex.duke.duke_common.model.FilterBean;
import com.evnoto.util.ObjTool;

import java.util.HashMap;

public class HotNewsSxrmHolder extends BaseViewHolder {
    public TextView tvTitle;
    public TextView tvLabelOne, tvLabelTwo, tvLabelThree, tvLabelFour, tvLabelFive;
    public RelativeLayout layoutOne, layoutTwo, layoutThree, layoutFour, layoutFive;

    private String lastLabel, lastHint, lastDefault, lastValue, lastExtra;
    private final String selectPrompt = "点击选择";

    public HotNewsSxrmHolder(Context mContext, ViewGroup parent, View.OnClickListener mOnclickListener) {
        super(LayoutInflater.from(mContext).inflate(R.layout.duke_common_filter_hotnews_area_item, parent, false));
        this.mContext = mContext;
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
        tvLabelOne = (TextView) itemView.findViewById(R.id.tv_label_one);
        tvLabelTwo = (TextView) itemView.findViewById(R.id.tv_label_two);
        tvLabelThree = (TextView) itemView.findViewById(R.id.tv_label_three);
        tvLabelFour = (TextView) itemView.findViewById(R.id.tv_label_four);
        tvLabelFive = (TextView) itemView.findViewById(R.id.tv_label_five);
        layoutOne = (RelativeLayout) itemView.findViewById(R.id.rl_jg_one);
        layoutTwo = (RelativeLayout) itemView.findViewById(R.id.rl_jg_two);
        layoutThree = (RelativeLayout) itemView.findViewById(R.id.rl_jg_three);
        layoutFour = (RelativeLayout) itemView.findViewById(R.id.rl_jg_four);
        layoutFive = (RelativeLayout) itemView.findViewById(R.id.rl_jg_five);


        // The holder rides on each layout as its plain tag, so the shared click listener can reach
        // it from the clicked view.
        layoutOne.setTag(this);
        layoutTwo.setTag(this);
        layoutThree.setTag(this);
        layoutFour.setTag(this);
        layoutFive.setTag(this);
        layoutOne.setOnClickListener(mOnclickListener);
        layoutTwo.setOnClickListener(mOnclickListener);
        layoutThree.setOnClickListener(mOnclickListener);
        layoutFour.setOnClickListener(mOnclickListener);
        layoutFive.setOnClickListener(mOnclickListener);

        // Levels four and five are hidden once here, and the reset branch in bind hides them
        // again; none of the branches in bind makes them visible.
        layoutFour.setVisibility(View.GONE);
        layoutFive.setVisibility(View.GONE);
    }

    public void bind(FilterBean bean, int pos) {
        tvTitle.setText(bean.getText());
        // An id of zero or less means nothing has been picked yet, which leads to the reset
        // branch.
        if (bean.getHot_news_item_id() > 0) {
            if (bean.getHot_news_item_id() == R.id.rl_jg_one) {
                // The label is set only when select is a valid index into a list passing
                // ObjTool.isNotNull; an index of -1 or one past the end leaves the label
                // unchanged.
                if (ObjTool.isNotNull(bean.getData()) && bean.getData().size() > bean.getSelect() && bean.getSelect() > -1) {
                    tvLabelOne.setText(bean.getData().get(bean.getSelect()).getName());
                    layoutTwo.setTag(R.id.hot_new_click, bean.getData().get(bean.getSelect()).getValue());
                }
                tvLabelTwo.setText("点击选择");
                // Revealing level two with the prompt and hiding level three clears the deeper
                // choice once level one changes.
                layoutTwo.setVisibility(View.VISIBLE);
                layoutThree.setVisibility(View.GONE);
                saveResult(bean);


            } else if (bean.getHot_news_item_id() == R.id.rl_jg_two) {
                if (ObjTool.isNotNull(bean.getData()) && bean.getData().size() > bean.getSelect() && bean.getSelect() > -1) {
                    tvLabelTwo.setText(bean.getData().get(bean.getSelect()).getName());
                    layoutThree.setTag(R.id.hot_new_click, bean.getData().get(bean.getSelect()).getValue());
                }
                tvLabelThree.setText("点击选择");
                layoutThree.setVisibility(View.VISIBLE);
                saveResult(bean);

            } else if (bean.getHot_news_item_id() == R.id.rl_jg_three) {
                if (ObjTool.isNotNull(bean.getData()) && bean.getData().size() > bean.getSelect() && bean.getSelect() > -1) {
                    tvLabelThree.setText(bean.getData().get(bean.getSelect()).getName());
                    layoutFour.setTag(R.id.hot_new_click, bean.getData().get(bean.getSelect()).getValue());
                }
                // This must follow the label updates, since saveResult reads the labels back from
                // the views.
                saveResult(bean);
            }
        } else {
            layoutOne.setVisibility(View.VISIBLE);
            layoutTwo.setVisibility(View.GONE);
            layoutThree.setVisibility(View.GONE);
            layoutFour.setVisibility(View.GONE);
            layoutFive.setVisibility(View.GONE);
            tvLabelOne.setText("点击选择");
        }
    }

    /**
     * Example: with "X" at level one, "Y" at level two and the prompt at level three, the bean
     * gets {area=X, city=Y}.
     */
    private void saveResult(FilterBean bean) {
        HashMap<String, String> hashMap = new HashMap<>();

        if (appendArea(layoutOne, tvLabelOne, bean, hashMap, "area") == false) {
            return;
        }
        if (appendArea(layoutTwo, tvLabelTwo, bean, hashMap, "city") == false) {
            return;
        }
        if (appendArea(layoutThree, tvLabelThree, bean, hashMap, "citys") == false) {
            return;
        }
        bean.setSxrm_area_result(hashMap);
    }

    private boolean appendArea(RelativeLayout layout, TextView textView, FilterBean bean, HashMap<String, String> hashMap, String key) {
        // A level that still shows the prompt or is hidden ends the chain; the map built so far,
        // possibly empty, is stored at that point.
        if (selectPrompt.equals(textView.getText().toString().trim()) || layout.getVisibility() == View.GONE) {
            bean.setSxrm_area_result(hashMap);
            return false;
        }

        hashMap.put(key, textView.getText().toString().trim());
        return true;
    }
}
