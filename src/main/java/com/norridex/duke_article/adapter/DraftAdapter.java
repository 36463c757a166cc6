/*
 * Binds AticleBean drafts to RecyclerView rows inflated from duke_article_item_draft, each wrapped
 * in a DraftViewHolder. Binding follows the article list's mode rules, with these exceptions: a
 * watermark image appears when yuliu1 is "1", and the time is formatted by the duke_common
 * DateUtils.formatSecondsString. Mode 2 has no per-position margin, and the status branch has no
 * reporter line and no fallback background. addItems appends to the backing list and clear empties
 * it, each followed by a full redraw, and getItem and getItemId index that list by position.
 */
package com.norridex.duke_article.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norridex.duke.duke_common.base.helper.ContentStatusUtils;
import com.norridex.duke.duke_common.base.helper.DateUtils;
import com.norridex.duke.duke_common.model.article.AticleBean;
import com.norridex.duke.duke_common.model.article.AticleStatuBean;
import com.norridex.duke_article.R;
import com.evnoto.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class DraftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Values 1 and 2 select their own label handling; any other value takes the status branch, and
     * 0 additionally toggles the top corner images.
     */
    protected int mode;
    private List<AticleBean> articles = new ArrayList<>();
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createDraftViewHolder(parent, i);
    }


    public DraftAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside 0 to getItemCount() - 1.
     */
    public AticleBean getItem(int i) {
        return articles.get(i);
    }



    public DraftViewHolder createDraftViewHolder(ViewGroup parent, int i) {
        // Inflating against the parent keeps the root layout params from the item XML.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.duke_article_item_draft, parent, false);
        return new DraftViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DraftViewHolder holde1 = (DraftViewHolder) holder;
        AticleBean bean = articles.get(position);
        // Mode 0 hides the corner images only on the first row; both branches run so that recycled
        // rows are reset. leftCornerTop and rightCornerTopAlt hold the left and right corner
        // views.
        if (mode == 0) {
            if(position == 0){
                    holde1.leftCornerTop.setVisibility(View.INVISIBLE);
                    holde1.rightCornerTopAlt.setVisibility(View.INVISIBLE);
            }else {
                    holde1.leftCornerTop.setVisibility(View.VISIBLE);
                    holde1.rightCornerTopAlt.setVisibility(View.VISIBLE);
            }
        }

        // Only the exact string "1" shows the watermark; null or any other value hides it.
        if("1".equals(bean.getYuliu1())){
            holde1.watermarkImage.setVisibility(View.VISIBLE);
        }else{
            holde1.watermarkImage.setVisibility(View.GONE);
        }
        holde1.titleView.setText(bean.getArticle_title());
        holde1.timeView.setText("" + DateUtils.formatSecondsString(bean.getArticle_addtime()));
        // Mode 1 leaves the status label hidden and its right-side container shown.
        if (mode == 1) {
            holde1.statusRightLayout.setVisibility(View.VISIBLE);
            holde1.statusView.setVisibility(View.VISIBLE);
            holde1.statusView.setVisibility(View.GONE);
        } else if (mode == 2) {
            holde1.statusView.setText("" + bean.getReal_name());
            holde1.statusView.setBackgroundResource(R.drawable.duke_common_icon_label_shen);
        } else {

            // The text comes from the status object's name when present, otherwise from
            // ContentStatusUtils.getStatusText applied to the raw article_status string.
            AticleStatuBean statuBean = bean.getArticle_status_new();
            if (statuBean == null) {
                String status = bean.getArticle_status();
                holde1.statusView.setText(ContentStatusUtils.getStatusText(status));
            } else {
                holde1.statusView.setText(statuBean.getName());
            }
            // needSubmit 1 or 2 replaces the text with a fixed upload message and background;
            // otherwise a present status object supplies both the text and the background.
            if (1 == bean.getNeedSubmit()) {
                holde1.statusView.setBackgroundResource(R.drawable.duke_common_icon_label_ing);
                holde1.statusView.setText("上传中");
            } else if (2 == bean.getNeedSubmit()) {
                holde1.statusView.setBackgroundResource(R.drawable.duke_common_icon_label_shen);
                holde1.statusView.setText("上传失败");
            } else if (statuBean != null) {
                holde1.statusView.setText(statuBean.getName());
                // Codes "3" to "8" each pick a background (jiao, shen, ing, daicai, cai, tui). Any
                // other code, such as "10" or null, sets none, so the label keeps the background
                // the recycled view already had.
                if ("3".equals(statuBean.getStatus())) {
                    holde1.statusView.setBackgroundResource(R.drawable.duke_common_icon_label_jiao);
                } else if ("4".equals(statuBean.getStatus())) {
                    holde1.statusView.setBackgroundResource(R.drawable.duke_common_icon_label_shen);
                } else if ("5".equals(statuBean.getStatus())) {
                    holde1.statusView.setBackgroundResource(R.drawable.duke_common_icon_label_ing);
                } else if ("6".equals(statuBean.getStatus())) {
                    holde1.statusView.setBackgroundResource(R.drawable.duke_common_icon_label_daicai);
                } else if ("7".equals(statuBean.getStatus())) {
                    holde1.statusView.setBackgroundResource(R.drawable.duke_common_icon_label_cai);
                } else if ("8".equals(statuBean.getStatus())) {
                    holde1.statusView.setBackgroundResource(R.drawable.duke_common_icon_label_tui);
                }
            }
        }

        // The photo and video icons each appear only when the matching count is above zero.
        if (bean.getArticle_img_num() > 0) {
            holde1.photoImage.setVisibility(View.VISIBLE);
        } else {
            holde1.photoImage.setVisibility(View.GONE);
        }

        if (bean.getArticle_video_num() > 0) {
            holde1.videoImage.setVisibility(View.VISIBLE);
        } else {
            holde1.videoImage.setVisibility(View.GONE);
        }
    }

    /**
     * 增加数据
     */
    public void addItems(List<AticleBean> datas) {
        // Logs before the null check; a null list is then ignored, and a non-null one is appended
        // without duplicate filtering and every row is rebound.
        LogUtils.e("addDatas=" + datas);
        if (datas != null) {
            articles.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        articles.clear();
        notifyDataSetChanged();
    }

    /**
     * Ids are positions, so a draft's id shifts whenever earlier items are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Resolves each view once per inflated row; the Alt corner fields use the same ids as their
     * non-Alt partners, and watermarkImage comes from iv_shuiying.
     */
    class DraftViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        public TextView timeView;
        public TextView titleView;
        public TextView statusView;
        public ImageView photoImage, videoImage, leftCornerTop, leftCornerTopAlt, rightCornerTop, watermarkImage, rightCornerTopAlt;
        public View statusRightLayout;

        public DraftViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            statusView = (TextView) itemView.findViewById(R.id.tv_status);
            photoImage = (ImageView) itemView.findViewById(R.id.img_photo);
            videoImage = (ImageView) itemView.findViewById(R.id.img_video);
            watermarkImage = (ImageView) itemView.findViewById(R.id.iv_shuiying);
            leftCornerTop  = (ImageView) itemView.findViewById(R.id.img_conner_left_top);
            leftCornerTopAlt  = (ImageView) itemView.findViewById(R.id.img_conner_left_top);
            rightCornerTop = (ImageView) itemView.findViewById(R.id.img_conner_right_top);
            rightCornerTopAlt = (ImageView) itemView.findViewById(R.id.img_conner_right_top);
            statusRightLayout =  itemView.findViewById(R.id.status_layout_right);
        }
    }

}
