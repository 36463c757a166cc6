/*
 * Backs a single-choice filter list of FilterBean.DataBean items. onBindViewHolder passes each
 * item and its position through bindData to FilterItemHolder.bindItem, which draws the selected or
 * unselected style and installs a click handler. A click flips the item's flag and clears every
 * other item whose value differs. It then redraws the whole list and reports the chosen position,
 * or -1 after a deselect, to the optional OnItemSelectListener. Selection state is kept on the
 * beans themselves.
 */
package com.norridex.duke.duke_common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norridex.android.common.base.BaseAdapter2;
import com.norridex.android.common.base.BaseViewHolder;
import com.norridex.duke.duke_common.R;
import com.norridex.duke.duke_common.model.FilterBean;
import com.evnoto.util.ObjTool;

public class FilterAdapter2 extends BaseAdapter2<FilterBean.DataBean> {
    public static final String CHANNEL_KEY = "channel";
    public static final String STATUS_KEY = "status";
    public static final String ARTICLE_STATUS_KEY = "article_status";
    public static final String DATE_KEY = "date";
    public static final String INPUT_KEY = "input";
    public static final String SELECT_SHOW_KEY = "select_show";

    public FilterAdapter2(Context context) {

        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // onBindViewHolder only binds holders of type BaseViewHolder, which this one is.
        return new FilterItemHolder(LayoutInflater.from(context).inflate(R.layout.duke_common_select_show_item_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FilterBean.DataBean dataBean = getItem(position);
        if (holder instanceof BaseViewHolder){
           ((BaseViewHolder)holder).bindData(dataBean,position);
        }
    }

    /**
     * Optional: the click handler checks it before calling, so a list without a listener still
     * toggles.
     */
    private OnItemSelectListener listener;

    public void setOnItemSelectListener(OnItemSelectListener listener){

        this.listener =  listener;
    }

    public interface OnItemSelectListener {
        /**
         * Receives the index of the item just selected, or -1 when the click cleared the
         * selection.
         */
        void onItemSelected(int position);
    }

    private class  FilterItemHolder extends BaseViewHolder{

        private RelativeLayout layout;
        private TextView nameView;
        private ImageView checkIcon;


        public FilterItemHolder(@NonNull View item){
            super(item);
            layout = (RelativeLayout) item.findViewById(R.id.layout_parent);
            nameView = (TextView) item.findViewById(R.id.name);

            checkIcon = (ImageView) item.findViewById(R.id.check);

        }

        @Override
        public void initView() {

        }

        @Override
        public void bindData(Object o, int position) {
            bindItem((FilterBean.DataBean)o,position);
        }

        public void bindItem(final FilterBean.DataBean item, final int position) {

            if (!ObjTool.isNotNull(item)){
                return;
            }

            nameView.setText(item.getName());

            // Both branches set the icon, background and text colour, so a recycled holder never
            // keeps the previous item's style.
            if (item.isSelect()){
                checkIcon.setVisibility(View.VISIBLE);
                layout.setBackground(ContextCompat.getDrawable(context,R.drawable.duke_common_filter_bg2));
                nameView.setTextColor(Color.rgb(0, 153, 255));
            }else {
                checkIcon.setVisibility(View.GONE);
                layout.setBackground(ContextCompat.getDrawable(context,R.drawable.duke_common_filter_bg));
                nameView.setTextColor(Color.rgb(102, 102, 102));
            }

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item.setSelect(!item.isSelect());
                    // Stays -1 unless this click turned the item on. For example, tapping an
                    // already selected item at position 3 reports -1.
                    int selectPosition = -1;

                    if (item.isSelect()){

                        selectPosition = position;

                        for (FilterBean.DataBean dataBean : getDatas()){
                            // Compares by value, not identity, so other items that share this
                            // value keep their flag.
                            if (!item.getValue().equals(dataBean.getValue())){
                                dataBean.setSelect(false);
                            }
                        }
                    }
                    // A full refresh is needed because clearing the other items changes rows
                    // besides this one.
                    FilterAdapter2.this.notifyDataSetChanged();
                    if (ObjTool.isNotNull(listener)){
                        listener.onItemSelected(selectPosition);
                    }
                }
            });
        }

    }
}
