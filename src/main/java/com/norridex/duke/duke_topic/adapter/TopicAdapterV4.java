/*
 * Binds topics into rows of a list built on BaseAdapter2, which supplies the context, click
 * listener and getItem used here. Each row shows the status name as a colored rounded block in
 * front of the title. Below it come a time, the channel, the source, claim information and several
 * tag views switched on or off by bean flags. The public type field selects the status color table
 * and changes how the time and the overdue tag behave, with values 2 and 4 handled specially.
 */
package com.norridex.duke.duke_topic.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norridex.android.common.base.BaseAdapter2;
import com.norridex.android.common.base.BaseViewHolder;
import com.norridex.android.common.ui.view.RoundBackgroundSpan;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.model.topic.TopicBean;
import com.norridex.duke.duke_common.model.topic.TopicStatusBean;
import com.norridex.duke.duke_topic.R;
import com.evnoto.util.ObjTool;

public class TopicAdapterV4 extends BaseAdapter2<TopicBean> {

    String comeFromWhere;
    /**
     * Read on every bind, so changing it affects rows bound afterwards; the value 2 selects task
     * colors.
     */
    public int type = 0;

    public TopicAdapterV4(Activity context) {
        this.context = context;
    }

    public void setComeFromWhere(String comeFromWhere) {
        this.comeFromWhere = comeFromWhere;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row gets the adapter's shared click listener.
        return new TopicAdapterV4.ViewHolder(context, parent, onClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Log.i("hh",position+"");
        TopicBean topicBean = getItem(position);
        // Binding is handed to the holder along with its position.
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).bindData(topicBean, position);
        }

    }

    class ViewHolder extends BaseViewHolder<TopicBean> {


        public TextView tv_title;
        public TextView tv_time;
        public TextView tv_channel_name;
        public TextView tv_subtype;
        public TextView tv_paifa;
        public TextView tv_lingqu;
        public LinearLayout ll_status;
        public TextView tv_jujue;
        public TextView tv_guoqi;
        public TextView tv_yg;

        public ViewHolder(Context mContext, ViewGroup parent, View.OnClickListener mOnclickListener) {
            // The row is inflated against parent without being attached; initView runs last
            // because it needs itemView.
            super(LayoutInflater.from(mContext).inflate(R.layout.duke_topic_item_v4, parent, false));
            this.mContext = mContext;
            this.mOnclickListener = mOnclickListener;
            initView();
        }


        @Override
        public void initView() {

            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_channel_name = (TextView) itemView.findViewById(R.id.tv_channel_name);
            tv_subtype = (TextView) itemView.findViewById(R.id.tv_subtype);
            tv_paifa = (TextView) itemView.findViewById(R.id.tv_paifa);
            tv_lingqu = (TextView) itemView.findViewById(R.id.tv_lingqu);
            ll_status = (LinearLayout) itemView.findViewById(R.id.ll_status);

            tv_jujue = (TextView) itemView.findViewById(R.id.tv_jujue);
            tv_guoqi = (TextView) itemView.findViewById(R.id.tv_guoqi);
            tv_yg = (TextView) itemView.findViewById(R.id.tv_yg);

            // Only the title follows the application's font size setting.
            CommonApplication.applyFontSize(new TextView[]{tv_title});
        }

        @Override
        public void bindData(TopicBean topicBean, int position) {
            tv_channel_name.setText(topicBean.getChannel_name());

            String statusCode = "" + topicBean.getStatus();
            String statusName = topicBean.getStatus_text();

            //如果长度为2，就加两个空格
            if (statusName.length() == 2) {
                // Two-character names get two spaces on each side so the colored block looks
                // wider; for example, 草稿 becomes a six-character prefix. A three-character name
                // such as 已领取 stays as it is, which keeps the comparisons with 已领取 below working.
                statusName = "  " + statusName + "  ";
            }
            int bgColor;
            if (type == 2) {
                // Type 2 takes colors from the task table and every other type from the general
                // status table, both keyed by the status code string.
                bgColor = TopicStatusBean.getTaskStatusColor(statusCode);
            } else {
                bgColor = TopicStatusBean.getStatusColor(statusCode);
            }

            String title = statusName + topicBean.getTitle();
            SpannableString spannableString = new SpannableString(title);
            // The rounded block covers exactly the status prefix, from index 0 to its padded
            // length, so the title text after it stays plain.
            RoundBackgroundSpan span = new RoundBackgroundSpan(0xFF333333, bgColor, mContext.getResources().getDimensionPixelOffset(R.dimen.dp4));

            //状态色彩块
            spannableString.setSpan(span, 0, statusName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            tv_title.setText(spannableString);

            // The deadline hint replaces the creation time, in red, for type 4 rows and for
            // claimed rows of type 2, whenever ObjTool.isNotNull accepts the hint. Otherwise the
            // creation time shows in gray.
            if (type == 4 && ObjTool.isNotNull(topicBean.getDead_time_text_hint())) {
                tv_time.setTextColor(0xFFFF3F51);
                tv_time.setText(topicBean.getDead_time_text_hint() == null ? "" : topicBean.getDead_time_text_hint());
            } else if (type == 2 && "已领取".equals(statusName) && ObjTool.isNotNull(topicBean.getDead_time_text_hint())) {
                tv_time.setTextColor(0xFFFF3F51);
                tv_time.setText(topicBean.getDead_time_text_hint() == null ? "" : topicBean.getDead_time_text_hint());
            } else {

                tv_time.setTextColor(0xFFAAAAAA);
                tv_time.setText(topicBean.getCreate_time_text() == null ? "" : topicBean.getCreate_time_text());
            }

                // Outside type 4, the overdue tag shows when the bean is overdue or its hint reads
                // 已过期.
                if (type != 4 && (topicBean.isIs_overdue() || "已过期".equals(topicBean.getDead_time_text_hint()))) {
                    tv_guoqi.setVisibility(View.VISIBLE);
                } else {
                    tv_guoqi.setVisibility(View.GONE);
                }

                //待办进行中类型时 不显示过期
                if (type == 2 && "已领取".equals(statusName)) {
                    if ((topicBean.isIs_overdue() || "已过期".equals(topicBean.getDead_time_text_hint()))) {
                        tv_guoqi.setVisibility(View.GONE);
                    }
                }


            // The claim view is hidden on every bind.
            tv_lingqu.setVisibility(View.GONE);


            // Visibility is reset before choosing because a recycled row may have hidden it.
            // Source codes other than 1 and 2 hide the view.
            tv_subtype.setVisibility(View.VISIBLE);
            if ("1".equalsIgnoreCase(topicBean.getTopic_submit_source())) {
                tv_subtype.setText("派发");
            } else if ("2".equalsIgnoreCase(topicBean.getTopic_submit_source())) {
                tv_subtype.setText("上报");
            } else {
                tv_subtype.setVisibility(View.GONE);
            }

            // An assigned_type of 1 wins. Otherwise a get_num accepted by ObjTool.isNotNull, such
            // as 3, shows 3人领取, and a rejected one hides the view.
            tv_paifa.setVisibility(View.VISIBLE);
            if ("1".equals(topicBean.getAssigned_type())) {
                tv_paifa.setText("单独派发");
            } else if (ObjTool.isNotNull(topicBean.getGet_num())) {
                tv_paifa.setText((ObjTool.isNotNull(topicBean.getGet_num()) ? topicBean.getGet_num() : 0) + "人领取");
            } else {
                tv_paifa.setVisibility(View.GONE);
            }

            // The yg tag shows only when is_appoint is 1.
            if (1 == topicBean.getIs_appoint()){
                tv_yg.setVisibility(View.VISIBLE);
            }else{
                tv_yg.setVisibility(View.GONE);
            }

            // The jujue tag shows only when exist_ref is 1.
            if (1 == topicBean.getExist_ref()) {
                tv_jujue.setVisibility(View.VISIBLE);
            } else {
                tv_jujue.setVisibility(View.GONE);
            }
        }
    }
}
