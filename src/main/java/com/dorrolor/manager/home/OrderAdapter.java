/*
 * Shows Order records as rows with a title, content, a type label, the month and day of the last
 * update, and a read/total count. An optional editor block shows the creator's photo and name.
 * Like the other list adapters, it hands the base class's create and bind hooks to createHolder
 * and bindHolder. The showEditor flag decides on each bind whether the editor block is shown.
 */
package com.dorrolor.manager.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrolor.manager.R;
import com.norridex.duke.duke_common.base.helper.ImageLoader2;
import com.dorrolor.manager.base.BaseRecyclerAdapter;
import com.dorrolor.manager.bean.Order;
import com.dorrolor.manager.bean.SimpleUser;
import com.dorrolor.manager.util.DateFormatUtils;

import java.util.List;

/**
 * 指令列表适配器
 */
public class OrderAdapter extends BaseRecyclerAdapter {

    /**
     * Read during every bind, so a change reaches rows that are already on screen only after they
     * are bound again.
     */
    private boolean showEditor = true;

    /**
     * Keeps the caller's list by reference as items, so appending to that list and notifying the
     * adapter is enough to show new rows.
     */
    public OrderAdapter(@NonNull List<Order> orders, OnItemClickListener listener) {
        super(listener);
        items = orders;
    }

    public void setShowEditor(boolean showEditor) {
        this.showEditor = showEditor;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public OrderViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_f_order_manager, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int pos) {
        bindHolder((OrderViewHolder) holder, pos);
    }

    /**
     * Positions at or beyond items.size() are skipped. The base bind runs before the row fields
     * are set.
     */
    public void bindHolder(OrderViewHolder holder, int position) {
        if (position >= items.size()) return;

        super.onBindItem(holder, position);
        Order order = (Order) items.get(position);
        // Types "1", "2" and "3" map to their own labels, and any other string gets the fourth
        // label. A null type throws here, before the try block.
        String type = "";
        if (order.getType().equals("1")) {
            type = "宣传指令";
        } else if (order.getType().equals("2")) {
            type = "采访通知";
        } else if (order.getType().equals("3")) {
            type = "会议通知";
        } else {
            type = "表彰公告";
        }

        holder.title.setText(order.getTitle());                                                             //标题
        holder.content.setText(order.getContent());                                                         //内容
        holder.type.setText(type);                                                                          //类别
        // DateFormatUtils reduces the update date to month and day.
        holder.makeTime.setText(DateFormatUtils.formatMonthDay(order.getUpdateDate()));                    //更新时间
        // Read and unread counts arrive as strings and are parsed here. For example, readNum "3"
        // and unReadNum "7" give "3/10". If parsing fails, or the creator data is null while
        // showEditor is true, the catch writes "0/0", even over a rate that was already set.
        try {
            int total = Integer.valueOf(order.getUnReadNum()) + Integer.valueOf(order.getReadNum());      //全部浏览
            String rate = Integer.valueOf(order.getReadNum()) + "/" + total;
            holder.browseNum.setText(rate);
            // Visibility is set on both branches because holders are reused between rows.
            if (showEditor) {
                holder.editorLayout.setVisibility(View.VISIBLE);
                SimpleUser simpleUser = order.getCreateUserData();                                             //编辑
                ImageLoader2.loadWithPlaceholder(simpleUser.getPhoto(), holder.editorPic, R.mipmap.test_2); //编辑头像
                holder.editorName.setText(simpleUser.getName());                                               //编辑人
            } else {
                holder.editorLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.browseNum.setText("0/0");
        }
    }

    /**
     * Looks up each child view once by id when the holder is created.
     */
    static class OrderViewHolder extends RecyclerView.ViewHolder {

        FrameLayout editorLayout;
        TextView title;
        TextView type;
        TextView content;
        ImageView editorPic;
        TextView editorName;
        TextView browseNum;
        TextView makeTime;

        public OrderViewHolder(View itemView) {
            super(itemView);
            editorLayout = (FrameLayout) itemView.findViewById(R.id.i_f_recent_order_editor);
            title = (TextView) itemView.findViewById(R.id.i_f_recent_order_title);
            type = (TextView) itemView.findViewById(R.id.i_f_recent_order_type);
            content = (TextView) itemView.findViewById(R.id.i_f_recent_order_content);
            editorPic = (ImageView) itemView.findViewById(R.id.i_f_recent_order_editor_pic);
            editorName = (TextView) itemView.findViewById(R.id.i_f_recent_order_editor_name);
            browseNum = (TextView) itemView.findViewById(R.id.i_f_recent_order_browse_num);
            makeTime = (TextView) itemView.findViewById(R.id.i_f_recent_order_make_time);
        }
    }
}
