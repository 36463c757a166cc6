/*
 * Shows menu entries as tiles. Each tile has an icon loaded through ImageLoader2 from the entry's
 * pre-click icon URL, plus the entry's name. onBindViewHolder calls bindMenu directly. Each holder
 * takes the adapter's click listener and looks up its views once, when it is created.
 */
package com.norridex.duke.duke_common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norridex.android.common.base.BaseAdapter2;
import com.norridex.duke.duke_common.R;
import com.norridex.duke.duke_common.base.helper.DeviceUtils;
import com.norridex.duke.duke_common.base.helper.ImageLoader2;
import com.norridex.duke.duke_common.model.MenuData;
import com.evnoto.util.ObjTool;

/**
 * 菜单Adapter
 */
public class MenuAdapter extends BaseAdapter2<MenuData> {

    public MenuAdapter(Context context){
        this.context = context;
    }

    @NonNull @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.duke_opinion_hot_child, parent, false);
        return new MenuViewHolder(view, onClickListener);
    }

    /**
     * Casts without a check, relying on onCreateViewHolder returning only MenuViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MenuViewHolder) holder).bindMenu(getDatas().get(position));
    }

    public class MenuViewHolder extends BaseViewHolder {

        private LinearLayout container;
        private TextView titleView;
        private ImageView iconView;

        /**
         * The base two-argument bindData stores pos and then arrives here.
         */
        @Override public void bindData(Object data) {
            bindMenu((MenuData) data);
        }

        public MenuViewHolder(View itemView, View.OnClickListener mOnclickListener) {
            super(itemView);
            this.mOnclickListener = mOnclickListener;
            itemView.setOnClickListener(this.mOnclickListener);
            initView();
        }

        @Override public void initView() {
            container = itemView.findViewById(R.id.container_opinion_child);
            iconView = itemView.findViewById(R.id.iv_img);
            titleView = itemView.findViewById(R.id.tv_title);
        }

        public void bindMenu(MenuData menu) {
            // A null entry leaves a recycled tile showing whatever it last bound.
            if (!ObjTool.isNotNull(menu)) {
                return;
            }
            ImageLoader2.getInstance().display(context, iconView, menu.getIcon_click_before(),
                    R.drawable.duke_common_default_img);
            titleView.setText(menu.getName());
            // Each tile is a third of the screen width with integer division, e.g. 1000 px gives
            // 333 px.
            container.getLayoutParams().width = DeviceUtils.getScreenWidth(context) / 3;
        }
    }
}
