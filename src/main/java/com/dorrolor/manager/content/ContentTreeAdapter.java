/*
 * A tree adapter built on base class f that renders each node as an optional icon and a title.
 * Rows whose b() returns -1 hide the icon and use a 15sp title. Other rows show b() as an image
 * resource with an 18sp title. Every row uses the same layout, whatever its view type.
 */
package com.dorrolor.manager.content;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrolor.manager.R;
import com.multilevel.treelist.f;

import java.util.List;

/**
 * 稿件树选择适配器
 */

public class ContentTreeAdapter extends f {



    public ContentTreeAdapter(RecyclerView mTree, Context context, List<com.multilevel.treelist.b> mDatas, int defaultExpandLevel, int expandIcon, int collapseIcon) {
        super(mTree, context, mDatas, defaultExpandLevel, expandIcon, collapseIcon);
    }


    public ContentTreeAdapter(RecyclerView mTree, Context context, List<com.multilevel.treelist.b> mDatas, int defaultExpandLevel) {
        super(mTree, context, mDatas, defaultExpandLevel);
    }

    /**
     * Both branches set the visibility and the text size because a recycled holder keeps the
     * values of the row it last showed. setTextSize(float) takes sp units.
     */
    @Override
    public void a(final com.multilevel.treelist.b node, RecyclerView.ViewHolder holder, final int position) {
        ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
        if (node.b() == -1) {
            contentViewHolder.icon.setVisibility(View.INVISIBLE);
            contentViewHolder.title.setTextSize(15);

        } else {
            contentViewHolder.icon.setVisibility(View.VISIBLE);
            contentViewHolder.icon.setImageResource(node.b());
            contentViewHolder.title.setTextSize(18);
        }
        contentViewHolder.title.setText(node.e());

    }

    /**
     * viewType is ignored, so every row inflates item_a_tree_contentv4.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_a_tree_contentv4, parent, false);
        return new ContentViewHolder(view);
    }

    /**
     * Looks up the icon and title once per holder by their ids in the row layout.
     */
    static class ContentViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView title;

        public ContentViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.i_a_tree_controller);
            title = itemView.findViewById(R.id.i_a_tree_name);
        }
    }
}
