/*
 * Adapts a list of ServerBean entries for a ListView-style picker and marks the row at
 * selectedIndex with a visible check and a selected name view. getView reuses recycled rows
 * through a ServerItemHolder stored as the view tag. setSelectedIndex moves the mark by redrawing
 * all rows.
 */
package com.norridex.duke.duke_common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norridex.duke.duke_common.R;
import com.norridex.duke.duke_common.model.ServerBean;

import java.util.List;

public class ServerSelectAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private List<ServerBean> servers;
    /**
     * Any value outside 0 to size-1, such as -1, leaves every row unchecked.
     */
    private int selectedIndex;
    private Activity activity;

    public ServerSelectAdapter(Activity activity, List<ServerBean> servers, int selectedIndex) {
        this.activity = activity;
        this.servers = servers;

        inflater = LayoutInflater.from(this.activity);

        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        // servers must be non-null. The list is held by reference, so outside changes show up
        // after notifyDataSetChanged.
        return servers.size();
    }

    @Override
    public Object getItem(int position) {
        return servers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so ids shift if the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServerItemHolder serverItemHolder;
        if (convertView == null) {
            // Only new rows pay for inflation and view lookups; recycled rows get their holder
            // back from the tag.
            convertView = inflater.inflate(R.layout.duke_common_server_select_item_view, null);
            serverItemHolder = new ServerItemHolder();
            serverItemHolder.nameView = (TextView) convertView.findViewById(R.id.item_tv);
            serverItemHolder.checkView = (ImageView) convertView.findViewById(R.id.item_cb);
            convertView.setTag(serverItemHolder);
        } else {
            serverItemHolder = (ServerItemHolder) convertView.getTag();
        }
        serverItemHolder.nameView.setText(servers.get(position).getName());
        // Both branches reset the check visibility and selected state, so a recycled row never
        // keeps another row's check.
        if (position == selectedIndex) {
            serverItemHolder.checkView.setVisibility(View.VISIBLE);
            serverItemHolder.nameView.setSelected(true);
        } else {
            serverItemHolder.checkView.setVisibility(View.GONE);
            serverItemHolder.nameView.setSelected(false);
        }
        return convertView;
    }


    public int getSelectedIndex() {
        return selectedIndex;
    }


    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        this.notifyDataSetChanged();
    }

    public static class ServerItemHolder {
        ImageView checkView;
        TextView nameView;
    }
}
