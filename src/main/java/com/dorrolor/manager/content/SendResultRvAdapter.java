/*
 * Draws the flat list built by SendResultActivity. SendResultEntity items become head rows with an
 * image and a name, and every other item is cast to a list of strings and shown in its own
 * horizontal nested list. The items list is shared with the activity, which appends to it and
 * calls notifyDataSetChanged. Each recycled nested row gets a StringListAdapter once and
 * afterwards only new strings; that adapter interleaves image-only views between its text views.
 */
package com.dorrolor.manager.content;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrolor.manager.R;
import com.norridex.duke.duke_common.base.helper.ImageLoader2;
import com.dorrolor.manager.base.BaseRecyclerAdapter;
import com.dorrolor.manager.base.BaseViewHolder;
import com.dorrolor.manager.bean.SendResultEntity;

import java.util.ArrayList;
import java.util.List;

public class SendResultRvAdapter extends BaseRecyclerAdapter {
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_TREE = 1;

    /**
     * The caller's list is kept, not copied, so rows appended there show up after a notify.
     */
    private List<Object> items;

    public SendResultRvAdapter(@NonNull List<Object> items) {
        this.items = items;
    }

    private static class StringListAdapter extends RecyclerView.Adapter {
        private static final int TYPE_TEXT = 0;
        private static final int TYPE_IMAGE = 1;
        /**
         * Unlike the outer adapter, this one copies the strings into its own list, so changes to
         * the source list are not seen until setItems is called.
         */
        private List<String> items = new ArrayList<>();

        public StringListAdapter(List<String> items) {
            this.items.addAll(items);
        }

        public void setItems(List<String> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            BaseViewHolder holder;
            if (viewType == TYPE_IMAGE) {
                View view = inflater.inflate(R.layout.item_item_a_tree_result_recycler_iv, parent, false);
                holder = new ImageViewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.item_item_a_tree_result_recycler_tv, parent, false);
                holder = new TextViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Only text holders receive data; image holders show their inflated layout unchanged.
            if (holder instanceof TextViewHolder) {
                TextView textView = (TextView) holder.itemView;
                // Text rows sit at even positions, so position/2 maps back to the string. With
                // three strings, positions 0, 2 and 4 read strings 0, 1 and 2.
                textView.setText(items.get(position/2));
            }
        }

        // text items at even positions, image separators between them
        @Override
        public int getItemCount() {
            // n strings give 2n-1 rows; for example, 3 strings give 5 rows: text, image, text,
            // image, text.
            return items.size()*2-1;
        }

        @Override
        public int getItemViewType(int position) {
            // Even positions give 0, which is TYPE_TEXT, and odd positions give 1, which is
            // TYPE_IMAGE.
            return position%2;
        }

        static class TextViewHolder extends BaseViewHolder {
            public TextViewHolder(View itemView) {
                super(itemView);
            }
        }

        static class ImageViewHolder extends BaseViewHolder {
            public ImageViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseViewHolder holder;
        // Any type other than TYPE_HEAD gets the nested list layout.
        if (viewType == TYPE_HEAD) {
            View view = inflater.inflate(R.layout.item_a_tree_result_head, parent, false);
            holder = new HeadHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_a_tree_result_recycer, parent, false);
            holder = new TreeResultHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadHolder) {
            bindHeadHolder((HeadHolder) holder, position);
        } else if (holder instanceof TreeResultHolder) {
            bindTreeHolder((TreeResultHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The row type follows the runtime class: a SendResultEntity is a head row and any other
     * object is a tree row.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof SendResultEntity) {
            return TYPE_HEAD;
        } else {
            return TYPE_TREE;
        }
    }

    static class HeadHolder extends BaseViewHolder {
        @BindView(R.id.i_a_tree_result_ll_iv)
        ImageView mIVPic;
        @BindView(R.id.i_a_tree_result_ll_tv)
        TextView mTVName;
        HeadHolder(View itemView) {
            super(itemView);
        }
    }

    static class TreeResultHolder extends BaseViewHolder {
        @BindView(R.id.i_a_tree_result_recycler)
        RecyclerView mRecyclerView;

        TreeResultHolder(View itemView) {
            super(itemView);
        }
    }

    private void bindHeadHolder(@NonNull HeadHolder holder, int position) {
        SendResultEntity entity = (SendResultEntity) items.get(position);
        ImageLoader2.loadImage(entity.getImage(), holder.mIVPic, R.mipmap.test_3);
        holder.mTVName.setText(entity.getName());
    }

    /**
     * Holders are recycled, so a holder whose nested list has no adapter yet gets a
     * StringListAdapter and a horizontal layout manager, with nested scrolling and focus turned
     * off so the inner list does not take focus. On reuse only setItems is called, which copies
     * the new strings and refreshes the inner list.
     */
    private void bindTreeHolder(@NonNull TreeResultHolder holder, int position) {
        // This is an unchecked cast: every item that is not a SendResultEntity must be a
        // List<String>, or a ClassCastException is thrown when that item's strings are read.
        List<String> names = (List<String>) items.get(position);
        RecyclerView recyclerView = holder.mRecyclerView;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            recyclerView.setAdapter(new StringListAdapter(names));
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setFocusable(false);
            recyclerView.setFocusableInTouchMode(false);
        } else {
            ((StringListAdapter) adapter).setItems(names);
        }
    }
}
