/*
 * Shows a mixed list of heading rows and category rows. Each SendResultEntity item becomes a
 * heading with an image and a name, and every other item is read as a List<String> and shown as a
 * horizontal strip. Each strip holds a nested CategoryItemAdapter that places an image view
 * between consecutive strings. The outer adapter creates the nested adapter the first time a strip
 * holder is bound and afterwards refills it in place, so recycled holders keep their recycler,
 * layout manager and settings.
 */
package com.norridex.duke.rmtpublish.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norridex.duke.rmtpublish.R2;
import com.dorrolor.manager.R;
import com.norridex.duke.duke_common.base.helper.ImageLoader2;
import com.dorrolor.manager.base.BaseRecyclerAdapter;
import com.dorrolor.manager.base.BaseViewHolder;
import com.dorrolor.manager.bean.SendResultEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择栏目列表
 */

public class SelectCategoryAdapter extends BaseRecyclerAdapter {

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_TREE = 1;

    /**
     * Kept as given, so changes to the caller's list need a notify call. Each entry must be a
     * SendResultEntity or a List<String>, because the strip branch casts without checking.
     */
    private List<Object> items;

    public SelectCategoryAdapter(@NonNull List<Object> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEAD) {
            View view = inflater.inflate(R.layout.item_a_tree_result_head, parent, false);
            viewHolder = new HeadHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_a_tree_result_recycer, parent, false);
            viewHolder = new TreeResultHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadHolder) {
            bindHead((HeadHolder) holder, position);
        } else if (holder instanceof TreeResultHolder) {
            bindTreeResult((TreeResultHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is decided per item by instanceof, so any other item, including null, becomes a
        // TYPE_TREE row.
        return items.get(position) instanceof SendResultEntity ? TYPE_HEAD : TYPE_TREE;
    }

    private void bindHead(@NonNull HeadHolder holder, int position) {
        SendResultEntity entity = (SendResultEntity) items.get(position);
        ImageLoader2.loadImage(entity.getImage(), holder.mIVPic, R.mipmap.test_3);
        holder.mTVName.setText(entity.getName());
    }

    private void bindTreeResult(@NonNull TreeResultHolder holder, int position) {
        List<String> list = (List) items.get(position);
        RecyclerView mRecyclerView = holder.mRecyclerView;
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        // Setup happens once, on a holder's first bind. Turning off nested scrolling and focus
        // leaves scrolling and focus to the outer list instead of the horizontal strip.
        if (adapter == null) {
            mRecyclerView.setAdapter(new CategoryItemAdapter(list));
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setFocusable(false);
            mRecyclerView.setFocusableInTouchMode(false);
        } else {
            ((CategoryItemAdapter) adapter).replaceItems(list);
        }
    }

    static class HeadHolder extends BaseViewHolder {

        /**
         * Filled by ButterKnife from these R2 ids; the fields stay null until the holder has been
         * bound.
         */
        @BindView(R2.id.i_a_tree_head_iv_pic)
        ImageView mIVPic;

        @BindView(R2.id.i_a_tree_head_tv_name)
        TextView mTVName;

        HeadHolder(View itemView) {
            super(itemView);
        }
    }

    static class TreeResultHolder extends BaseViewHolder {
        @BindView(R2.id.i_a_tree_result_recycler)
        RecyclerView mRecyclerView;

        TreeResultHolder(View itemView) {
            super(itemView);
        }
    }

    private static class CategoryItemAdapter extends RecyclerView.Adapter {

        private static final int VIEW_TYPE_TEXT = 0;
        private static final int VIEW_TYPE_IMAGE = 1;

        private List<String> items = new ArrayList<>();

        public CategoryItemAdapter(List<String> items) {
            // Copies the list, so later changes to the caller's list reach this adapter only
            // through replaceItems.
            this.items.addAll(items);
        }

        public void replaceItems(List<String> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == VIEW_TYPE_IMAGE) {
                View view = inflater.inflate(R.layout.item_item_a_tree_result_recycler_iv, parent, false);
                viewHolder = new ImageItemHolder(view);
            } else {
                View view = inflater.inflate(R.layout.item_item_a_tree_result_recycler_tv, parent, false);
                viewHolder = new TextItemHolder(view);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Image rows are not bound and keep their layout as inflated.
            if (holder instanceof TextItemHolder) {
                TextView textView = (TextView) holder.itemView;
                // Text rows sit at even positions, so position / 2 gives the string index.
                textView.setText(items.get(position / 2));
            }
        }

        @Override
        public int getItemCount() {
            // Interleaves n strings with n - 1 images. For ["A","B","C"] the count is 5: positions
            // 0, 2 and 4 show A, B and C, and positions 1 and 3 are images.
            return items.size() * 2 - 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Even positions give 0 and odd positions give 1, which match VIEW_TYPE_TEXT and
            // VIEW_TYPE_IMAGE by value.
            return position % 2;
        }

        static class ImageItemHolder extends BaseViewHolder {

            public ImageItemHolder(View itemView) {
                super(itemView);
            }
        }

        static class TextItemHolder extends BaseViewHolder {

            public TextItemHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
