/*
 * Feeds a dropdown of topic statuses, each row showing a status name on the left and its count
 * with a 条 suffix on the right. setCountBean swaps in the list and refreshes. setSelectNum marks
 * one position, whose row gets a gray rounded background while the others stay transparent. Rows
 * are recycled through a ViewHolder stored as the view's tag.
 */
package com.norridex.duke.duke_topic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norridex.duke.duke_common.model.topic.TopicStatusBean;
import com.norridex.duke.duke_topic.R;

import java.util.List;

public class MyspinnerAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<TopicStatusBean> list ;

    /**
     * Position of the highlighted row; it defaults to the first row.
     */
    private int selectNum = 0;

    public class ViewHolder {
        public TextView textViewLeft;
        TextView textView;
        LinearLayout layout;
        ImageView img;
    }

    /**
     * Only stores the index, so rows already on screen keep their background until the adapter
     * redraws them.
     */
    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public MyspinnerAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Before setCountBean is called, or after it is given null, the dropdown has no rows.
        if(list == null){
            return 0;
        }
        return list.size();
    }

    @Override
    public TopicStatusBean getItem(int position) {
        return list.get(position);
    }

    public void setCountBean(List<TopicStatusBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh view gets its holder stored as the tag, and a recycled view reuses that holder,
        // so the view lookups run once per view.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.duke_topic_item_myspinner_dropdown, null);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.text1);
            holder.textViewLeft = (TextView) convertView.findViewById(R.id.text0);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.layout_pop_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textViewLeft.setText(getItem(position).getName());
        // Both branches set the background, so a recycled row never keeps the highlight of the
        // position it last showed.
        if (selectNum == position) {
            holder.layout.setBackgroundResource(R.drawable.duke_shape_conner_gray_bg_nostroke);
        } else{
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }
        // For example, a value of 12 shows as 12条.
        holder.textView.setText(getItem(position).getValue()+"条");
        return convertView;
    }


}
