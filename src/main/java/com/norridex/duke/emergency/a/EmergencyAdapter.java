/*
 * Draws EmergencyBean records as cards showing title, state, receiving app name, creation time and
 * duration, each with a switch icon. Tapping the switch does not change the bean. Instead the
 * row's position goes to OnItemClickListener, and its owner decides what to change and when to
 * refresh. One shared click listener serves every row and finds the row through a position tag
 * stored on the switch at bind time.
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

import com.norridex.android.common.util.DateUtils;
import com.norridex.duke.emergency.R;
import com.norridex.duke.emergency.module.EmergencyBean;
import com.evnoto.util.ObjTool;

import java.util.List;

public class EmergencyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<EmergencyBean> emergencies;
    private Context context;
    private OnItemClickListener listener;
    private boolean editMode;

    public EmergencyAdapter(Context context, List<EmergencyBean> emergencies, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.emergencies = emergencies;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public int getItemCount() {
        if (ObjTool.isNotNull(emergencies)) {
            return emergencies.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emergency_layout, parent, false);
        return new EmergencyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EmergencyViewHolder vh = (EmergencyViewHolder) holder;
        EmergencyBean emergencyBean = emergencies.get(position);
        String title = emergencyBean.getTitle();

        int color;
        String stateText;
        // An open record uses color_53C59C and a selected switch, and a closed one uses
        // color_FF507D and an unselected switch. Both states are written every time so a recycled
        // card does not keep the previous record's look.
        if (emergencyBean.isStateOpen()) {
            stateText = "发布中";
            color = context.getResources().getColor(R.color.color_53C59C);
            vh.switchButton.setSelected(true);
        } else {
            stateText = "已关闭";
            color = context.getResources().getColor(R.color.color_FF507D);
            vh.switchButton.setSelected(false);
        }
        vh.stateText.setTextColor(color);
        vh.stateText.setText(stateText);
        vh.title.setText(emergencyBean.getTitle());
        vh.appName.setText("应用：" + emergencyBean.getRcvAppName());
        // DateUtils formats the creation timestamp with the pattern yyyy-MM-dd HH:mm, and the
        // result is then placed after its label.
        String create = DateUtils.formatTimestamp(emergencyBean.getCreateDate(), "yyyy-MM-dd HH:mm");
        vh.lateTime.setText("创建时间：" + create);
        // The duration value is shown as stored, between its label and its unit, with no
        // conversion.
        vh.duration.setText("插播时长：" + emergencyBean.getDuration() + "分钟");

        // The tag is rewritten on each bind, so a recycled switch reports its current row to the
        // shared listener.
        vh.switchButton.setTag(position);
        vh.switchButton.setOnClickListener(clickListener);
    }

    /**
     * A single instance is shared by all switches. It gets the row back by unboxing the tag set in
     * onBindViewHolder, so every view it is attached to must carry an Integer tag.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = (int) v.getTag();
            if (ObjTool.isNotNull(listener)) {
                listener.onItemClick(index);
            }
        }
    };


    class EmergencyViewHolder extends RecyclerView.ViewHolder {

        private TextView title, lateTime, duration, appName, stateText;
        private ImageView switchButton, thumb;

        public EmergencyViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            switchButton = itemView.findViewById(R.id.btn_switch);
            lateTime = itemView.findViewById(R.id.tv_lately_time);
            thumb = itemView.findViewById(R.id.image_thumb);
            duration = itemView.findViewById(R.id.tv_duration);
            appName = itemView.findViewById(R.id.tv_app_name);
            stateText = itemView.findViewById(R.id.tv_state);
        }
    }

    /**
     * Receives the adapter position of the tapped switch. When the listener is rejected by
     * ObjTool.isNotNull, taps are ignored.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
