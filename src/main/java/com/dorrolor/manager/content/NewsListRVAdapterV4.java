/*
 * Turns a list of NewsEntity items into single-layout RecyclerView rows. Each row shows a title,
 * an id-and-date line, a picture and a creator-and-channel line. Every row has one operate image,
 * and its clicks go to itemClickListener along with the position recorded at the last bind. The
 * two permission flags read in the constructor are not applied to the rows. Callers pass their own
 * views to updateOperateVisibility to have them shown or hidden.
 */
package com.dorrolor.manager.content;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norridex.android.common.util.DateUtils;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.base.helper.ReviewListChecker;
import com.dorrolor.manager.R;
import com.dorrolor.manager.R2;
import com.norridex.duke.duke_common.base.helper.ImageLoader2;
import com.dorrolor.manager.base.BaseRecyclerAdapter;
import com.dorrolor.manager.base.BaseRecyclerAdapter.OnItemClickListener;
import com.dorrolor.manager.base.BaseViewHolder;
import com.dorrolor.manager.bean.NewsEntity;

import java.util.List;

public class NewsListRVAdapterV4 extends BaseRecyclerAdapter<NewsEntity, RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_PIC_LARGE = 0x01;
    private static final int VIEW_TYPE_PIC_RIGHT = 0x02;
    private boolean canRetract;
    private boolean canSendAll;
    /**
     * This field is separate from the listener passed to super. Only this one reaches the operate
     * image.
     */
    public OnItemClickListener itemClickListener;

    public NewsListRVAdapterV4(OnItemClickListener listener, List<NewsEntity> list) {
        super(listener);
        items = list;
        canSendAll = ReviewListChecker.isInReviewList("wechat:news:sendAll");
        canRetract = ReviewListChecker.isInReviewList("wechat:news:retract");
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        int resId = R.layout.item_f_news_list_pic_rightv4;
        View view = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
        // The holder copies the listener at creation. Call setItemClickListener before rows are
        // created, because replacing it later leaves existing holders with the old value.
        return new NewsListViewRightHolder(view, itemClickListener);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        super.onBindItem(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsListViewRightHolder) {
            bindRightHolder((NewsListViewRightHolder) holder, position);
        }
        super.onBindViewHolder(holder, position);
    }

    private void bindRightHolder(@NonNull NewsListViewRightHolder holder, int position) {
        try {
            NewsEntity entity = items.get(position);
            holder.tvTitle.setText(entity.getTitle());
            // For a shared content id of 12, the text starts "ID12", then a run of spaces, then
            // the publish date as formatted by DateUtils.formatDate.
            holder.tv_id.setText("ID" + entity.getSharedcontentid() + "       " + DateUtils.formatDate(entity.getPublishDate()));
            ImageLoader2.displayImage(entity.getImage(), holder.mPic, R.drawable.duke_common_default_img);
            // Creator and category are joined the same way. A null object value in the
            // concatenation appears as the text "null" rather than throwing.
            holder.tvChannel.setText(entity.getCreateName() + "       " + entity.getCategoryName());
            // This is the value the operate image's click handler reports. It is written only
            // after the lines above have succeeded.
            holder.position = position;
            CommonApplication.applyFontSize(new TextView[]{holder.tvTitle});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows or hides caller-owned views according to the two flags. When a permission is missing,
     * both views of its pair are hidden. When it is granted, only the first view is made visible
     * and the second keeps its current visibility. For example, canSendAll true and canRetract
     * false makes mGroupSend visible, leaves mGroupSend1 untouched, and hides mCancel and
     * mCancel1.
     */
    public void updateOperateVisibility(View mGroupSend, View mCancel, View mGroupSend1, View mCancel1) {
        if (canSendAll) {
            mGroupSend.setVisibility(View.VISIBLE);
        } else {
            mGroupSend.setVisibility(View.GONE);
            mGroupSend1.setVisibility(View.GONE);
        }
        if (canRetract) {
            mCancel.setVisibility(View.VISIBLE);
        } else {
            mCancel.setVisibility(View.GONE);
            mCancel1.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_PIC_RIGHT;
    }

    static class NewsListViewRightHolder extends BaseViewHolder {
        @BindView(R2.id.tv_id)
        TextView tv_id;
        @BindView(R2.id.iv_operate)
        ImageView iv_operate;
        @BindView(R2.id.i_f_news_list_editor)
        TextView tvType;
        @BindView(R2.id.i_f_news_list_title)
        TextView tvTitle;
        @BindView(R2.id.i_f_news_list_channel)
        TextView tvChannel;
        @BindView(R2.id.i_f_news_list_pic)
        ImageView mPic;
        /**
         * Written by bindRightHolder on each bind and read by the click handler, so a click
         * reports the position from the most recent bind.
         */
        int position;

        OnItemClickListener itemClickListener;

        NewsListViewRightHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView);
            // 这里用外层的监听。
            this.itemClickListener = itemClickListener;
            // The click listener is attached once per holder, not on every bind. It reads position
            // and itemClickListener only when clicked, so a null listener makes the click do
            // nothing.
            iv_operate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (position != -1 && NewsListViewRightHolder.this.itemClickListener != null)
                        NewsListViewRightHolder.this.itemClickListener.onItemClick(view, position);
                }
            });
        }
    }
}
