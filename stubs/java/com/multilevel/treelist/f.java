// Stand-in for treelist's RecyclerView tree adapter (its name as the callers give it). Field b
// is the context, c the visible nodes, e all nodes. A row tap expands or collapses its node
// (a(position)); b(node, checked) checks a node with its subtree and updates its ancestors.
package com.multilevel.treelist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class f extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context b;
    protected List<b> c = new ArrayList<>();
    protected List<b> e = new ArrayList<>();
    private final int defaultExpandLevel;
    private final int iconExpand;
    private final int iconNoExpand;

    public f(RecyclerView tree, Context context, List<b> datas, int defaultExpandLevel,
             int iconExpand, int iconNoExpand) {
        this.b = context;
        this.defaultExpandLevel = defaultExpandLevel;
        this.iconExpand = iconExpand;
        this.iconNoExpand = iconNoExpand;
        for (b node : datas) {
            node.b = iconExpand;
            node.c = iconNoExpand;
        }
        e = d.a(datas, defaultExpandLevel);
        c = d.a(e);
    }

    public f(RecyclerView tree, Context context, List<b> datas, int defaultExpandLevel) {
        this(tree, context, datas, defaultExpandLevel, -1, -1);
    }

    public abstract void a(b node, RecyclerView.ViewHolder holder, int position);

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        b node = c.get(position);
        int indent = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21,
                b.getResources().getDisplayMetrics());
        holder.itemView.setPadding(node.l() * indent, 3, 3, 3);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int at = holder.getAdapterPosition();
                if (at != RecyclerView.NO_POSITION) {
                    a(at);
                }
            }
        });
        a(node, holder, position);
    }

    @Override
    public int getItemCount() {
        return c.size();
    }

    /** Expands or collapses the visible node at position; a leaf stays as it is. */
    public void a(int position) {
        b node = c.get(position);
        if (node != null && !node.k()) {
            node.b(!node.f());
            c = d.a(e);
            notifyDataSetChanged();
        }
    }

    /** Sets the node and its whole subtree; a checked node checks its ancestors, and an
     *  unchecked one unchecks each ancestor left with no checked child. */
    public void b(b node, boolean checked) {
        setSubtree(node, checked);
        for (b parent = node.h(); parent != null; parent = parent.h()) {
            if (checked) {
                parent.a(true);
            } else {
                boolean anyChecked = false;
                for (Object child : parent.g()) {
                    anyChecked |= ((b) child).a();
                }
                if (!anyChecked) {
                    parent.a(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    private void setSubtree(b node, boolean checked) {
        node.a(checked);
        for (Object child : node.g()) {
            setSubtree((b) child, checked);
        }
    }

    public List<b> getNodes() {
        return e;
    }

    /** Adds nodes to the tree; nodes already placed keep their expand state. */
    public void addNodes(List<b> nodes) {
        for (b node : nodes) {
            node.b = iconExpand;
            node.c = iconNoExpand;
        }
        for (b node : e) {
            node.d = false;
        }
        List<b> all = new ArrayList<>(e);
        all.addAll(nodes);
        e = d.a(all, defaultExpandLevel);
        c = d.a(e);
        notifyDataSetChanged();
    }
}
