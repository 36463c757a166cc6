/*
 * A tree adapter built on base class f in which each row shows a checkbox, an optional icon, a
 * name and a count of selected descendants. Clicking a row's box passes the node and the box's new
 * state to the base method b, then notifies the OnCheckedListener if one is set. countSelected
 * walks the g() child lists recursively to produce the count. refresh rebuilds the base field c
 * from e and redraws every row.
 */
package com.dorrolor.manager.content;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrolor.manager.R;
import com.multilevel.treelist.f;
import com.evnoto.util.ObjTool;

import java.util.List;

/**
 * 可选择的树适配器
 */

public class CheckableTreeAdapter extends f {

    /**
     * May stay null; the click handler checks it before calling.
     */
    private OnCheckedListener listener;

    public CheckableTreeAdapter(RecyclerView mTree, Context context, List<com.multilevel.treelist.b> mDatas, int defaultExpandLevel, int expandIcon,
                                int collapseIcon) {
        super(mTree, context, mDatas, defaultExpandLevel, expandIcon, collapseIcon);
    }

    public CheckableTreeAdapter(RecyclerView mTree, Context context, List<com.multilevel.treelist.b> mDatas, int defaultExpandLevel) {
        super(mTree, context, mDatas, defaultExpandLevel);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_a_tree, parent, false);
        return new CheckViewHolder(view);
    }

    /**
     * Holders are recycled, so every bind replaces the click listener, which captures this row's
     * node.
     */
    @Override
    public void a(final com.multilevel.treelist.b node, RecyclerView.ViewHolder viewHolder, final int position) {
        final CheckViewHolder holder = (CheckViewHolder) viewHolder;


        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click arrives after the box has toggled, so isChecked() already holds the
                // new state.
                b(node, holder.checkBox.isChecked());
                if(ObjTool.isNotNull(listener)){
                    listener.onChecked(node);
                }
            }
        });
        // Both states are set explicitly so a recycled holder doesn't keep the previous row's
        // state. A click listener, unlike a change listener, does not fire from setChecked here.
        if (node.a()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // A value of -1 means no icon. INVISIBLE rather than GONE keeps the icon's space, so the
        // names stay aligned.
        if (node.b() == -1) {
            holder.controller.setVisibility(View.INVISIBLE);
        } else {
            holder.controller.setVisibility(View.VISIBLE);
            holder.controller.setImageResource(node.b());
        }
        // Example: a node with child X (no children, a() true) and child Y, whose children are Y1
        // (a() true) and Y2 (a() false), counts 1 + 1 = 2 and shows "已选2个".
        int catNumber = countSelected(node);
        if (catNumber > 0) {
            holder.selectedNum.setVisibility(View.VISIBLE);
            holder.selectedNum.setText("已选" + catNumber + "个");
        } else {
            holder.selectedNum.setVisibility(View.GONE);
        }
        holder.name.setText(node.e());

    }


    /**
     * A child whose own g() passes ObjTool.isNotNull is recursed into and never counted itself.
     * Only children without such a list are counted, one each, when a() is true.
     */
    private int countSelected(com.multilevel.treelist.b node) {
        List<com.multilevel.treelist.b> childrenNode = node.g();
        // Returns 0 when the node has no child list.
        if (!ObjTool.isNotNull(childrenNode)) return 0;
        int num = 0;
        for (com.multilevel.treelist.b nd : childrenNode) {
            if (ObjTool.isNotNull(nd.g())) {
                num += countSelected(nd);
            } else if (nd.a()) {
                num++;
            }
        }
        return num;
    }


    /**
     * Caches the four views so binding doesn't repeat findViewById.
     */
    static class CheckViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;
        ImageView controller;
        TextView name;
        TextView selectedNum;

        public CheckViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.i_a_tree_check);
            controller = itemView.findViewById(R.id.i_a_tree_controller);
            name = itemView.findViewById(R.id.i_a_tree_name);
            selectedNum = itemView.findViewById(R.id.tv_selected_num);
        }
    }


    /**
     * The base field c is reassigned from d.a(e). notifyDataSetChanged is needed because every row
     * may have changed.
     */
    public void refresh() {
        c = com.multilevel.treelist.d.a(e);
        notifyDataSetChanged();
    }

    /**
     * Calls the same base method b as a checkbox click, but does not notify the OnCheckedListener.
     */
    public void setItemChecked(com.multilevel.treelist.b node, boolean isChecked) {
        super.b(node, isChecked);
    }


    public void setOnCheckedListener(OnCheckedListener listener){
        this.listener = listener;
    }

    public interface OnCheckedListener{
        void onChecked(com.multilevel.treelist.b node);
    }
}
