/*
 * Renders rows of a multilevel tree list in a RecyclerView by extending com.multilevel.treelist.f
 * and overriding its binding and holder creation. onBindViewHolder indents each row from node.l(),
 * wires a row click to the optional clickListener, then calls the overridden a(node, holder,
 * position) to fill in the controller image and the name. Each TreeViewHolder keeps the node and
 * position of its last bind. Its controller image uses them to call adapter.a(position) and then
 * report to the optional nodeListener.
 */
package com.norridex.duke_article.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norridex.duke_article.R;

import java.util.List;

public class ChannelTreeAdapter extends com.multilevel.treelist.f {
	OnNodeClickListener nodeListener;
	private com.multilevel.treelist.c clickListener;

	public ChannelTreeAdapter(RecyclerView rv, Context context, List<com.multilevel.treelist.b> datas, int defaultExpandLevel) {
		super(rv, context, datas, defaultExpandLevel);
	}

	public ChannelTreeAdapter(RecyclerView rv, Context context, List<com.multilevel.treelist.b> datas, int defaultExpandLevel, int closeRes, int openRes) {
		super(rv, context, datas, defaultExpandLevel, closeRes, openRes);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		final com.multilevel.treelist.b node = c.get(position);

		//按节点层级设置缩进
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21, b.getResources().getDisplayMetrics());
		// Left padding is node.l() multiplied by 21dp converted to pixels. At a density of 2.0, a
		// node whose l() is 3 gets 126 px, and an l() of 0 gets none.
		holder.itemView.setPadding(node.l() * padding, 1, 1,1);

		// A new listener is set on every bind, so a row click refers to the position passed in
		// this call. Nothing is sent when no clickListener has been set.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListener!=null) {
					clickListener.a(c.get(position), position);
				}


			}
		});

		a(node, holder, position);
	}

	@Override
	public void a(com.multilevel.treelist.b node, RecyclerView.ViewHolder holder, int position) {
		TreeViewHolder viewHolder = (TreeViewHolder) holder;
		// A node.b() of -1 hides the controller with INVISIBLE, which keeps its space so names
		// stay aligned with rows that show one. Any other value is used as the image resource.
		if (node.b() == -1) {
			viewHolder.controllerView.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.controllerView.setVisibility(View.VISIBLE);
			viewHolder.controllerView.setImageResource(node.b());
		}
		viewHolder.nameView.setText(node.e());
		// Storing node and position here keeps the controller click in TreeViewHolder in step with
		// the row the holder currently shows.
		viewHolder.node = node;
		viewHolder.position=position;
	}

	@Override
	@NonNull
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Every row uses the same layout, and viewType is ignored.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_channel_item_a_tree, parent, false);
		return new TreeViewHolder(view, this);
	}

	public com.multilevel.treelist.c getClickListener() {
		return clickListener;
	}

	public void setClickListener(com.multilevel.treelist.c clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * Static, so it reaches the adapter only through the instance passed to its constructor.
	 */
	static class TreeViewHolder extends RecyclerView.ViewHolder {
		ImageView controllerView;
		TextView nameView;
		com.multilevel.treelist.b node;
		int position;

		public TreeViewHolder(View itemView, ChannelTreeAdapter adapter) {
			super(itemView);
			controllerView = (ImageView) itemView.findViewById(R.id.i_a_tree_controller);
			nameView = (TextView) itemView.findViewById(R.id.i_a_tree_name);
			controllerView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//点击折叠与伸缩按妞
					adapter.a(position);
					// adapter.a(position) runs before nodeListener is told, and nodeListener is
					// optional.
					if(adapter.nodeListener!=null){
						adapter.nodeListener.onNodeClick(position,node);
					}
				}
			});
		}
	}

	public OnNodeClickListener getNodeListener() {
		return nodeListener;
	}

	public void setNodeListener(OnNodeClickListener nodeListener) {
		this.nodeListener = nodeListener;
	}

	public interface OnNodeClickListener {
		void onNodeClick(int index, com.multilevel.treelist.b node);
	}
}
