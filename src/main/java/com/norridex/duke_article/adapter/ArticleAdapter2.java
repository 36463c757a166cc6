/*
 * Lists article items in a RecyclerView and provides two static lookups that turn a numeric status
 * code into a text color and a background color. onCreateViewHolder goes through createHolder to
 * build an ArticleViewHolder, which inflates the row layout and attaches the inherited click
 * listener. onBindViewHolder fetches the item and passes it through bindData to bindArticle. The
 * type field is fixed at construction and changes the binding: with type 4 the row adds the
 * reporter name and always shows a review label. StatusSpinnerAdapter reuses getStatusTextColor,
 * so both adapters share one palette.
 */
package com.norridex.duke_article.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norridex.android.common.base.BaseAdapter2;
import com.norridex.android.common.base.BaseViewHolder;
import com.norridex.android.common.util.DateUtils;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.model.article.AticleBean;
import com.norridex.duke.duke_common.model.article.AticleStatuBean;
import com.norridex.duke_article.R;

public class ArticleAdapter2 extends BaseAdapter2<AticleBean> {

    /**
     * Display mode read during every bind. Only the value 4 is tested; any other value gives the
     * plain row.
     */
    int type = 0;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * context goes into the inherited field because ArticleViewHolder inflates its layout from it,
     * so it must be set before the first onCreateViewHolder.
     */
    public ArticleAdapter2(Context context, int type) {
        this.context = context;
        this.type = type;
    }


    public ArticleViewHolder createHolder(ViewGroup parent, int viewType) {

        // Every holder receives the same inherited onClickListener, so one listener instance is
        // attached to all rows.
        ArticleViewHolder viewHolder = new ArticleViewHolder(context, parent, onClickListener);


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AticleBean item = getItem(position);
        // Holders that are not BaseViewHolder are left unbound. createHolder only produces
        // ArticleViewHolder, so every row created here is bound.
        if (holder instanceof BaseViewHolder) {
            BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
            baseViewHolder.bindData(item, position);
        }
    }


    /**
     * 获取每种稿件状态的字体颜色
     */
    public static int getStatusTextColor(int status) {
        // Checks each known code in turn and returns an ARGB int with full alpha. Codes 0, -1 and
        // any unlisted code share one fallback, so status 3 yields 0xffff7200 while status 12
        // yields 0xffea1bde.
        if (3 == status) {
            return 0xffff7200;
        }

        if (6 == status) {
            return 0xffeac913;
        }
        if (10 == status) {
            return 0xffa11dde;
        }
        if (7 == status) {
            return 0xff47cd05;
        }
        if (8 == status) {
            return 0xff666666;
        }
        if (4 == status) {
//            待审核
            return 0xff0058ea;
        }
        if (5 == status) {
//            审核中
            return 0xff0fc19a;
        }
        if (0 == status) {
            return 0xffea1bde;
        }
        if (-1 == status) {
            return 0xffea1bde;
        }
        if (11 == status) {
            return 0xffa2b500;
        }
        return 0xffea1bde;
    }

    /**
     * 获取每种稿件状态的背景颜色
     */
    public static int getStatusBackgroundColor(int status) {
        // Follows getStatusTextColor code for code but returns the fill behind the status label.
        // Codes 0, -1 and unlisted codes again share the fallback 0xffffdffd.
        if (3 == status) {
            return 0xffffeedb;
        }

        if (6 == status) {
            return 0xfffffad6;
        }
        if (10 == status) {
            return 0xfff5dfff;
        }
        if (7 == status) {
            return 0xffe2f7d8;
        }
        if (8 == status) {
            return 0xffe8e8e8;
        }
        if (4 == status) {
//            待审核
            return 0xffdce9ff;
        }
        if (5 == status) {
//            审核中
            return 0xffcbf8ee;
        }
        if (0 == status) {
            return 0xffffdffd;
        }
        if (-1 == status) {
            return 0xffffdffd;
        }
        if (11 == status) {
            return 0xffedf3b8;
        }
        return 0xffffdffd;
    }


    /**
     * A non-static inner class, so bindArticle can read the adapter's type field.
     */
    class ArticleViewHolder extends BaseViewHolder {
        public TextView titleView;
        public TextView timeView;
        public TextView idView;
        public TextView statusView;
        public ImageView picIcon;
        public ImageView videoIcon;
        public ImageView reportedIcon;

