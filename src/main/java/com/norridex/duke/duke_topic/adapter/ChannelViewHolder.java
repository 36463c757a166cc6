/*
 * Row holder for a channel list item. Taps anywhere on the row go to the given listener, and the
 * row shows the channel's name in its centered title.
 */
package com.norridex.duke.duke_topic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norridex.duke.duke_common.adapter.BaseViewHolder;
import com.norridex.duke.duke_common.model.topic.ChannelBean;
import com.norridex.duke.duke_topic.R;
import com.evnoto.util.ObjTool;

public class ChannelViewHolder extends BaseViewHolder<ChannelBean>{

    TextView tv_title;
    public ChannelViewHolder(Context mContext, ViewGroup parent, View.OnClickListener mOnclickListener) {
        // The row is inflated against parent without being attached, since the owning list
        // attaches rows itself; initView runs afterwards because it needs itemView.
        super(LayoutInflater.from(mContext).inflate(R.layout.duke_topic_select_channel_item, parent, false));
        this.mContext = mContext;
        itemView.setOnClickListener(mOnclickListener);
        this.mOnclickListener = mOnclickListener;
        initView();
    }

    @Override
    public void initView() {
        tv_title = (TextView)itemView.findViewById(R.id.title_center);
    }

    @Override
    public void bindData(ChannelBean item) {
        // An item that ObjTool.isNotNull rejects leaves the title from the last bind in place.
        if(!ObjTool.isNotNull(item)){
            return;
        }
        if(!(item instanceof ChannelBean)){
            return;
        }
        tv_title.setText(item.getChannel_name());
    }
}
