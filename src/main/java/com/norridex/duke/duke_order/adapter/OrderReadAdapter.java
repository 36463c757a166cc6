/*
 * Shows CountBean records in a RecyclerView, one row each with the user name, a formatted read
 * date and a colored read or unread label. The adapter owns its list, which setItems refills
 * before redrawing. Each row view gets the click listener held when that row is created, so
 * setOnItemClickListener has to be called before rows are created.
 */
package com.norridex.duke.duke_order.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norridex.duke.duke_order.R;
import com.norridex.duke.duke_order.model.CountBean;
import com.evnoto.util.DateTool;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

public class OrderReadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Owned by the adapter and empty at first, so getItemCount returns 0 before any setItems call;
     * getItems hands out this same list.
     */
    private List<CountBean> items = new ArrayList<>();
    private View.OnClickListener itemClickListener;

    public OrderReadAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.duke_order_item_read, parent, false);
        ReadViewHolder vh = new ReadViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ReadViewHolder) {
            ReadViewHolder viewHolder = (ReadViewHolder)holder;
            CountBean countBean = items.get(position);

            viewHolder.nameView.setText(countBean.getUserName());
            // getReadDate must hold a whole number in decimal form, or Long.parseLong throws
            // NumberFormatException; the value is formatted with the pattern yyyy.MM.dd HH:mm.
            viewHolder.dateView.setText(DateTool.parseDateString(Long.parseLong(countBean.getReadDate()),"yyyy.MM.dd HH:mm"));
            // Only a status of exactly "1" counts as read and uses color_049bff; any other value,
            // null included, gets the unread label and color_aaaaaa.
            viewHolder.statusView.setText("1".equals(countBean.getReadStatus())?"已读":"未读");
            viewHolder.statusView.setTextColor("1".equals(countBean.getReadStatus())? ContextCompat.getColor(context,R.color.color_049bff): ContextCompat.getColor(context,R.color.color_aaaaaa));
        }
    }

    @Override
    public int getItemCount() {
        if(ObjTool.isNotNull(items)) {
            return items.size();
        }
        return 0;
    }

    public List<CountBean> getItems() {
        return items;
    }

    public void setItems(List<CountBean> countBeans) {
        // Passing the list from getItems back in would clear it before copying and leave it empty,
        // so the same list is skipped with no redraw.
        if(countBeans!=this.items) {
            this.items.clear();
            this.items.addAll(countBeans);
            notifyDataSetChanged();
        }
    }

    class ReadViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView dateView;
        TextView statusView;

        public ReadViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView)itemView.findViewById(R.id.name);
            dateView = (TextView)itemView.findViewById(R.id.date);
            statusView = (TextView)itemView.findViewById(R.id.status);
            itemView.setOnClickListener(itemClickListener);
        }
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
