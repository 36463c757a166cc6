/*
 * Row holder for a channel picker list: it inflates the channel item layout, sends clicks on the
 * whole row to the given listener and shows the channel's name.
 */
package com.norridex.duke_article.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norridex.duke.duke_common.adapter.BaseViewHolder;
import com.norridex.duke.duke_common.model.topic.ChannelBean;
import com.norridex.duke_article.R;
import com.evnoto.util.ObjTool;

public class ChannelViewHolder2  extends BaseViewHolder {
    TextView  titleView;

    @Override
    public void bindData(Object t) {
        // The cast happens here, so bindChannel's instanceof check only ever sees a ChannelBean or
        // null.
        bindChannel((ChannelBean) t);
    }

    public ChannelViewHolder2(Context context, ViewGroup parent, View.OnClickListener onClickListener) {
        super(LayoutInflater.from(context).inflate(R.layout.duke_article_select_channel_item, parent, false));
        mContext = context;
        itemView.setOnClickListener(onClickListener);
        mOnclickListener = onClickListener;
        // Runs last so titleView is found before any bindData call.
        initView();
    }

    @Override
    public void initView() {
        titleView = (TextView) itemView.findViewById(R.id.title_center);

    }


    public void bindChannel(ChannelBean item) {
        if (!ObjTool.isNotNull(item)) return;
        if (!(item instanceof ChannelBean)) return;
        titleView.setText(item.getChannel_name());

    }


}
