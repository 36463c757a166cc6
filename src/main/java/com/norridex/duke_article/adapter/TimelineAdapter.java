/*
 * Shows an article's trace entries as a RecyclerView timeline, with rows kept in an internal list
 * changed through addTraces and clearTraces. The type given at construction picks one of two
 * bindings. Type 1 reads the app_* fields, hides the link and status icon, and gives every
 * operation the color 0xffff9c27. Any other type reads the operator name, the operation and a
 * formatted time, then chooses the icon and color from the status code. Both bindings show the
 * rejection reason line only when a message is present.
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

import com.norridex.duke.duke_common.base.helper.DateUtils;
import com.norridex.duke.duke_common.model.article.ArticleTraceBean;
import com.norridex.duke_article.R;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

public class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	private List<ArticleTraceBean> traces = new ArrayList<>();
	int type=0;

	public TimelineAdapter(Context context,int type) {
		this.context = context;
		this.type=type;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	public TimelineViewHolder createHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.duke_article_item_timeline, parent, false);
		return new TimelineViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		TimelineViewHolder timelineViewHolder = (TimelineViewHolder) holder;
		ArticleTraceBean timeline = traces.get(position);
		// type is compared on every bind but never changes after construction, so all rows of one
		// adapter use the same branch.
		if(type==1){
			timelineViewHolder.nameView.setText(timeline.getApp_site_name() + timeline.getApp_user_name());
			timelineViewHolder.operationView.setText(timeline.getApp_status_name());
			// Update time is shown as received, without the date formatting the other branch
			// applies.
			timelineViewHolder.timeView.setText(timeline.getUpdate_time());
			// Reason visibility is set in both directions because holders are recycled between
			// rows.
			if (ObjTool.isNotNull(timeline.getMessage())) {
				timelineViewHolder.reasonView.setVisibility(View.VISIBLE);
				timelineViewHolder.reasonView.setText("退稿理由:" + timeline.getMessage());
			} else {
				timelineViewHolder.reasonView.setVisibility(View.GONE);
			}

			timelineViewHolder.viewLinkView.setVisibility(View.GONE);
			timelineViewHolder.statusIcon.setVisibility(View.GONE);
			timelineViewHolder.operationView.setTextColor(0xffff9c27);
		}else{
			timelineViewHolder.nameView.setText(timeline.getOperating_real_name());
			timelineViewHolder.operationView.setText(timeline.getOperation());
			// getTime goes through DateUtils.formatSecondsDotted, and the empty string
			// concatenation turns the result into a String.
			timelineViewHolder.timeView.setText(DateUtils.formatSecondsDotted(timeline.getTime()) + "");
			if (ObjTool.isNotNull(timeline.getMessage())) {
				timelineViewHolder.reasonView.setVisibility(View.VISIBLE);
				timelineViewHolder.reasonView.setText("退稿理由:" + timeline.getMessage());
			} else {
				timelineViewHolder.reasonView.setVisibility(View.GONE);
			}

			// Comparing against the literal keeps a null snapshot on the hidden branch.
			if ("1".equals(timeline.getSnapshot())) {
				timelineViewHolder.viewLinkView.setVisibility(View.VISIBLE);
			} else {
				timelineViewHolder.viewLinkView.setVisibility(View.GONE);
			}

			// Codes 1, 2 and 11 share the color 0xff19d99c, with 11 using its own icon. Code 3
			// uses 0xffff507d. Codes 4 and 5 share 0xffff9c27 with different icons. Any other
			// code, including null, falls back to icon_tongguo with 0xffff9c27. For example,
			// status "2" gives icon_tongguo and 0xff19d99c.
			if("1".equals(timeline.getStatus())){
				timelineViewHolder.statusIcon.setImageResource(R.drawable.icon_tongguo);
				timelineViewHolder.operationView.setTextColor(0xff19d99c);
			}else if("2".equals(timeline.getStatus())){
				timelineViewHolder.statusIcon.setImageResource(R.drawable.icon_tongguo);
				timelineViewHolder.operationView.setTextColor(0xff19d99c);
			}else if("3".equals(timeline.getStatus())){
				timelineViewHolder.statusIcon.setImageResource(R.drawable.icon_tuihui);
				timelineViewHolder.operationView.setTextColor(0xffff507d);
			}else if("4".equals(timeline.getStatus())){
				timelineViewHolder.statusIcon.setImageResource(R.drawable.icon_xiugai);
				timelineViewHolder.operationView.setTextColor(0xffff9c27);
			}else if("5".equals(timeline.getStatus())){
				timelineViewHolder.statusIcon.setImageResource(R.drawable.icon_tijiao);
				timelineViewHolder.operationView.setTextColor(0xffff9c27);
			}else if("11".equals(timeline.getStatus())){
				timelineViewHolder.statusIcon.setImageResource(R.drawable.icon_shangbao_operate);
				timelineViewHolder.operationView.setTextColor(0xff19d99c);
			}else{
				timelineViewHolder.statusIcon.setImageResource(R.drawable.icon_tongguo);
				timelineViewHolder.operationView.setTextColor(0xffff9c27);
			}
		}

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
		// A null list is ignored and no refresh happens.
		if (timelines == null) {
			return;
		}
		this.traces.addAll(timelines);
		notifyDataSetChanged();
	}

	public ArticleTraceBean getTrace(int position) {
		return this.traces.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so they are reused after clearTraces.
		return position;
	}

	class TimelineViewHolder extends RecyclerView.ViewHolder {
		TextView nameView;
		TextView timeView;
		TextView operationView;
		TextView reasonView;
		TextView viewLinkView;
		ImageView iconView;
		private final ImageView statusIcon;

		public TimelineViewHolder(View itemView) {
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
