/*
 * Supplies dropdown rows for a list of AticleStatuBean. Each row shows a name, a count followed by
 * 条, and a color marker taken from ArticleAdapter2.getStatusTextColor. The list is null until
 * setStatuses is called, and getCount reports 0 until then. The row at selectedIndex gets the
 * duke_article_shape_conner_gray_bg_nostroke background. setSelectedIndex only stores the index,
 * so the highlight moves on the next getView.
 */
package com.norridex.duke_article.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norridex.duke.duke_common.model.article.AticleStatuBean;
import com.norridex.duke_article.R;

import java.util.List;

public class StatusSpinnerAdapter extends BaseAdapter  {
	LayoutInflater inflater;
	private int selectedIndex=0;
	List<AticleStatuBean> statuses;
	Context context;

	public StatusSpinnerAdapter(Context context) {
		this.context = context;
		this.inflater=LayoutInflater.from(context);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public Object getItem(int position) {
		return getStatus2(position);
	}
	@Override
	public int getCount() {
		if(statuses==null){
			return 0;
		}
		else
		return statuses.size();
	}
	public AticleStatuBean getStatus2(int position){
		return statuses.get(position);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		StatusDropdownViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.duke_article_item_myspinner_dropdown, null);
			holder = new StatusDropdownViewHolder();
			holder.valueView=(TextView) convertView.findViewById(R.id.text1);
			holder.nameView = (TextView) convertView.findViewById(R.id.text0);
			holder.colorView=convertView.findViewById(R.id.v_label);
			holder.itemLayout=convertView.findViewById(R.id.layout_pop_item);
			convertView.setTag(holder);
		} else {
			holder = (StatusDropdownViewHolder) convertView.getTag();
		}

		holder.nameView.setText(getStatus2(position).getName());
		if(selectedIndex==position){
			holder.itemLayout.setBackgroundResource(R.drawable.duke_article_shape_conner_gray_bg_nostroke);
		}else{
			// Every non-selected row resets its background explicitly, because a recycled view may
			// still carry the highlight.
			holder.itemLayout.setBackgroundColor( context.getResources().getColor(R.color.transparent));
		}
		holder.valueView.setText(getStatus2(position).getValue()+"条");

		// mutate() keeps the color change on this row's marker only. The marker background must be
		// a GradientDrawable.
		GradientDrawable background = (GradientDrawable) holder.colorView.getBackground().mutate();
		//第一项不显示颜色标记
		if(position!=0){
			// getStatus must be an integer string; status 7, for example, gives the marker
			// 0xff47cd05.
			background.setColor(ArticleAdapter2.getStatusTextColor(Integer.valueOf(getStatus2(position).getStatus())));
		}
		else{
			// Color 0 is fully transparent, which hides the marker while keeping its space.
			background.setColor(0);

		}
	    return convertView;
	}
	public class StatusDropdownViewHolder {
		public TextView nameView;
		TextView valueView;
		View colorView;
		LinearLayout itemLayout;
		ImageView iconView;
	}
	
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public void setStatuses(List<AticleStatuBean> statuses) {
		this.statuses = statuses;
		this.notifyDataSetChanged();
	}
}
