/*
 * Displays a tree of b items as a flat RecyclerView list, indenting each row by its l() value and
 * toggling f() when a row is tapped. Two lists are kept: nodes holds every item and visibleNodes
 * the ones shown. Both are rebuilt through d.a after construction, after each insertion and (for
 * visibleNodes) after a toggle, and each rebuild is followed by notifyDataSetChanged. Subclasses
 * draw rows in bindNode, and the checked-state helpers push a(checked) down through g() and up
 * through h().
 */
package com.norridex.duke.rmtpublish.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.multilevel.treelist.b;
import com.multilevel.treelist.c;
import com.multilevel.treelist.d;

import java.util.ArrayList;
import java.util.List;

public abstract class TreeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Backs getItemCount and every position lookup; in this class it is only ever assigned from d.a.
   */
  protected List<b> visibleNodes = new ArrayList<>();
  protected List<b> nodes = new ArrayList<>();
  private c clickListener;
  protected Context context;
  protected LayoutInflater inflater;

  public void setClickListener(c listener) {
    this.clickListener = listener;
  }

  /**
   * Level handed to d.a on every rebuild; the *WithLevel methods overwrite it, so a level passed
   * once stays in force for later addNode and addNodes calls.
   */
  private int expandLevel = 0;

  /**
   * -1 is kept when no icons are given; each incoming item gets these values in its b and c
   * fields.
   */
  private int expandIcon = -1;
  private int collapseIcon = -1;

  public TreeListAdapter(RecyclerView recyclerView, Context context, List<b> data, int defaultExpandLevel, int expandIcon, int collapseIcon) {
    this.expandIcon = expandIcon;
    this.collapseIcon = collapseIcon;
    for (b node : data) {
      node.g().clear();
      node.b = expandIcon;
      node.c = collapseIcon;
    }
    this.expandLevel = defaultExpandLevel;
    this.context = context;
    nodes = d.a(data, expandLevel);
    visibleNodes = d.a(nodes);
    inflater = LayoutInflater.from(context);
  }
  public TreeListAdapter(RecyclerView recyclerView, Context context, List<b> data, int defaultExpandLevel) {
    this(recyclerView, context, data, defaultExpandLevel, -1, -1);
  }

  /**
   * 绑定树的节点
   */
  public abstract void bindNode(b node, RecyclerView.ViewHolder holder, int position);


  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    final b node = visibleNodes.get(position);
    // Left padding is l() times 21dp in pixels, with the float cast down to int; at density 2.0
    // that is 42px per step, so l() of 2 gives 84px.
    holder.itemView.setPadding(node.l()
        * (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21,
        context.getResources().getDisplayMetrics()), 1, 1, 1);//左边偏移量
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The toggle runs first and rebuilds visibleNodes, so the listener receives whatever item
        // sits at this position in the new list.
        toggleNode(position);
        if (clickListener!=null){
          clickListener.a(visibleNodes.get(position),position);
        }
      }
    });
    bindNode(node, holder, position);
  }


  @Override public int getItemCount() {
    return visibleNodes.size();
  }

  /**
   * Replaces all nodes with the specified nodes, expanding nodes up to the given level.
   *
   * @param nodes the new nodes.
   * @param defaultLevel the level to expand to.
   */
  public void setNodes(List<b> nodes, int defaultLevel) {
    // Clearing first and passing -1, which appends, turns the insert into a full replacement.
    this.nodes.clear();
    insertNodesWithLevel(-1, nodes, defaultLevel);
  }

  public void insertNodesWithLevel(int position, List<b> nodes, int defaultLevel) {
    expandLevel = defaultLevel;
    refreshNodes(position, nodes);
  }

  public void insertNodes(int position, List<b> nodes) {
    refreshNodes(position, nodes);
  }

  /**
   * Adds the specify nodes a {@link RecyclerView},expand default level nodes.
   *
   * @param nodes the nodes to be added.
   */
  public void addNodes(List<b> nodes) {
    addNodesWithLevel(nodes, expandLevel);
  }

  public void addNodesWithLevel(List<b> nodes, int defaultLevel) {
    expandLevel = defaultLevel;
    refreshNodes(-1, nodes);
  }

  /**
   * Adds the specify node a {@link RecyclerView},expand default level nodes.
   *
   * @param node the node to be added.
   */
  public void addNode(b node) {
    addNodeWithLevel(node, expandLevel);
  }

  public void addNodeWithLevel(b node, int defaultLevel) {
    List<b> nodes = new ArrayList<>();
    nodes.add(node);
    expandLevel = defaultLevel;
    refreshNodes(-1, nodes);
  }


  /**
   * Shared by all insert and add paths: position -1 appends, and any other value inserts there,
   * which must lie within 0..size or addAll throws. Both incoming and existing items get g()
   * cleared, and existing ones also get d set to false, before d.a rebuilds nodes and visibleNodes
   * from scratch.
   */
  private void refreshNodes(int position, List<b> nodes) {

    for (int i = 0; i < nodes.size(); i++) {
      b node = nodes.get(i);
      node.g().clear();
      node.b = expandIcon;
      node.c = collapseIcon;
    }

    for (int i = 0; i < this.nodes.size(); i++) {
      b node = this.nodes.get(i);
      node.g().clear();
      node.d = false;
    }

    if (position != -1) {
      this.nodes.addAll(position, nodes);
    } else {
      this.nodes.addAll(nodes);
    }

    this.nodes = d.a(this.nodes, expandLevel);
    visibleNodes = d.a(this.nodes);
    notifyDataSetChanged();
  }

  public List<b> getNodes() {
    if (nodes == null) {
      nodes = new ArrayList<>();
    }
    return nodes;
  }

  /**
   * 展开 收缩 nodes
   *
   * @param position 所选位置
   */
  public void toggleNode(int position) {
    b node = visibleNodes.get(position);


    // Items whose k() is true are left alone; otherwise f() is flipped and only visibleNodes is
    // rebuilt, while nodes keeps its contents.
    if (node != null && !node.k()) {
      node.b(!node.f());
      visibleNodes = d.a(nodes);
      notifyDataSetChanged();
    }

  }

  /**
   * Sets the state of the node and all its children, then updates its ancestors.
   */
  protected void setNodeChecked(b node, boolean checked) {
    node.a(checked);
    setChildrenChecked(node, checked);

    b<?, ?> parent = node.h();
    if (parent != null) {
      updateParentChecked(parent, checked);
    }
  }

  /**
   * 递归设置该节点及其所有子节点的状态。
   */
  public <T, B> void setChildrenChecked(b<T, B> node, boolean checked) {
    // Both branches set a(checked); recursion into g() happens only when k() is false.
    if (!node.k()) {
      node.a(checked);
      for (b child : node.g()) {
        setChildrenChecked(child, checked);
      }
    } else {
      node.a(checked);
    }
  }

  /**
   * 设为false时，只有当父节点下所有子节点都为false，父节点才更新为false；
   * 设为true时直接更新父节点。递归调用向上更新
   */
  @SuppressWarnings("unchecked") private void updateParentChecked(b parent,
      boolean checked) {
    if (checked) {
      parent.a(checked);
      if (parent.h() != null) {
        updateParentChecked(parent.h(), checked);
      }
    } else {
      List<b> children = parent.g();

      // With three items under the parent and one still true, hasChecked becomes true and the
      // parent keeps its state, but the walk still continues up through h().
      boolean hasChecked = false;
      for (b child : children) {
        if (child.a()) {
          hasChecked = true;
        }
      }

      if (!hasChecked) {
        parent.a(checked);
      }

      if (parent.h() != null) {
        updateParentChecked(parent.h(), checked);
      }
    }
  }

}
