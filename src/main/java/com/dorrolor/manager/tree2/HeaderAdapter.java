/*
 * A RecyclerView adapter that lists names, each row with a delete icon. All rows use one layout
 * and one holder type. A tap on the delete icon goes to OnItemDeleteListener with the row's
 * position. The adapter removes nothing itself, so the listener's owner changes the list and
 * notifies the adapter.
 */
package com.dorrolor.manager.tree2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrolor.manager.R;
import com.evnoto.util.ObjTool;

import java.util.List;

public class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> items;

    public HeaderAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return ObjTool.isNotNull(items)?items.size():0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tree_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only HeaderViewHolder.
        HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
        viewHolder.nameView.setText(items.get(position));
        // The reported position is the one from this bind and changes only when the row is bound
        // again.
        viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap is ignored.
                if (ObjTool.isNotNull(listener))
                    listener.onDelete(v,position);
            }
        });
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.listener = listener;
    }

    private OnItemDeleteListener listener;

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        ImageView deleteView;

        HeaderViewHolder( View convertView) {
            super(convertView);
            nameView = (TextView) convertView.findViewById(R.id.tv_name);
            deleteView = (ImageView) convertView.findViewById(R.id.img_delete);
        }
    }

    public interface OnItemDeleteListener {
        void onDelete(View v,int position);
    }
}
