/*
 * Shows announcement types in a RecyclerView, one text row per type holding its category name, and
 * reports a tap on a row's text to a listener along with that row's type. The context and list
 * come in through the constructor, while the listener is set separately and is wired only into
 * rows bound after it is set.
 */
package com.norridex.duke.duke_usercenter.announcement.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norridex.duke.duke_usercenter.R;
import com.norridex.duke.duke_usercenter.model.AnnouncementType;
import com.evnoto.util.ObjTool;

import java.util.List;

public class AnnouncementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context = null;

    private List<AnnouncementType> types = null;

    public AnnouncementAdapter(Context mContext, List<AnnouncementType> mTypes) {
        this.context = mContext;
        this.types = mTypes;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent so it gets proper layout params, but with
        // attachToRoot false because RecyclerView adds the row itself.
        return new TypeViewHolder(LayoutInflater.from(context).inflate(R.layout.duke_usercenter_item_layout_announcement_type_choose, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof TypeViewHolder) {
            final TypeViewHolder typeViewHolder = (TypeViewHolder) holder;
            typeViewHolder.bind(types.get(position));

            // The click handler is attached only if a listener already exists at bind time, so a
            // listener set later reaches a row only once that row is bound again.
            if (ObjTool.isNotNull(itemClickListener)) {
                typeViewHolder.titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(v, types.get(position));
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built and attached before any data
        // exists.
        return ObjTool.isNotNull(types) ? types.size() : 0;
    }

    private class TypeViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        public TypeViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_announcement_type_tv);
        }

        public void bind(AnnouncementType type) {
            titleView.setText(type.getCate_name());
        }
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, AnnouncementType type);
    }

}
