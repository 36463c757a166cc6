/*
 * Lists notices from an adapter-owned list that is filled by addDatas and emptied by clearDatas,
 * each change refreshing the whole list. Binding shows title and time and sets the title's
 * selected state when status is "1"; both setStatus overloads set that status on one item and
 * refresh only if it changed.
 */
package com.norridex.duke.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norridex.duke.R;
import com.norridex.duke.model.GonggaoListBean;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

public class GonggaoListAdapter extends RecyclerView.Adapter<GonggaoListAdapter.MyViewHolder> {
	//核心数据源
	private List<GonggaoListBean> userList = new ArrayList<>();

	protected int type;
	private Context context;

	public GonggaoListAdapter(Context context) {
		this.context = context;
	}

	public int getCount() {
		return userList.size();
	}

	public GonggaoListBean getItem(int arg0) {
		return userList.get(arg0);
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		public View layout;
		public ImageView img;
		public TextView tvName, tvStatus, tvTime;
		public ImageView imgPhoto;
		public ImageView imgVideo;

		public MyViewHolder(View itemView) {
			super(itemView);
			layout = itemView.findViewById(R.id.layout_item);
			tvName = (TextView) itemView.findViewById(R.id.tv_title);
			tvTime = (TextView) itemView.findViewById(R.id.tv_time);

		}
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gonggao_item, null);
		MyViewHolder vh = new MyViewHolder(v);
		return vh;
	}

	@Override
	public void onBindViewHolder(MyViewHolder viewHolder, int position) {

		// Null entries are skipped in binding. String concatenation turns a null title or time
		// into the text "null".
		GonggaoListBean item = userList.get(position);

		LogUtils.e("gonggao===" + item);
		if (item != null) {
			viewHolder.tvName.setText("" + item.getTitle());
			if ("1".equals(item.getStatus())) {
				viewHolder.tvName.setSelected(true);
			} else {
				viewHolder.tvName.setSelected(false);
			}
			viewHolder.tvTime.setText("" + item.getCreate_time_text());
		}

	}

	@Override
	public long getItemId(int arg0) {
		// Uses the position as the id.
		return arg0;
	}

	@Override
	public int getItemCount() {
		return userList.size();
	}

	public void setStatus(int position) {
		// Only checks the upper bound; a negative position is not guarded.
		if (position < getCount()) {
			GonggaoListBean item = userList.get(position);
			if (!"1".equals(item.getStatus())) {

				item.setStatus("1");
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * id must be non-null when the list has entries. Only the first matching notice still lacking
	 * status "1" is updated, and the method then returns.
	 */
	public void setStatus(String id) {
		if (ObjTool.isNotNull(userList)) {
			for (int i = 0; i < userList.size(); i++) {

				GonggaoListBean item = userList.get(i);
				if (id.equals(item.getNotice_id()) && !"1".equals(item.getStatus())) {
					item.setStatus("1");
					notifyDataSetChanged();
					return;
				}
			}

		}
	}

	public void addDatas(List<GonggaoListBean> rows) {
		// Appends to the existing rows rather than replacing them; call clearDatas first to
		// reload.
		userList.addAll(rows);
		notifyDataSetChanged();
	}

	public void clearDatas() {

		userList.clear();
		notifyDataSetChanged();
	}

}
