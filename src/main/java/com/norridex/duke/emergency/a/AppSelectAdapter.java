/*
 * Shows a list of EmergAppBean entries as rows of the item_select_device layout, each naming the
 * app and marking whether it is selected. The adapter only reads each bean's selected flag and
 * attaches no click handling. Whoever owns the list must change the flags and refresh the adapter
 * for the marks to move. The list passed in is kept by reference and read again on every bind.
 */
package com.norridex.duke.emergency.a;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norridex.duke.emergency.R;
import com.norridex.duke.emergency.module.EmergAppBean;
import com.evnoto.util.ObjTool;

import java.util.List;

public class AppSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<EmergAppBean> apps;
    Context context;

    public AppSelectAdapter(Context context, List<EmergAppBean> apps) {
        this.context = context;
        this.apps = apps;
    }

    /**
     * Returns 0 when ObjTool.isNotNull rejects the list, so the adapter can be attached before any
     * data exists.
     */
    @Override
    public int getItemCount() {
        if (ObjTool.isNotNull(apps)) {
            return apps.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_device, parent, false);
        return new AppViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppViewHolder vh = (AppViewHolder) holder;
        EmergAppBean emergAppBean = apps.get(position);
        vh.nameText.setText(emergAppBean.getName());
        vh.itemLayout.setSelected(emergAppBean.isSelected());
        // Both branches set the text color and the check visibility, because a recycled holder
        // keeps whatever the previous row left in those views.
        if (emergAppBean.isSelected()) {
            vh.nameText.setTextColor(context.getResources().getColor(R.color.color_0099ff));
            vh.checkMark.setVisibility(View.VISIBLE);
        } else {
            vh.nameText.setTextColor(context.getResources().getColor(R.color.color_333333));
            vh.checkMark.setVisibility(View.GONE);
        }

    }


    class AppViewHolder extends RecyclerView.ViewHolder {

        ViewGroup itemLayout;
        TextView nameText;
        ImageView checkMark;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_layout);
            nameText = itemView.findViewById(R.id.tv_name);
            checkMark = itemView.findViewById(R.id.image);
        }
    }

}
