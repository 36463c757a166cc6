/*
 * Shows a list of ChannelBean names in a dialog with the TextDialog style, plus a confirm text
 * that only closes it. Channels can be supplied through setChannels before or after the dialog is
 * shown. onCreate builds the RecyclerView and adapter and loads whatever list is already stored,
 * and later calls push the new list into the existing adapter. Rows display only the channel name
 * and respond to no taps.
 */
package com.norridex.duke.duke_common.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norridex.android.common.base.BaseAdapter2;
import com.norridex.android.common.base.BaseViewHolder;
import com.norridex.duke.duke_common.R;
import com.norridex.duke.duke_common.model.topic.ChannelBean;

import java.util.List;

/////////////频道选择

public class ChannelDialog extends Dialog {
    TextView confirmButton;
    RecyclerView recyclerView;
    ChannelAdapter adapter;
    /**
     * Holds the latest list from setChannels. It may be null until set, in which case onCreate
     * leaves the adapter without data.
     */
    List<ChannelBean> channels;
    Context hostContext;

    /**
     * hostContext is set by both constructors. onCreate uses it for the layout manager and the
     * adapter.
     */
    public ChannelDialog(Context context) {
        super(context, R.style.TextDialog);
        hostContext = context;
    }

    /**
     * Lets subclasses pick a style other than R.style.TextDialog.
     */
    protected ChannelDialog(Context context, int theme) {
        super(context, theme);
        hostContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_dialog);
        confirmButton = (TextView) findViewById(R.id.txt_confirm);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(hostContext));
        // 选项
        adapter = new ChannelAdapter(hostContext);
        // Covers setChannels having run before the dialog was first shown, when no adapter existed
        // yet to receive the list.
        if (channels != null) {
            adapter.setDatas(channels);
        }
        recyclerView.setAdapter(adapter);


        // Confirm reports nothing back and only dismisses, so callers get no selection from this
        // dialog.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChannelDialog.this.dismiss();
            }
        });
    }


    public void setChannels(List<ChannelBean> channels) {
        this.channels = channels;
        // Before onCreate the adapter is null, so the list is only stored and applied later. After
        // onCreate the adapter is refreshed straight away.
        if (adapter != null) {
            adapter.setDatas(this.channels);
            adapter.notifyDataSetChanged();
        }

    }


    class ChannelAdapter extends BaseAdapter2<ChannelBean> {

        public ChannelAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public ChannelViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            // A null click listener is passed, so row taps have no handler.
            ChannelViewHolder holder = new ChannelViewHolder(context, parent,
                    null);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            ChannelBean item = getItem(position);
            // Guards the cast. Holders from createHolder are ChannelViewHolder, so this check
            // always passes here.
            if (holder instanceof BaseViewHolder) {
                BaseViewHolder vh =
                        (BaseViewHolder) holder;

                vh.bindData(item, position);
            }

        }

    }

    class ChannelViewHolder extends BaseViewHolder {

        TextView nameView;

        @Override
        public void bindData(Object o, int position) {
            // The cast assumes the adapter binds only ChannelBean items, which ChannelAdapter
            // does.
            ChannelBean t = (ChannelBean) o;
            bindView(t, position);
        }

        public ChannelViewHolder(Context mContext,
                                 ViewGroup parent, View.OnClickListener mOnclickListener) {
            super(LayoutInflater.from(mContext).inflate(
                    R.layout.text_item, parent, false));
            this.mContext = mContext;
            itemView.setOnClickListener(mOnclickListener);
            this.mOnclickListener = mOnclickListener;
            initView();

        }

        @Override
        public void initView() {
            nameView = (TextView) itemView.findViewById(R.id.tv_name);


        }

        public void bindView(ChannelBean item, int position) {
            // Shows just the channel name; no other ChannelBean field is displayed.
            nameView.setText(item.getChannel_name());

        }

    }
}
