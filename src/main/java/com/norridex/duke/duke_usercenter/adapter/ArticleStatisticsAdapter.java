/*
 * Feeds an AdapterView with AticleStatuBean rows, each shown as a name and a value tinted with the
 * bean's own color string. The adapter owns its list: the mutators copy elements into it and call
 * notifyDataSetChanged, and getView reads the list by position.
 */
package com.norridex.duke.duke_usercenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norridex.duke.duke_common.model.article.AticleStatuBean;
import com.norridex.duke.duke_usercenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 稿件统计
 */
public class ArticleStatisticsAdapter extends BaseAdapter {
    protected int position;
    private Context context;
    private List<AticleStatuBean> items = new ArrayList<>();

    public ArticleStatisticsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public AticleStatuBean getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not identify a bean once replaceItems or clearItems
        // changes the contents.
        return position;
    }

    @Override
    public View getView(int position, View rootView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A ViewHolder is inflated and cached in the tag only for a new view, and recycled views
        // reuse its looked-up TextViews.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(
                    R.layout.duke_usercenter_item_list_aticle_statistically, parent, false);
            viewHolder = new ViewHolder(rootView);
            rootView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rootView.getTag();
        }
        AticleStatuBean aticle = items.get(position);
        // Concatenation turns a null name or value into the text "null" instead of failing.
        viewHolder.nameView.setText("" + aticle.getName());
        viewHolder.valueView.setText(aticle.getValue() + "");
        // Color.parseColor throws IllegalArgumentException for a color string it does not
        // recognize.
        viewHolder.valueView.setTextColor(Color.parseColor(aticle.getColor()));
        return rootView;
    }

    static class ViewHolder {
        TextView nameView;
        TextView valueView;

        ViewHolder(View rootView) {
            nameView = (TextView) rootView.findViewById(R.id.title);
            valueView = (TextView) rootView.findViewById(R.id.count);
        }
    }

    public void addItems(List<AticleStatuBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Clearing first makes the rows exactly the given list, whereas addItems appends and keeps any
     * duplicates.
     */
    public void replaceItems(List<AticleStatuBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }
}
