/*
 * Lists ReceiverBean entries as rows with a name and a checkbox. A tap on the checkbox flips the
 * bean's own selected flag and reports the row to an optional OnReceiverClickListener. Selection
 * lives in the beans, not the views: each bind and each tap copy isSelected onto the checkbox, so
 * recycled rows show the right state. The adapter holds the caller's list by reference, so changes
 * made through getReceivers or the passed list appear after a redraw, and deselectReceiver clears
 * a selection by id.
 */
package com.norridex.duke.duke_order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norridex.duke.duke_order.R;
import com.norridex.duke.duke_order.model.ReceiverBean;
import com.evnoto.util.ObjTool;

import java.util.List;

public class ReceiverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null is allowed from the constructor; getItemCount then reports 0 and getReceiver returns
     * null.
     */
    private List<ReceiverBean> receivers;
    private Context context;
    private OnReceiverClickListener listener;
    private View.OnClickListener clickListener;

    public interface OnReceiverClickListener {
        void onClick(int position,ReceiverBean receiverBean);
    }

    public ReceiverAdapter(Context context, List<ReceiverBean> receivers) {
        this.context = context;
        this.receivers = receivers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.duke_order_item_receiver, parent, false);
        ReceiverViewHolder vh = new ReceiverViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ReceiverViewHolder) {
            final ReceiverViewHolder viewHolder = (ReceiverViewHolder)holder;
            final ReceiverBean receiverBean = receivers.get(position);
            viewHolder.nameView.setText(receiverBean.getExistName());
            updateCheckState(viewHolder,receiverBean);
            // A new listener is attached on every bind, replacing the one left by the row's
            // previous item, and it keeps the bean and position captured at this bind.
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is toggled first and the checkbox is then redrawn from it, so the
                    // listener sees the new selected value.
                    receiverBean.setSelected(!receiverBean.isSelected());
                    updateCheckState(viewHolder,receiverBean);
                    if(ObjTool.isNotNull(listener)) {
                        listener.onClick(position,receiverBean);
                    }
                }
            });
        }
    }

    private void updateCheckState(ReceiverViewHolder viewHolder,ReceiverBean receiverBean) {
        if(receiverBean.isSelected()) {
            viewHolder.checkBox.setChecked(true);
        }else {
            viewHolder.checkBox.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        if(ObjTool.isNotNull(receivers)) {
            return receivers.size();
        }
        return 0;
    }

    public ReceiverBean getReceiver(int position) {
        // Positions at or past the end return null instead of throwing; with 3 receivers, for
        // example, position 3 yields null.
        if(ObjTool.isNotNull(receivers) && receivers.size()>position) {
            return receivers.get(position);
        }
        return null;
    }

    public List<ReceiverBean> getReceivers() {
        return receivers;
    }

    public void setReceivers(List<ReceiverBean> receivers) {
        // A null list is ignored, which keeps the current list and skips the redraw.
        if(receivers!=null) {
            this.receivers = receivers;
            notifyDataSetChanged();
        }
    }

    public void deselectReceiver(ReceiverBean receiverBean) {
        // Receivers are matched by getExistId, so a bean from another list with the same id
        // counts. Only the first match is cleared, and every row is redrawn even when nothing
        // matched.
        for(int i=0;i<receivers.size();i++) {
            if(receivers.get(i).getExistId().equals(receiverBean.getExistId())) {
                receivers.get(i).setSelected(false);
                break;
            }
        }
        notifyDataSetChanged();
    }

    class ReceiverViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        CheckBox checkBox;

        public ReceiverViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView)itemView.findViewById(R.id.name);
            checkBox = (CheckBox)itemView.findViewById(R.id.check);
        }
    }

    public void setOnReceiverClickListener(OnReceiverClickListener onReceiverClickListener) {
        this.listener = onReceiverClickListener;
    }

}