        @Override
        public void bindData(Object item, int position) {
            bindArticle((AticleBean) item, position);
        }

        /**
         * Inflates with attachToRoot false so the RecyclerView attaches the row itself. initView
         * must run after inflation because it looks its views up in itemView.
         */
        public ArticleViewHolder(Context context, ViewGroup parent, View.OnClickListener onclickListener) {
            super(LayoutInflater.from(context).inflate(R.layout.duke_article_item_aticlenew, parent, false));

            this.mContext = context;
            itemView.setOnClickListener(onclickListener);
            mOnclickListener = onclickListener;


            initView();
        }

        @Override
        public void initView() {
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            idView = (TextView) itemView.findViewById(R.id.tv_id);
            statusView = (TextView) itemView.findViewById(R.id.tv_status);
            videoIcon = (ImageView) itemView.findViewById(R.id.iv_vid);
            picIcon = (ImageView) itemView.findViewById(R.id.iv_pic);

            reportedIcon = itemView.findViewById(R.id.iv_shuiying);
        }

        public void bindArticle(AticleBean aticle, int position) {
            CommonApplication.applyFontSize(new TextView[]{titleView});
            CommonApplication.applyFontSize(timeView, idView);
            titleView.setText(aticle.getArticle_title());
            // Prefixing an empty string turns the result of formatSecondsDotMinute into a String
            // for setText.
            timeView.setText("" + DateUtils.formatSecondsDotMinute(aticle.getArticle_addtime()));
//            类型为4时显示记者名
            if (aticle.getReal_name() != null && type == 4) {
                // With type 4 and a non-null name, for example name X and id 12, the label reads
                // 記者:X   |   ID:12. Otherwise only ID:12 is shown.
                idView.setText("记者:" + aticle.getReal_name() + "   |   ID:" + aticle.getArticle_id());
            } else {
                idView.setText("ID:" + aticle.getArticle_id());
            }

            // 是否已上报
            if ("1".equals(aticle.getReported())) {
                // Putting the literal "1" first sends a null reported value to the GONE branch
                // instead of throwing.
                reportedIcon.setVisibility(View.VISIBLE);
            } else {
                reportedIcon.setVisibility(View.GONE);
            }
            // Each flag sets both VISIBLE and GONE because holders are recycled. Setting only one
            // state would leave the previous row's icon showing.
            if (aticle.getArticle_img_num() > 0) {
                picIcon.setVisibility(View.VISIBLE);
            } else {
                picIcon.setVisibility(View.GONE);
            }


            if (aticle.getArticle_video_num() > 0) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }

            // The label is shown when either block below will fill it. With a type other than 4
            // and no article_status_new it is hidden, so a recycled row's old text never appears.
            statusView.setVisibility(type == 4 || aticle.getArticle_status_new() != null ? View.VISIBLE : View.GONE);
            if (type == 4) {
                String status = aticle.getArticle_status();
                // mutate() gives this view its own drawable state, so recoloring one row does not
                // recolor other rows inflated from the same shape. The cast requires the tv_status
                // background to be a GradientDrawable.
                GradientDrawable background = (GradientDrawable) statusView.getBackground().mutate();
                int statusType = 4;
                if ("4".equals(status)) {
                    statusType = 4;
                    statusView.setText("待审核");
                } else {
                    // Any status other than "4", including null, is labelled and colored as code
                    // 5.
                    statusType = 5;
                    statusView.setText("审核中");
                }
                background.setColor(getStatusBackgroundColor(statusType));
                statusView.setTextColor(getStatusTextColor(statusType));
            }


            // This block runs after the type 4 block, so when article_status_new is present its
            // name and colors replace the fixed label.
            AticleStatuBean article_status_new = aticle.getArticle_status_new();
            if (article_status_new != null) {
                GradientDrawable background = (GradientDrawable) statusView.getBackground().mutate();
                statusView.setText(article_status_new.getName());
                // getStatus must hold a decimal integer. Text such as "abc" makes Integer.valueOf
                // throw NumberFormatException and the bind fails.
                int status = Integer.valueOf(article_status_new.getStatus());
                background.setColor(getStatusBackgroundColor(status));
                statusView.setTextColor(getStatusTextColor(status));
            }

        }
    }
}
