/*
 * Supplies ten message rows to the message list. onCreateViewHolder hands off to
 * createMessageHolder, which inflates item_a_message into a MessageHolder.
 * MessageRVAdapter$MessageHolder_ViewBinding assigns that holder's time and title fields.
 * getItemCount is fixed, and onBindItem only passes to the base adapter, so this class writes no
 * text into the rows.
 */
package com.dorrolor.manager.message;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrolor.manager.R;
import com.dorrolor.manager.base.BaseRecyclerAdapter;
import com.dorrolor.manager.base.BaseViewHolder;

/**
 * 消息中心adapter
 */

public class MessageRVAdapter extends BaseRecyclerAdapter<Object, MessageRVAdapter.MessageHolder> {


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The override must return the wider RecyclerView.ViewHolder type, while
        // createMessageHolder keeps the concrete MessageHolder type for its callers.
        return createMessageHolder(parent, viewType);
    }

    @NonNull
    public MessageHolder createMessageHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params to the row
        // without adding it to the parent, which RecyclerView requires.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_a_message, parent, false);
        return new MessageHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count does not depend on any item list, so the list always shows ten rows.
        return 10;
    }

    @Override
    public void onBindItem(final MessageHolder holder, final int position) {
        super.onBindItem(holder, position);
    }

    /**
     * The fields stay non-private so that the generated binding class in this package can assign
     * them.
     */
    static class MessageHolder extends BaseViewHolder {

        @BindView(R.id.i_a_message_tv_time)
        TextView mTVTime;

        @BindView(R.id.i_a_message_title)
        TextView mTVTitle;

        MessageHolder(View view) {
            super(view);
        }
    }
}
