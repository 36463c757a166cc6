/*
 * Binds LogEntity items into item_a_mine_log rows for the log list. The constructor stores the
 * caller's list as items, so the activity's later clear and addAll calls appear once it calls
 * notifyDataSetChanged. createItemViewHolder inflates a row, and LogViewHolder looks up its three
 * text views once. onBindItem then writes the entry's remarks, creation date and title into them.
 */
package com.dorrolor.manager.mine;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrolor.manager.R;
import com.dorrolor.manager.base.BaseRecyclerAdapter;
import com.dorrolor.manager.bean.LogEntity;

import java.util.List;

public class MineLogAdapter extends BaseRecyclerAdapter<LogEntity, RecyclerView.ViewHolder> {


    public MineLogAdapter(List<LogEntity> items) {
        super();
        // The list is kept by reference, not copied, so the adapter always reflects the caller's
        // current contents.
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_a_mine_log, parent, false);
        return new LogViewHolder(view);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        // A position at or past the end of items leaves the holder unchanged, so items.get below
        // is never called out of range.
        if (position >= items.size()) {
            return;
        }
        super.onBindItem(holder, position);
        // Only LogViewHolder rows get text, and any other holder type passes through after the
        // base call.
        if (holder instanceof LogViewHolder) {
            LogEntity data = items.get(position);
            LogViewHolder viewHolder = (LogViewHolder) holder;
            viewHolder.userView.setText(data.getRemarks());
            viewHolder.timeView.setText(data.getCreateDate());
            viewHolder.titleView.setText(data.getTitle());
        }
    }

    /**
     * The views are found in the constructor, so binding a row does no further lookups.
     */
    static class LogViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView timeView;
        TextView userView;

        public LogViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.i_a_mine_title);
            timeView = (TextView) view.findViewById(R.id.i_a_mine_tv_time);
            userView = (TextView) view.findViewById(R.id.i_a_mine_tv_user);
        }
    }
}
