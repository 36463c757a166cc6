/*
 * Binds a list of AticleBean records to RecyclerView rows inflated from duke_article_item_aticle,
 * each wrapped in an ArticleViewHolder. The mode given to the constructor decides how a row's
 * status label is filled. Mode 1 hides it, and mode 2 shows the real name on a fixed background.
 * Any other mode builds the text and background from the upload flag and the article status.
 * Callers append pages with addItems and empty the list with clear, both of which redraw the whole
 * list, and getItem and getItemId index that same list by position.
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

import com.norridex.android.common.util.DateUtils;
import com.norridex.duke.duke_common.base.helper.ContentStatusUtils;
import com.norridex.duke.duke_common.model.article.AticleBean;
import com.norridex.duke.duke_common.model.article.AticleStatuBean;
import com.norridex.duke_article.R;
import com.evnoto.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * onBindViewHolder tests 0, 1 and 2: every value other than 1 or 2 takes the status branch,
     * and only 0 also toggles the top corner images.
     */
    protected int mode;
    private List<AticleBean> articles = new ArrayList<>();
    private Context context;
    /**
     * Read only in the status branch; when true, the person line shows the fixed "记者：" prefix
     * followed by the real name.
     */
    private boolean showReporter;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createArticleViewHolder(parent, i);
    }


    public ArticleAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }
    public ArticleAdapter(Context context, int mode, boolean showReporter) {
        this.context = context;
        this.mode = mode;
        this.showReporter = showReporter;
    }

    /**
     * Does not notify the adapter, so only rows bound after this call reflect the new value.
     */
    public void setShowReporter(boolean showReporter) {
        this.showReporter = showReporter;
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    public AticleBean getItem(int i) {
        return articles.get(i);
    }



    public ArticleViewHolder createArticleViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.duke_article_item_aticle, parent, false);
        return new ArticleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ArticleViewHolder holde = (ArticleViewHolder) holder;
        AticleBean bean = articles.get(position);
        // In mode 0 the first row hides both top corner images and every other row shows them;
        // both branches set visibility because a recycled holder keeps whatever its previous bind
        // left.
        if (mode == 0) {
            if(position == 0){
                holde.leftCornerTop.setVisibility(View.INVISIBLE);
                holde.rightCornerTop.setVisibility(View.INVISIBLE);
            }else {
                holde.leftCornerTop.setVisibility(View.VISIBLE);
                holde.rightCornerTop.setVisibility(View.VISIBLE);
            }
        }
        holde.titleView.setText(bean.getArticle_title());

        holde.timeView.setText("" + DateUtils.formatSecondsDotMinute(bean.getArticle_addtime()));
        // Hidden on every bind so that a recycled row shows the person line only when the status
        // branch below turns it on again.
        holde.personView.setVisibility(View.GONE);
        // Mode 1 leaves the status label hidden and its right-side container shown.
        if (mode == 1) {
            holde.statusRightLayout.setVisibility(View.VISIBLE);
            holde.statusView.setVisibility(View.VISIBLE);
            holde.statusView.setVisibility(View.GONE);
         } else if (mode == 2) {
            holde.statusView.setBackgroundResource(R.drawable.duke_common_icon_label_shen);
            if(position == 0){
                holde.layoutTopMarginView.setVisibility(View.VISIBLE);
            }else {
                holde.layoutTopMarginView.setVisibility(View.GONE);
            }
            holde.statusView.setText("" + bean.getReal_name());

        } else {
            if(showReporter){
                holde.personView.setVisibility(View.VISIBLE);
                holde.personView.setText("记者："+bean.getReal_name());
            }
            // The text comes from the status object's name when one is present, otherwise from
            // ContentStatusUtils.getStatusText applied to the raw article_status string.
            AticleStatuBean statuBean = bean.getArticle_status_new();
            if (statuBean == null) {
                String status = bean.getArticle_status();
                holde.statusView.setText(ContentStatusUtils.getStatusText(status));
            } else {
                holde.statusView.setText(statuBean.getName());
            }
            // A needSubmit of 1 or 2 overrides the text chosen above with a fixed upload message
            // and background. For any other value with no status object, no background is set
            // here, so the view keeps the one it already had.
            if (1 == bean.getNeedSubmit()) {
                holde.statusView.setBackgroundResource(R.drawable.duke_common_icon_label_ing);
                holde.statusView.setText("上传中");
            } else if (2 == bean.getNeedSubmit()) {
                holde.statusView.setBackgroundResource(R.drawable.duke_common_icon_label_shen);
                holde.statusView.setText("上传失败");
            } else if (statuBean != null) {
                holde.statusView.setText(statuBean.getName());
                // The status code picks the background: "3" jiao, "4" shen, "5" ing, "6" and "10"
                // daicai, "7" cai, "8" tui. Any other code, null included, falls back to jiao, so
                // code "10" looks the same as "6".
                if ("3".equals(statuBean.getStatus())) {
                    holde.statusView.setBackgroundResource(R.drawable.duke_common_icon_label_jiao);
                } else if ("4".equals(statuBean.getStatus())) {
                    holde.statusView.setBackgroundResource(R.drawable.duke_common_icon_label_shen);
                } else if ("5".equals(statuBean.getStatus())) {
                    holde.statusView.setBackgroundResource(R.drawable.duke_common_icon_label_ing);
                } else if ("6".equals(statuBean.getStatus())) {
                    holde.statusView.setBackgroundResource(R.drawable.duke_common_icon_label_daicai);
                } else if ("7".equals(statuBean.getStatus())) {
                    holde.statusView.setBackgroundResource(R.drawable.duke_common_icon_label_cai);
                } else if ("8".equals(statuBean.getStatus())) {
                    holde.statusView.setBackgroundResource(R.drawable.duke_common_icon_label_tui);
                } else if ("10".equals(statuBean.getStatus())) {
                    holde.statusView.setBackgroundResource(R.drawable.duke_common_icon_label_daicai);
                } else {
                    holde.statusView.setBackgroundResource(R.drawable.duke_common_icon_label_jiao);
                }
            }
        }
        // The photo and video icons each appear only when the matching count is above zero.
        if (bean.getArticle_img_num() > 0) {
            holde.photoImage.setVisibility(View.VISIBLE);
        } else {
            holde.photoImage.setVisibility(View.GONE);
        }

        if (bean.getArticle_video_num() > 0) {
            holde.videoImage.setVisibility(View.VISIBLE);
        } else {
            holde.videoImage.setVisibility(View.GONE);
        }
    }

    /**
     * 增加数据
     */
    public void addItems(List<AticleBean> list) {
        // Logs before the null check, so a null list is logged and then ignored. A non-null list
        // is appended with no duplicate filtering, and every row is rebound.
        LogUtils.e("addDatas=" + list);
        if (list != null) {
            articles.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        articles.clear();
        notifyDataSetChanged();
    }

    /**
     * Ids are positions, so an article's id changes whenever items before it are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Resolves each view once per inflated row; the Alt corner fields look up the same ids as
     * leftCornerTop and rightCornerTop, so each pair refers to one view.
     */
    class ArticleViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        public TextView timeView;
        public TextView titleView;
        public TextView personView;
        public TextView statusView;
        public ImageView photoImage, videoImage,leftCornerTop,leftCornerTopAlt,rightCornerTopAlt,rightCornerTop;
        public View statusRightLayout, layoutTopMarginView;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            layoutTopMarginView = itemView.findViewById(R.id.layout_top_maginview);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            personView = (TextView) itemView.findViewById(R.id.tv_person);
            statusView = (TextView) itemView.findViewById(R.id.tv_status);
            photoImage = (ImageView) itemView.findViewById(R.id.img_photo);
            videoImage = (ImageView) itemView.findViewById(R.id.img_video);
            leftCornerTop = (ImageView) itemView.findViewById(R.id.img_conner_left_top);
            leftCornerTopAlt = (ImageView) itemView.findViewById(R.id.img_conner_left_top);
            rightCornerTopAlt  = (ImageView) itemView.findViewById(R.id.img_conner_right_top);
            rightCornerTop  = (ImageView) itemView.findViewById(R.id.img_conner_right_top);
            statusRightLayout =  itemView.findViewById(R.id.status_layout_right);
        }
    }

}
