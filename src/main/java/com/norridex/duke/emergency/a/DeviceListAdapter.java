/*
 * Lists EmergencyDevice groups by name, with a delete icon on each row. A tap on the icon goes
 * back through OnDeleteListener as the row's adapter position. The adapter itself neither removes
 * the entry nor refreshes. Updating the shared list and notifying the adapter is left to the
 * listener's owner.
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
import com.norridex.duke.emergency.module.EmergencyDevice;
import com.evnoto.util.ObjTool;

import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<EmergencyDevice> devices;
    /**
     * Optional; when ObjTool.isNotNull rejects it, delete taps are dropped.
     */
    OnDeleteListener listener;

    public DeviceListAdapter(Context context, List<EmergencyDevice> devices, OnDeleteListener deleteListener) {
        this.context = context;
        this.listener = deleteListener;
        this.devices = devices;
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
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emergency_device, parent, false);
        return new DeviceItemViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        DeviceItemViewHolder vh = (DeviceItemViewHolder) holder;
        EmergencyDevice emergencyDevice = devices.get(position);
        vh.nameText.setText(emergencyDevice.getGroupName());
        // A fresh listener is set on every bind, so a recycled row reports the position it was
        // most recently bound to rather than the one it was created for.
        vh.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ObjTool.isNotNull(listener)) {
                    listener.onDelete(position);
                }
            }
        });
    }


    class DeviceItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView deleteButton;

        public DeviceItemViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            deleteButton = itemView.findViewById(R.id.image_delete);
        }
    }

    /**
     * Callback for delete taps. The position is the index captured when the row was last bound,
     * and it indexes the same list the adapter reads.
     */
    public interface OnDeleteListener {
        void onDelete(int position);
    }

}
