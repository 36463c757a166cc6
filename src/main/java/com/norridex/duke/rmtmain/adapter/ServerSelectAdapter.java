/*
 * Backs a list picker of servers, with one row per ServerBean showing its name and a check icon.
 * getView reuses a recycled row through the ServerViewHolder kept in its tag, and marks only the
 * row whose position equals selectedIndex. setSelectedIndex changes that index and calls
 * notifyDataSetChanged so the rows redraw with the new mark.
 */
package com.norridex.duke.rmtmain.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norridex.duke.duke_common.model.ServerBean;
import com.norridex.duke.rmtmain.R;

import java.util.List;

public class ServerSelectAdapter extends BaseAdapter {
    private Activity activity;
    private List<ServerBean> servers;
    private LayoutInflater inflater = null;
    /**
     * The position of the marked row. A value outside 0 to count minus 1 marks no row.
     */
    private int selectedIndex;

    public ServerSelectAdapter(Activity activity, List<ServerBean> servers, int selectedIndex) {
        this.activity = activity;
        this.servers = servers;
        this.inflater = LayoutInflater.from(activity);
        this.selectedIndex = selectedIndex;
    }

    public int getCount() {
        return servers.size();
    }

    public Object getItem(int position) {
        return servers.get(position);
    }

    public long getItemId(int position) {
        // Row ids are simply the positions.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ServerViewHolder holder = null;
        // A row is inflated only when no recycled view is passed in. Its child views are looked up
        // once and cached in a holder stored as the view's tag.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.rmt_main_item_server_select, null);
            holder = new ServerViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.item_tv);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.item_cb);
            convertView.setTag(holder);
        } else {
            holder = (ServerViewHolder) convertView.getTag();
        }
        holder.nameView.setText(servers.get(position).getName());
        // Both branches set the visibility and the selected state, so a reused row loses the mark
        // from its previous position.
        if (position == selectedIndex) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.nameView.setSelected(true);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
            holder.nameView.setSelected(false);
        }
        return convertView;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Without this call, the list keeps showing the old check mark until it redraws for some
        // other reason.
        this.notifyDataSetChanged();
    }

    public static class ServerViewHolder {
        TextView nameView;
        ImageView checkIcon;
    }
}
