/*
 * A tag adapter for the flow-layout library that shows each name as a tag with a delete icon,
 * using the same row layout as HeaderAdapter. getView inflates a fresh view for every tag, sets
 * the name, and sends delete taps to OnDeleteListener with that tag's position. Removing the tag
 * is left to the listener's owner.
 */
package com.dorrolor.manager.tree2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrolor.manager.R;
import com.evnoto.util.ObjTool;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class HeaderTagAdapter extends TagAdapter<String> {

    private Context context;

    public HeaderTagAdapter(List<String> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, final int position, String name) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_tree_header, parent, false);

        // TagViewHolder only keeps references to the inflated view's children; its own View is
        // never added to the layout.
        TagViewHolder viewHolder = new TagViewHolder(context,convertView);
        viewHolder.nameView.setText(name);

        viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when no listener is set.
                if (ObjTool.isNotNull(listener))
                    listener.onDelete(v,position);
            }
        });

        return convertView;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    private OnDeleteListener listener;

    class TagViewHolder extends View {

        TextView nameView;
        ImageView deleteView;

        TagViewHolder(Context context, View convertView) {
            super(context);
            nameView = (TextView) convertView.findViewById(R.id.tv_name);
            deleteView = (ImageView) convertView.findViewById(R.id.img_delete);
        }

        private void setName(String name) {

        }
    }

    public interface OnDeleteListener {
        void onDelete(View v,int position);
    }
}
