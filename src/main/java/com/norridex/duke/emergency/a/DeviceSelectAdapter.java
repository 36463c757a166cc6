/*
 * Lets the user pick EmergDeviceShowBean groups from a list drawn with the same item_select_device
 * row as AppSelectAdapter. Here a tap toggles the row in place and writes the new state into the
 * bean. The caller's list therefore doubles as the selection result and can be scanned for
 * selected beans afterwards. No notify call is made; only the tapped row repaints itself.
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
import com.norridex.duke.emergency.module.EmergDeviceShowBean;
import com.evnoto.util.ObjTool;

import java.util.List;

public class DeviceSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so the caller sees every toggle made through the click handler.
     */
    List<EmergDeviceShowBean> devices;
    Context context;

    public DeviceSelectAdapter(Context context, List<EmergDeviceShowBean> selectable) {
        this.context = context;
        this.devices = selectable;
    }

    @Override
    public int getItemCount() {
        if (ObjTool.isNotNull(devices)) {
            return devices.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_device, parent, false);
        return new DeviceSelectViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DeviceSelectViewHolder vh = (DeviceSelectViewHolder) holder;
        EmergDeviceShowBean emergDeviceShowBean = devices.get(position);
        vh.nameText.setText(emergDeviceShowBean.getGroupName());
        // The layout's selected state mirrors the bean, so the click handler can toggle from the
        // view and stay in step with the data.
        vh.itemLayout.setSelected(emergDeviceShowBean.isSelected());
        if (emergDeviceShowBean.isSelected()) {
            vh.nameText.setTextColor(context.getResources().getColor(R.color.color_0099ff));
            vh.checkMark.setVisibility(View.VISIBLE);
        } else {
            vh.nameText.setTextColor(context.getResources().getColor(R.color.color_333333));
            vh.checkMark.setVisibility(View.GONE);
        }

        vh.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the view first and then copies the result into the bean. For example, a
                // row shown unselected becomes selected, the bean's flag turns true, and then the
                // text takes color_0099ff and the check becomes visible.
                vh.itemLayout.setSelected(!vh.itemLayout.isSelected());
                emergDeviceShowBean.setSelected(vh.itemLayout.isSelected());

                // Repeats the bind-time styling, because nothing rebinds the row after the tap.
                if (emergDeviceShowBean.isSelected()) {
                    vh.nameText.setTextColor(context.getResources().getColor(R.color.color_0099ff));
                    vh.checkMark.setVisibility(View.VISIBLE);
                } else {
                    vh.nameText.setTextColor(context.getResources().getColor(R.color.color_333333));
                    vh.checkMark.setVisibility(View.GONE);
                }
            }
        });

    }


    class DeviceSelectViewHolder extends RecyclerView.ViewHolder {

        ViewGroup itemLayout;
        TextView nameText;
        ImageView checkMark;

        public DeviceSelectViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_layout);
            nameText = itemView.findViewById(R.id.tv_name);
            checkMark = itemView.findViewById(R.id.image);
        }
    }

}
