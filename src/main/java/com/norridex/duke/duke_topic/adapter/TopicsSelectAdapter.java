/*
 * Fills a dropdown or list with topic statuses. Each row shows a status name on the left and its
 * count on the right, and the row at selectNum gets a highlighted background. The list is supplied
 * through setCountBean, which also refreshes the view. setSelectNum only stores the index, so the
 * highlight moves on the next redraw. Row views are reused through a tag-stored ViewHolder, so
 * each bind must set every visual field again.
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

public class TopicsSelectAdapter extends BaseAdapter {

    Context context;
    List<TopicStatusBean> list;
    LayoutInflater inflater;

    public TopicsSelectAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // With no list yet, the adapter reports zero rows. This keeps getItem and getView from
        // being called before setCountBean.
        if (list == null)
            return 0;
        return list.size();
    }

    @Override
    public TopicStatusBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is its position, so ids are not stable if the list is reordered.
        return i;
    }

    /**
     * Defaults to 0, so the first row is highlighted until another index is set.
     */
    private int selectNum = 0;

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh = null;
        // Inflates and caches the child views only for a new row. A recycled row gets its holder
        // back from the view tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.duke_topic_item_myspinner_dropdown, null);
            vh = new ViewHolder();
            vh.textView = (TextView) convertView.findViewById(R.id.text1);
            vh.textViewLeft = (TextView) convertView.findViewById(R.id.text0);
            vh.layout = (LinearLayout) convertView.findViewById(R.id.layout_pop_item);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.textViewLeft.setText(getItem(position).getName());
        // Both branches set a background, so a recycled row never keeps a previous row's
        // highlight.
        if (selectNum == position)
            vh.layout.setBackgroundResource(R.drawable.duke_topic_shape_conner_gray_bg_nostroke);
        else
            vh.layout.setBackgroundColor(context.getResources().getColor(R.color.transparent));

        vh.textView.setText(getItem(position).getNum());

        return convertView;
    }

    /**
     * Keeps the caller's list reference and redraws at once. Later changes to that list show only
     * after another notify.
     */
    public void setCountBean(List<TopicStatusBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    public class ViewHolder {
        public TextView textViewLeft;
        public TextView textView;
        ImageView img;
        LinearLayout layout;

    }

}
