/*
 * Backs a dropdown of fixed labels, each row showing its label on the left and a count on the
 * right, taken from an AticleCount bean. The row at selectNum gets a translucent highlight.
 * setSelectNum and setCountBean only store state and do not notify, so the caller must refresh the
 * list to show them. Rows reuse inflated views through the ViewHolder kept in each view's tag.
 */
package com.norridex.duke.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norridex.duke.R;
import com.norridex.duke.model.AticleCount;

/**
 * @Description: 适配器
 */
public class MyspinnerAdapter_backup extends BaseAdapter {

	Context context;
	String[] list;
	LayoutInflater inflater;
	/**
	 * Index of the highlighted row; it defaults to 0, so the first row starts highlighted.
	 */
	private int selectNum = 0;
	private AticleCount countBean;
	public MyspinnerAdapter_backup(Context context, String[] list) {
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.length;
	}

	@Override
	public Object getItem(int position) {
		return list[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// Views are looked up once per new row and cached on its tag, so a recycled row skips
			// findViewById.
			convertView = inflater.inflate(R.layout.myspinner_dropdown_items, null);
			viewHolder = new ViewHolder();
			viewHolder.textView = (TextView) convertView.findViewById(R.id.text1);
			viewHolder.textViewLeft = (TextView) convertView.findViewById(R.id.text0);
			viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.layout_pop_item);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.textViewLeft.setText(list[position]);
		// The background is set in both branches because a recycled row may still carry the
		// highlight from the position it showed before.
		if(selectNum == position){
			viewHolder.layout.setBackgroundColor(context.getResources().getColor(R.color.transparent_black_30));
		}else{
			viewHolder.layout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
		}
		
		// Positions 0 to 6 read the bean's counts in order: total, used, unpass, prepass, prepub,
		// passing, passed. Any other position, a null bean or a null getter result shows 0. For
		// example, position 2 with getUnpass_num() of 5 shows "5".
		Integer count = 0;
		switch (position) {
		case 0:
			if (countBean != null) {
				count = countBean.getTotal_num();
			}
			break;
		case 1:
			if (countBean != null) {
				count = countBean.getUsed_num();
			}
			break;
		case 2:
			if (countBean != null) {
				count = countBean.getUnpass_num();
			}
			break;
		case 3:
			if (countBean != null) {
				count = countBean.getPrepass_num();
			}
			break;
		case 4:
			if (countBean != null) {
				count = countBean.getPrepub_num();
			}
			break;
		case 5:
			if (countBean != null) {
				count = countBean.getPassing_num();
			}
			break;
		case 6:
			if (countBean != null) {
				count = countBean.getPassed_num();
			}
			break;
		}

		// Concatenating with "" turns the Integer into the text the TextView expects.
		viewHolder.textView.setText(""+(count != null ? count : 0)); 
		return convertView;
	}

	public void setSelectNum(int position){
		this.selectNum = position;
	}
	public class ViewHolder {
		TextView textView;
		public TextView textViewLeft;
		ImageView img;
		LinearLayout layout;
	}
	public AticleCount getCountBean() {
		return countBean;
	}
	public void setCountBean(AticleCount countBean) {
		this.countBean = countBean;
	}

}
