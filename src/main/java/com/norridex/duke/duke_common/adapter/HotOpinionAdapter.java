/*
 * Binds hot-topic and public-opinion rows that share one layout, and chooses the field mapping
 * from the menuType string. onBindViewHolder hands each BaseHot to HotItemHolder.bindHot, which
 * switches on menuType and calls one bind method. Each bind method casts the item to the entity
 * type it expects, fills the title, source and date, and shows or hides the importance and address
 * labels.
 */
package com.norridex.duke.duke_common.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norridex.android.common.base.BaseAdapter2;
import com.norridex.duke.duke_common.R;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.model.publicOpinion.BaseHot;
import com.norridex.duke.duke_common.model.publicOpinion.HostpotEntity;
import com.norridex.duke.duke_common.model.publicOpinion.PublicOpinionEntity;
import com.evnoto.util.DateTool;
import com.evnoto.util.ObjTool;

import java.math.BigDecimal;
import java.util.Date;

public class HotOpinionAdapter extends BaseAdapter2<BaseHot> {

    String menuType;//今日舆情 = today_opinion  热点 = new_hot 突发新闻 = break_new 热点推送 = hot_push 媒体速报 = media_report

    public HotOpinionAdapter(Context context, String type){

        this.context = context;

        this.menuType = type;

    }

    /**
     * Changes only the field. Rows already drawn keep the previous mapping until they are bound
     * again.
     */
    public void setMenuType(String type){

        this.menuType = type;

    }

    public String getMenuType(){

        return menuType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.duke_opinion_menu_hot_item,
                parent, false);
        return new HotItemHolder(view,onClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns HotItemHolder.
        HotItemHolder hotItemHolder = (HotItemHolder) holder;
        BaseHot baseHot = getItem(position);
        hotItemHolder.bindHot(baseHot);
    }

    public class HotItemHolder extends BaseViewHolder{

        private TextView titleView;
        private TextView resourceView;
        private TextView dateView;
        private TextView importanceView;
        private TextView addressView;


        public HotItemHolder(View itemView, View.OnClickListener mOnclickListener) {
            super(itemView);
            this.mOnclickListener = mOnclickListener;
            initView();
        }

        @Override
        public void initView() {

            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            resourceView = (TextView) itemView.findViewById(R.id.news_resource);
            dateView = (TextView) itemView.findViewById(R.id.news_date);
            importanceView = (TextView) itemView.findViewById(R.id.news_importance);
            addressView = (TextView) itemView.findViewById(R.id.news_address);
            CommonApplication.applyFontSize(new TextView[]{titleView});
        }

        public void bindHot(BaseHot baseHot) {
            if (!ObjTool.isNotNull(baseHot)){
                return;
            }
            // menuType must be non-null, since a string switch on null throws
            // NullPointerException. An unmatched value binds nothing and leaves the recycled row's
            // old text.
            switch(menuType){

                case "today_opinion":
                    bindTodayOpinion(baseHot);
                    break;
                case "new_hot":
                    bindNewHot(baseHot);
                    break;
                case "break_new":
                    bindBreakNew(baseHot);
                    break;
                case "hot_push":
                    bindHotPush(baseHot);
                    break;
                case "media_report":
                    bindMediaReport(baseHot);
                    break;
                case "opinion_search":
                    bindTodayOpinion(baseHot);
                    // falls through to keyword_trend
                case "keyword_trend":
                    bindTodayOpinion(baseHot);
            }
        }

        @Override
        public void bindData(Object object) {
            bindHot((BaseHot) object);
        }

