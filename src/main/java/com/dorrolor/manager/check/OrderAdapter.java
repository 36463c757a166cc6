/*
 * Shows orders as RecyclerView rows: title, content, a type label, the month and day of the update
 * date, and a read or unread label. Unless setShowEditor turns it off, each row also shows the
 * creator's avatar and name. The caller's list is used directly as items, and one row layout
 * serves every position.
 */
package com.dorrolor.manager.check;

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

public class OrderAdapter extends BaseRecyclerAdapter<Order, RecyclerView.ViewHolder> {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType is ignored, and all rows share one holder type.
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder always creating an OrderViewHolder.
        bindItemViewHolder((OrderViewHolder) holder, position);
    }

    /**
     * This flag is read at bind time, so after setShowEditor the rows already on screen change
     * only when they are rebound.
     */
    private boolean showEditor = true;

    public OrderAdapter(@NonNull List<Order> orders, OnItemClickListener clickListener) {
        super(clickListener);
        items = orders;
    }

    public void setShowEditor(boolean showEditor) {
        this.showEditor = showEditor;
    }

    public OrderViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_f_recent_order, parent, false);
        return new OrderViewHolder(itemView);
    }

    public void bindItemViewHolder(OrderViewHolder holder, int position) {
        // Positions at or past the end of the list are skipped without binding, which leaves the
        // holder as it was.
        if (position >= items.size()) {
            return;
        }

        super.onBindItem(holder, position);

        Order order = items.get(position);

        String type = order.getType();
        String typeString;
        // Codes "1" to "3" each map to their own label, and every other code gets the last one.
        if (type.equals("1")) {
            typeString = "\u5ba3\u4f20\u6307\u4ee4";
        } else if (type.equals("2")) {
            typeString = "\u91c7\u8bbf\u901a\u77e5";
        } else if (type.equals("3")) {
            typeString = "\u4f1a\u8bae\u901a\u77e5";
        } else {
            typeString = "\u8868\u5f70\u516c\u544a";
        }

        holder.titleView.setText(order.getTitle());
        holder.contentView.setText(order.getContent());
        holder.typeView.setText(typeString);
        // The row shows the update date, reduced to month and day by DateFormatUtils.
        holder.makeTimeView.setText(DateFormatUtils.formatMonthDay(order.getUpdateDate()));

        //0：未阅 1：已阅
        if ("1".equals(order.getReadFlag())) {
            // Only the string "1" counts as read; "0", null or any other value shows the unread
            // label.
            holder.browseStatusView.setText("\u5df2\u9605");
        } else {
            holder.browseStatusView.setText("\u672a\u9605");
        }

        try {
            // Any exception while filling the creator area is printed and swallowed. The fields
            // set above stay as they are, and the editor layout keeps whatever visibility was set
            // before the failure.
            if (showEditor) {
                holder.editorLayout.setVisibility(View.VISIBLE);
                SimpleUser user = order.getCreateUserData();
                ImageLoader2.loadImage(user.getPhoto(), holder.editorPic, R.mipmap.test_2);
                holder.editorName.setText(user.getName());
            } else {
                holder.editorLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the row's views, found once per inflated row.
     */
    static class OrderViewHolder extends RecyclerView.ViewHolder {

        FrameLayout editorLayout;
        ImageView editorPic;
        TextView editorName;
        TextView titleView;
        TextView typeView;
        TextView contentView;
        TextView makeTimeView;
        TextView browseStatusView;

        public OrderViewHolder(View itemView) {
            super(itemView);
            editorLayout = (FrameLayout) itemView.findViewById(R.id.i_f_recent_order_editor);
            titleView = (TextView) itemView.findViewById(R.id.i_f_recent_order_title);
            typeView = (TextView) itemView.findViewById(R.id.i_f_recent_order_type);
            contentView = (TextView) itemView.findViewById(R.id.i_f_recent_order_content);
            editorPic = (ImageView) itemView.findViewById(R.id.i_f_recent_order_editor_pic);
            editorName = (TextView) itemView.findViewById(R.id.i_f_recent_order_editor_name);
            makeTimeView = (TextView) itemView.findViewById(R.id.i_f_recent_order_make_time);
            browseStatusView = (TextView) itemView.findViewById(R.id.i_f_recent_order_browse_status);
        }
    }
}
