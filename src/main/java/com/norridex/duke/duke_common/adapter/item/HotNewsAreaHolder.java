/*
 * Shows a filter row with up to five cascading pick levels. Each level is a RelativeLayout with
 * its own label, and picking at one level reveals the next level with the prompt text and hides
 * the deeper levels. bind compares getHot_news_item_id with the layout ids to find the level just
 * picked. It writes the chosen name into that level's label and tags the next layout with the
 * chosen value under R.id.hot_new_click. saveResult then reads the labels back from the views and
 * joins them, in level order, into the bean's value.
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

public class HotNewsAreaHolder extends BaseViewHolder {
    public TextView tvTitle;
    public TextView tvLabelOne, tvLabelTwo, tvLabelThree, tvLabelFour, tvLabelFive;
    public RelativeLayout layoutOne, layoutTwo, layoutThree, layoutFour, layoutFive;
    private final String selectPrompt = "点击选择";

    private String lastLabel, lastHint, lastDefault, lastValue, lastExtra;

    /**
     * mContext and mOnclickListener must be set before initView runs, because initView hands
     * mOnclickListener to all five layouts; calling initView first would attach whatever the field
     * held before.
     */
    public HotNewsAreaHolder(Context mContext, ViewGroup parent, View.OnClickListener mOnclickListener) {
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


        // The plain tag on each layout is the holder itself, so the one listener shared by all
        // five layouts can reach this holder through getTag() on the clicked view.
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
    }

    public void bind(FilterBean bean, int pos) {
        tvTitle.setText(bean.getText());
        // The keyed tag on level one is reset to "0" on every bind; deeper layouts get their keyed
        // tag only from the selection made one level above.
        layoutOne.setTag(R.id.hot_new_click, "0");

        // An id of zero or less means no level has been picked yet, and the row falls through to
        // the reset branch that shows only level one.
        if (bean.getHot_news_item_id() > 0) {

            if (bean.getHot_news_item_id() == R.id.rl_jg_one) {
                // The label is updated only for a data list passing ObjTool.isNotNull and an index
                // from 0 to size-1; with select -1, or select 3 on a three-item list, the label is
                // left alone but the next level is still revealed below.
                if (ObjTool.isNotNull(bean.getData()) && bean.getData().size() > bean.getSelect() && bean.getSelect() > -1) {
                    tvLabelOne.setText(bean.getData().get(bean.getSelect()).getName());
                    layoutTwo.setTag(R.id.hot_new_click, bean.getData().get(bean.getSelect()).getValue());
                }
                // Resetting the next label to the prompt and hiding every deeper level drops any
                // choices made under the old value of this level.
                tvLabelTwo.setText("点击选择");
                layoutTwo.setVisibility(View.VISIBLE);
                layoutThree.setVisibility(View.GONE);
                layoutFour.setVisibility(View.GONE);
                layoutFive.setVisibility(View.GONE);

                // saveResult reads text and visibility straight from the views, so it has to run
                // after the label and visibility updates above.
                saveResult(bean);

            } else if (bean.getHot_news_item_id() == R.id.rl_jg_two) {
                if (ObjTool.isNotNull(bean.getData()) && bean.getData().size() > bean.getSelect() && bean.getSelect() > -1) {
                    tvLabelTwo.setText(bean.getData().get(bean.getSelect()).getName());
                    layoutThree.setTag(R.id.hot_new_click, bean.getData().get(bean.getSelect()).getValue());
                }
                tvLabelThree.setText("点击选择");
                layoutThree.setVisibility(View.VISIBLE);
                layoutFour.setVisibility(View.GONE);
                layoutFive.setVisibility(View.GONE);
                saveResult(bean);


            } else if (bean.getHot_news_item_id() == R.id.rl_jg_three) {
                if (ObjTool.isNotNull(bean.getData()) && bean.getData().size() > bean.getSelect() && bean.getSelect() > -1) {
                    tvLabelThree.setText(bean.getData().get(bean.getSelect()).getName());
                    layoutFour.setTag(R.id.hot_new_click, bean.getData().get(bean.getSelect()).getValue());
                }
                tvLabelFour.setText("点击选择");
                layoutFour.setVisibility(View.VISIBLE);
                layoutFive.setVisibility(View.GONE);

                saveResult(bean);


            } else if (bean.getHot_news_item_id() == R.id.rl_jg_four) {
                if (ObjTool.isNotNull(bean.getData()) && bean.getData().size() > bean.getSelect() && bean.getSelect() > -1) {
                    tvLabelFour.setText(bean.getData().get(bean.getSelect()).getName());
                    layoutFive.setTag(R.id.hot_new_click, bean.getData().get(bean.getSelect()).getValue());
                }
                tvLabelFive.setText("点击选择");
                layoutFive.setVisibility(View.VISIBLE);

                saveResult(bean);

            } else if (bean.getHot_news_item_id() == R.id.rl_jg_five) {
                if (ObjTool.isNotNull(bean.getData()) && bean.getData().size() > bean.getSelect() && bean.getSelect() > -1) {
                    tvLabelFive.setText(bean.getData().get(bean.getSelect()).getName());
                }
                saveResult(bean);

            }

        } else {

            // Reset state: only level one is visible and it shows the prompt.
            layoutOne.setVisibility(View.VISIBLE);
            layoutTwo.setVisibility(View.GONE);
            layoutThree.setVisibility(View.GONE);
            layoutFour.setVisibility(View.GONE);
            layoutFive.setVisibility(View.GONE);
            tvLabelOne.setText("点击选择");


        }
    }


    /**
     * Example: with labels "A" and "B" visible and level three still showing the prompt, the chain
     * stops at level three and the value becomes "A,B".
     */
    private void saveResult(FilterBean bean) {
        StringBuffer stringBuffer = new StringBuffer();
        if (appendLabel(layoutOne, tvLabelOne, "", bean, stringBuffer) == false)
            return;
        if (appendLabel(layoutTwo, tvLabelTwo, ",", bean, stringBuffer) == false)
            return;
        if (appendLabel(layoutThree, tvLabelThree, ",", bean, stringBuffer) == false)
            return;
        if (appendLabel(layoutFour, tvLabelFour, ",", bean, stringBuffer) == false)
            return;
        if (appendLabel(layoutFive, tvLabelFive, ",", bean, stringBuffer) == false) {
            return;
        }
        // Reached only when all five levels were appended, for example "A,B,C,D,E"; on any earlier
        // stop, appendLabel has already written the partial string.
        bean.setValue(stringBuffer.toString());
    }

    /**
     * Returns false and writes the partial result when this row ends the chain; separator is the
     * separator put before the label, empty for the first row.
     */
    private boolean appendLabel(RelativeLayout layout, TextView textView, String separator, FilterBean bean, StringBuffer stringBuffer) {
        if ("点击选择".equals(textView.getText().toString().trim()) || (layout.getVisibility() == View.GONE)) {
            bean.setValue(stringBuffer.toString());
            return false;
        }
        // The trimmed label goes in after the separator, so the value never starts with a comma
        // and stray spaces around a label are dropped.
        stringBuffer.append(separator + textView.getText().toString().trim());
        return true;
    }
}