        /**
         * The cast requires a PublicOpinionEntity; any other BaseHot subtype throws
         * ClassCastException.
         */
        private void bindTodayOpinion(BaseHot baseHot){

            addressView.setVisibility(View.GONE);
            importanceView.setVisibility(View.VISIBLE);
            PublicOpinionEntity entity = (PublicOpinionEntity) baseHot;
            // Titles may carry HTML markup, so they are parsed into styled text instead of being
            // shown raw.
            titleView.setText(Html.fromHtml(entity.getTitle()));
            resourceView.setText(entity.getSource());
            // Turns "yyyy-MM-dd HH:mm:ss" into "yyyy.MM.dd HH:mm" and drops the seconds. If
            // parsing fails, the trace is printed and the date view keeps the text of its previous
            // binding.
            try {
                Date date = DateTool.parseDate(entity.getPublish_time(), "yyyy-MM-dd HH:mm:ss");
                dateView.setText(DateTool.parseDateString(date.getTime(), "yyyy.MM.dd HH:mm"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            importanceView.setText(entity.getEmotion());

            // mutate gives this view its own background state, so recolouring it does not change
            // other rows that share the drawable. The background must be a GradientDrawable or the
            // cast fails.
            GradientDrawable importanceViewGD = (GradientDrawable) importanceView.getBackground().mutate();
            // Only the exact emotion text 非敏感 gets the neutral colours; every other value,
            // including null, gets the warning pair.
            if ("非敏感".equals(entity.getEmotion())) {

                importanceViewGD.setColor(ContextCompat.getColor(context, R.color.color_f1f4f9));
                importanceView.setTextColor(ContextCompat.getColor(context, R.color.color_91a5c5));
            } else {

                importanceViewGD.setColor(ContextCompat.getColor(context, R.color.color_f9f1f1));
                importanceView.setTextColor(ContextCompat.getColor(context, R.color.color_ec7f7f));
            }

        }

        private void bindNewHot(BaseHot baseHot){

            addressView.setVisibility(View.VISIBLE);
            importanceView.setVisibility(View.VISIBLE);
            HostpotEntity entity = (HostpotEntity) baseHot;
            titleView.setText(Html.fromHtml(entity.getTitle()));
            resourceView.setText(entity.getSource());
            try {
                Date date = DateTool.parseDate(entity.getPublish_time(), "yyyy-MM-dd HH:mm:ss");
                dateView.setText(DateTool.parseDateString(date.getTime(), "yyyy.MM.dd HH:mm"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The hots text must parse as a float; otherwise parseFloat throws
            // NumberFormatException, which nothing here catches.
            if (ObjTool.isNotNull(entity.getHots())){
                float hot = Float.parseFloat(entity.getHots());
                // Above 10000 the count is shown in units of 万 and truncated: "25000" gives 2.5,
                // cast to 2, so the label reads 热度:2万.
                if (hot > 10000){
                    importanceView.setText("热度:" + ((int) (hot/10000)) + "万");
                } else {
                    // Values are cut to their first six characters only when longer than seven.
                    // "1234.5678" shows as 1234.5, while a seven-character value such as "1234.56"
                    // is shown whole.
                    if (entity.getHots().length() > 7){
                        importanceView.setText("热度:" + entity.getHots().substring(0,6));
                    } else {
                        importanceView.setText("热度:" + entity.getHots());
                    }
                }
            }
            // Here the address label carries the channel, while bindBreakNew uses the area.
            addressView.setText(entity.getChannel());
        }

        private void bindBreakNew(BaseHot baseHot){

            addressView.setVisibility(View.VISIBLE);
            importanceView.setVisibility(View.VISIBLE);
            HostpotEntity entity = (HostpotEntity) baseHot;
            titleView.setText(Html.fromHtml(entity.getTitle()));
            resourceView.setText(entity.getSource());
            try {
                // Break-news dates come from content_time rather than publish_time.
                Date date = DateTool.parseDate(entity.getContent_time(), "yyyy-MM-dd HH:mm:ss");
                dateView.setText(DateTool.parseDateString(date.getTime(), "yyyy.MM.dd HH:mm"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The weight is rounded half-up to two places before both the label and the colour
            // bands use it. For example, 0.7049 becomes 0.70 and stays in the middle band, while
            // 0.706 becomes 0.71 and falls in the top band.
            BigDecimal importance = new BigDecimal(entity.getWeight()).setScale(2, BigDecimal.ROUND_HALF_UP);
            importanceView.setText("重要度" + importance.toString());

            GradientDrawable importanceViewGD = (GradientDrawable) importanceView.getBackground().mutate();
            // There are three bands: up to 0.5 uses the neutral pair, above 0.5 up to 0.7 the
            // middle pair, and above 0.7 the warning pair.
            if (importance.floatValue() <= 0.5) {

                importanceViewGD.setColor(ContextCompat.getColor(context, R.color.color_f1f4f9));
                importanceView.setTextColor(ContextCompat.getColor(context, R.color.color_91a5c5));
            } else if (importance.floatValue() > 0.5 && importance.floatValue() <= 0.7) {

                importanceViewGD.setColor(ContextCompat.getColor(context, R.color.color_f7f5ee));
                importanceView.setTextColor(ContextCompat.getColor(context, R.color.color_f0b157));

            } else if (importance.floatValue() > 0.7){

                importanceViewGD.setColor(ContextCompat.getColor(context, R.color.color_f9f1f1));
                importanceView.setTextColor(ContextCompat.getColor(context, R.color.color_ec7f7f));
            }
            addressView.setText(entity.getArea());
        }

        private void bindHotPush(BaseHot baseHot){

            // Push and media-report rows hide both labels, so only the title, source and date
            // show.
            addressView.setVisibility(View.GONE);
            importanceView.setVisibility(View.GONE);
            HostpotEntity entity = (HostpotEntity) baseHot;
            titleView.setText(Html.fromHtml(entity.getTitle()));
            // Push items take the source from media and the date from published, instead of source
            // and publish_time.
            resourceView.setText(entity.getMedia());
            try {
                Date date = DateTool.parseDate(entity.getPublished(), "yyyy-MM-dd HH:mm:ss");
                dateView.setText(DateTool.parseDateString(date.getTime(), "yyyy.MM.dd HH:mm"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        private void bindMediaReport(BaseHot baseHot){

            addressView.setVisibility(View.GONE);
            importanceView.setVisibility(View.GONE);
            HostpotEntity entity = (HostpotEntity) baseHot;
            titleView.setText(Html.fromHtml(entity.getTitle()));
            resourceView.setText(entity.getSource());
            try {
                Date date = DateTool.parseDate(entity.getPublish_time(), "yyyy-MM-dd HH:mm:ss");
                dateView.setText(DateTool.parseDateString(date.getTime(), "yyyy.MM.dd HH:mm"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
