/*
 * Binds tree nodes of type b as checkbox rows and keeps one node recorded as the current choice.
 * On the first bind it walks the inherited nodes list and, for each node whose a() is true, calls
 * a(true) along the chain reached through h(). A checkbox click sets the clicked node through the
 * inherited setNodeChecked, clears the previously recorded node if it differs, redraws all rows
 * and then records the clicked node by its c() id together with its checkbox.
 */
package com.norridex.duke.rmtpublish.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnoto.util.ObjTool;
import com.dorrolor.manager.R;
import com.multilevel.treelist.b;

import java.util.List;

/**
 * 可选中的树形结构
 */

public class CheckableTreeAdapter extends TreeListAdapter {
    /**
     * 尚未记录初始选中项
     */
    private boolean initialCheckPending = true;
    /**
     * 首次绑定
     */
    private boolean firstBind = true;
    /**
     * 当前选中的复选框
     */
    private CheckBox checkedBox;
    /**
     * 当前选中节点的编号
     */
    private String checkedId;

    public CheckableTreeAdapter(RecyclerView tree, Context context, List<b> datas, int defaultLeve) {
        super(tree, context, datas, defaultLeve);
    }

    public CheckableTreeAdapter(RecyclerView tree, Context context, List<b> datas, int defaultLeve, int defaultExpandIcon, int defaultCollapseIcon) {
        super(tree, context, datas, defaultLeve, defaultExpandIcon, defaultCollapseIcon);
    }

    /**
     * 将已选中节点的上级节点都标记为选中
     */
    public void propagateChecks() {
        for (int i = 0; i < nodes.size(); i++) {
            if (nodes.get(i).a()) {
                markParentsChecked(nodes.get(i));
            }
        }
    }

    /**
     * 标记上级节点为选中状态
     */
    private void markParentsChecked(b node) {
        // Recursion stops when ObjTool reports the node or its h() absent. For a chain n to p to
        // r, starting at n calls a(true) on p and then on r.
        if (ObjTool.isNotNull(node) && ObjTool.isNotNull(node.h())) {
            node.h().a(true);
            markParentsChecked(node.h());
        }
    }


    @Override
    public void bindNode(final b node, RecyclerView.ViewHolder viewHolder, int position) {
        // Only the first bindNode call runs propagateChecks, so later changes to nodes are not
        // propagated unless it is called again.
        if (firstBind) {
            firstBind = false;
            propagateChecks();
        }
        final TreeItemHolder itemHolder = (TreeItemHolder) viewHolder;

        // Both branches are needed because holders are reused: the box is disabled when g() is
        // present and enabled otherwise.
        if (ObjTool.isNotNull(node.g())) {
            itemHolder.checkBox.setEnabled(false);
        } else {
            itemHolder.checkBox.setEnabled(true);
        }

        itemHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked is read after the click has already toggled the box, so the node
                // receives the box's new state.
                setNodeChecked(node, itemHolder.checkBox.isChecked());

                // Example: checkedId is "7" and node "9" is clicked. Node 9 takes the box state,
                // the scan finds the node whose c() is "7" and clears it only if its a() is still
                // true, then "9" becomes checkedId. Clicking node 7 again skips the scan.
                if (ObjTool.isNotNull(checkedId) && ObjTool.isNotNull(checkedBox) && !checkedId.equals(String.valueOf(node.c()))) {
                    for (b data : nodes) {

                        if (checkedId.equals(String.valueOf(data.c()))) {
                            if (data.a()) {
                                setNodeChecked(data, false);// 已有选中去除选中
                            }
                            break;
                        }
                    }
                    // The full redraw rebinds every row from its node, so the cleared node's box
                    // is unticked from its model state.
                    notifyDataSetChanged();
                    checkedId = (String) node.c();
                    checkedBox = itemHolder.checkBox;
                    return;
                }
                notifyDataSetChanged();
                checkedId = (String) node.c();
                checkedBox = itemHolder.checkBox;
            }
        });

        if (node.a()) {

            // The first bound node with both a() and k() true becomes the recorded choice, so a
            // first click on another node clears it.
            if (initialCheckPending && node.k()) {
                initialCheckPending = false;
                checkedBox = itemHolder.checkBox;
                checkedId = (String) node.c();
            }
            itemHolder.checkBox.setChecked(true);
        } else {
            itemHolder.checkBox.setChecked(false);
        }
        // A b() of -1 hides the icon but keeps its space. Any other value is used as a drawable
        // resource id.
        if (node.b() == -1) {
            itemHolder.iconView.setVisibility(View.INVISIBLE);
        } else {
            itemHolder.iconView.setVisibility(View.VISIBLE);
            itemHolder.iconView.setImageResource(node.b());
        }
        itemHolder.nameText.setText(node.e());

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_a_tree, parent, false);
        return new TreeItemHolder(view);
    }

    static class TreeItemHolder extends RecyclerView.ViewHolder {

        ImageView iconView;

        CheckBox checkBox;

        TextView nameText, numText;

        public TreeItemHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.i_a_tree_check);
            iconView = (ImageView) itemView.findViewById(R.id.i_a_tree_controller);
            nameText = (TextView) itemView.findViewById(R.id.i_a_tree_name);
            numText = (TextView) itemView.findViewById(R.id.tv_selected_num);
            // numText is hidden once here and bindNode never sets it.
            numText.setVisibility(View.GONE);
        }
    }
}
