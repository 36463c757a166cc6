/*
 * Lists EmergAppBean entries as filter options in the item_filter_popup row and highlights
 * selected ones with a background drawable. It uses the same bean type as AppSelectAdapter but
 * only reads the selected flag. With no click handling here, selection changes must come from
 * outside, followed by an adapter refresh.
 */
package com.norridex.duke.emergency.a;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norridex.duke.emergency.R;
import com.norridex.duke.emergency.module.EmergAppBean;
import com.evnoto.util.ObjTool;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<EmergAppBean> apps;
    Context context;

    public FilterAdapter(Context context, List<EmergAppBean> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getItemCount() {
        // When ObjTool.isNotNull rejects the list, the popup shows no rows.
        if (ObjTool.isNotNull(apps)) {
            return apps.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_popup, parent, false);
        return new FilterViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder vh = (FilterViewHolder) holder;
        EmergAppBean app = apps.get(position);
        vh.nameText.setText(app.getName());
        // The unselected branch resets the background to transparent, so a recycled row does not
        // keep the highlight of the option it showed before.
        if (app.isSelected()) {
            vh.itemLayout.setBackgroundResource(R.drawable.emerg_shape_filter_item_selected);
        } else {
            vh.itemLayout.setBackgroundResource(R.color.transparent);
        }

    }


    class FilterViewHolder extends RecyclerView.ViewHolder {

        View itemLayout;
        TextView nameText;

        public FilterViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_layout);
            nameText = itemView.findViewById(R.id.tv_name);
        }
    }

}
