/*
 * Lists article trace entries in a RecyclerView using the same row layout as TimelineAdapter,
 * always with the binding TimelineAdapter uses for type 1. Entries live in an internal list
 * appended by addTraces and emptied by clearTraces, and both call notifyDataSetChanged. Each row
 * shows the site name joined to the user name, the status name, the raw update time and an
 * optional rejection reason, with the link and status icon hidden.
 */
package com.norridex.duke_article.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norridex.duke.duke_common.model.article.ArticleTraceBean;
import com.norridex.duke_article.R;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

public class TraceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	private List<ArticleTraceBean> traces = new ArrayList<>();

	public TraceAdapter(Context context) {
		this.context = context;

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	public TraceViewHolder createHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.duke_article_item_timeline, parent, false);
		return new TraceViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		TraceViewHolder timelineViewHolder = (TraceViewHolder) holder;
		ArticleTraceBean timeline = traces.get(position);
			// Site and user names are joined with no separator, so site A and user B read AB.
			timelineViewHolder.nameView.setText(timeline.getApp_site_name() + timeline.getApp_user_name());
			timelineViewHolder.operationView.setText(timeline.getApp_status_name());
			timelineViewHolder.timeView.setText(timeline.getUpdate_time());
			// Reason visibility is set in both directions so a recycled row never keeps the
			// previous row's message line.
			if (ObjTool.isNotNull(timeline.getMessage())) {
				timelineViewHolder.reasonView.setVisibility(View.VISIBLE);
				timelineViewHolder.reasonView.setText("退稿理由:" + timeline.getMessage());
			} else {
				timelineViewHolder.reasonView.setVisibility(View.GONE);
			}

			// Link, icon and operation color are fixed for every row, since this adapter never
			// varies them by status.
			timelineViewHolder.viewLinkView.setVisibility(View.GONE);
			timelineViewHolder.statusIcon.setVisibility(View.GONE);
			timelineViewHolder.operationView.setTextColor(0xffff9c27);

	}

	@Override
	public int getItemCount() {
		return traces.size();
	}

	public void clearTraces() {
		traces.clear();
		notifyDataSetChanged();
	}

	public void addTraces(List<ArticleTraceBean> timelines) {
		// A null list is ignored without a refresh.
		if (timelines == null) {
			return;
		}
		this.traces.addAll(timelines);
		notifyDataSetChanged();
	}

	/**
	 * Returns the entry typed as Object, so callers must cast it to ArticleTraceBean.
	 */
	public Object getTrace(int position) {
		return this.traces.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class TraceViewHolder extends RecyclerView.ViewHolder {
		TextView nameView;
		TextView timeView;
		TextView operationView;
		TextView reasonView;
		TextView viewLinkView;
		ImageView iconView;
		private final ImageView statusIcon;

		public TraceViewHolder(View itemView) {
			super(itemView);
			nameView = (TextView) itemView.findViewById(R.id.tv_name);
			timeView = (TextView) itemView.findViewById(R.id.tv_time);
			operationView = (TextView) itemView.findViewById(R.id.tv_operation);
			reasonView = (TextView) itemView.findViewById(R.id.tv_yuanyin);
			viewLinkView = (TextView) itemView.findViewById(R.id.tv_chakan);
			statusIcon = itemView.findViewById(R.id.img_status);
		}
	}
}
