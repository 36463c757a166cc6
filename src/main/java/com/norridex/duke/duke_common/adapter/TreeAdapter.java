/*
 * Supplies row views for a tree list built on the library base class f. onCreateViewHolder
 * inflates one row layout into TreeItemHolder, and the overridden a(node, holder, position) draws
 * each node. The name colour and click handling depend on node.a(), and the icon depends on
 * node.b(). The constructors only pass their arguments to the base class.
 */
package com.norridex.duke.duke_common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norridex.duke.duke_common.R;
import com.multilevel.treelist.b;
import com.multilevel.treelist.f;

import java.util.List;

public class TreeAdapter extends f {

    public TreeAdapter(RecyclerView mTree, Context context, List<b> datas, int defaultExpandLevel, int closeIcon, int openIcon) {
        super(mTree, context, datas, defaultExpandLevel, closeIcon, openIcon);
    }

    public TreeAdapter(RecyclerView mTree, Context context, List<b> datas, int defaultExpandLevel) {
        super(mTree, context, datas, defaultExpandLevel);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.duke_common_a_tree,parent,false);
        return new TreeItemHolder(view);
    }


    @Override
    public void a(b node, RecyclerView.ViewHolder holder, int position) {
        TreeItemHolder treeItemHolder = (TreeItemHolder) holder;
        // The listener is set on every bind and replaces the one from the node this holder showed
        // before. A tap calls the base method b with the node and the negation of node.a().
        treeItemHolder.controllerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                b(node,!node.a());
            }
        });
        if (node.a()){
            treeItemHolder.nameView.setTextColor(Color.rgb(0, 153, 255));
        } else {
            treeItemHolder.nameView.setTextColor(Color.rgb(51, 51, 51));
        }
        // A value of -1 hides the icon but keeps its layout space (INVISIBLE, not GONE); any other
        // value is used as a drawable resource id.
        if (node.b()==-1){
            treeItemHolder.controllerIcon.setVisibility(View.INVISIBLE);
        } else {
            treeItemHolder.controllerIcon.setVisibility(View.VISIBLE);
            treeItemHolder.controllerIcon.setImageResource(node.b());
        }
        treeItemHolder.nameView.setText(node.e());
    }

    static class TreeItemHolder extends RecyclerView.ViewHolder{
        LinearLayout container;
        ImageView controllerIcon;
        TextView nameView;

        public TreeItemHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.ll_parent);
            controllerIcon = (ImageView) itemView.findViewById(R.id.i_a_tree_controller);
            nameView = (TextView) itemView.findViewById(R.id.i_a_tree_name);
        }
    }
}
