/*
 * Lists receivers by name; a tap on a row's clickable layout goes to a shared
 * View.OnClickListener, which gets the ReceiverBean from the view's tag. setReceivers copies the
 * given beans into the adapter's own list and redraws.
 */
package com.norridex.duke.duke_order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norridex.duke.duke_order.R;
import com.norridex.duke.duke_order.model.ReceiverBean;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

public class ReceiverListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter owns this list, and getReceivers exposes it live rather than as a copy.
     */
    private List<ReceiverBean> receivers = new ArrayList<>();
    private Context context;

    public ReceiverListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.duke_order_item_couple, parent, false);
        return new ReceiverListAdapter.ReceiverHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReceiverHolder) {
            ReceiverHolder receiverHolder = (ReceiverHolder) holder;
            ReceiverBean item = receivers.get(position);
            receiverHolder.nameView.setText(item.getName());

            // The tag is the only link from the clicked layout back to its receiver.
            receiverHolder.layoutClick.setTag(item);
            // The listener is attached at every bind, not when the holder is created, so calling
            // setItemClickListener takes effect on the next bind.
            receiverHolder.layoutClick.setOnClickListener(itemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        if (ObjTool.isNotNull(this.receivers)) {
            return this.receivers.size();
        }
        return 0;
    }

    public List<ReceiverBean> getReceivers() {
        return this.receivers;
    }

    public void setReceivers(List<ReceiverBean> receivers) {
        // If the list from getReceivers is passed back in, clearing first would wipe it before the
        // copy; the identity check skips that case.
        if (receivers != this.receivers) {
            this.receivers.clear();
            this.receivers.addAll(receivers);
            this.notifyDataSetChanged();
        }
    }

    class ReceiverHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        RelativeLayout layoutClick;

        public ReceiverHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.name);
            layoutClick = view.findViewById(R.id.layout_click);

        }
    }

    private View.OnClickListener itemClickListener;

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
