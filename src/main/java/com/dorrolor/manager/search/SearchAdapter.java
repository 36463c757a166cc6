/*
 * RecyclerView adapter for the search type grid. Each row inflates item_search_type. Its holder
 * shows the item's text and sets the TextView's selected state from SearchItem.isSelected, so the
 * layout's selected styling does the highlighting. Clicks go through the adapter's
 * onClickListener.
 */
package com.dorrolor.manager.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norridex.android.common.base.BaseAdapter2;
import com.norridex.android.common.base.BaseViewHolder;
import com.dorrolor.manager.R;

/**
 * 搜索类型网格：每项一个文字，选中项高亮
 */
public class SearchAdapter extends BaseAdapter2<SearchItem> {

    public SearchAdapter(Context context) {
        // context is not declared here. It is inherited from BaseAdapter2 and set here so rows can
        // be inflated.
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params. The RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_type, parent, false);
        return new SearchTypeHolder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((SearchTypeHolder) holder).bindData(getItem(position), position);
    }

    class SearchTypeHolder extends BaseViewHolder<SearchItem> {
        TextView typeText;

        SearchTypeHolder(View itemView) {
            super(itemView);
            initView();
        }

        @Override
        public void initView() {
            typeText = itemView.findViewById(R.id.tv_search_type);
            // The listener is set once per holder, not on each bind, so a recycled row keeps the
            // same listener.
            setOnclickListener(onClickListener);
        }

        @Override
        public void bindData(SearchItem item, int position) {
            typeText.setText(item.getText());
            // Applied on every bind, so a recycled row never keeps the highlight of the item it
            // showed before.
            typeText.setSelected(item.isSelected());
        }
    }
}
