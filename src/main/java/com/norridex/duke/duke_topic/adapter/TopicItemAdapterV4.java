/*
 * Shows a list of topics as RecyclerView rows built from one layout. onCreateViewHolder makes a
 * ViewHolder that shares the adapter's context and click listener. onBindViewHolder looks up the
 * item at the position and passes it to that holder's bindData. bindData starts the title with a
 * status label on a rounded background. It also shows or hides the source and assignment labels
 * according to the item's string codes.
 */
package com.norridex.duke.duke_topic.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norridex.android.common.base.BaseAdapter2;
import com.norridex.android.common.base.BaseViewHolder;
import com.norridex.android.common.ui.view.RoundBackgroundSpan;
import com.norridex.duke.duke_common.model.topic.TopicBean;
import com.norridex.duke.duke_common.model.topic.TopicStatusBean;
import com.norridex.duke.duke_topic.R;
import com.evnoto.util.ObjTool;

public class TopicItemAdapterV4 extends BaseAdapter2<TopicBean> {

    String comeFromWhere;

    public TopicItemAdapterV4(Activity context) {
        this.context = context;
    }

    public void setComeFromWhere(String comeFromWhere) {
        this.comeFromWhere = comeFromWhere;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewTpye) {
        // Passes the adapter's context and click listener. The holder sets this listener on the
        // row's root view, so one listener serves every row.
        return new ViewHolder(context, parent, onClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TopicBean result = getItem(position);
        // Only BaseViewHolder instances are bound. Any other holder type is left unchanged.
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).bindData(result, position);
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

        public ViewHolder(Context mContext, ViewGroup parent, View.OnClickListener mOnclickListener) {
            // Inflates with attachToRoot false because RecyclerView adds the row itself. The
            // parent is still passed so the layout params in the XML are applied.
            super(LayoutInflater.from(mContext).inflate(R.layout.duke_topic_item_topicv4, parent, false));
            this.mContext = mContext;
            itemView.setOnClickListener(mOnclickListener);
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
        }

        @Override
        public void bindData(TopicBean data, int position) {
            tv_channel_name.setText(data.getChannel_name());

            // Turns whatever getStatus returns into its text form, because both status lookups
            // take a string code.
            String statusCode = data.getStatus() + "";
            int bgColor = TopicStatusBean.getStatusColor(statusCode);
            String statusName = TopicStatusBean.getStatusName(statusCode);
            String title = statusName + data.getTitle();
            SpannableString spannableString = new SpannableString(title);
            // The span covers only the first statusName.length() characters, so only the status
            // prefix gets the background. For example, a 3-character status name before "abc"
            // covers characters 0 to 2. INCLUSIVE_EXCLUSIVE lets text inserted at the start join
            // the span, but text inserted at the end does not.
            spannableString.setSpan(new RoundBackgroundSpan(0xFF333333, bgColor, mContext.getResources().getDimensionPixelOffset(R.dimen.dp4)), 0, statusName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_title.setText(spannableString);


            // A null hint shows as an empty string, so a recycled row does not keep the previous
            // item's time.
            tv_time.setText(data.getDead_time_text_hint() == null ? "" : data.getDead_time_text_hint());
            // Visibility is reset before the checks because holders are recycled. A row hidden for
            // an earlier item would otherwise stay hidden.
            tv_subtype.setVisibility(View.VISIBLE);
            // Source "1" shows 派发 and "2" shows 上报. Any other value hides the label, including
            // null, since equalsIgnoreCase is called on the literal.
            if ("1".equalsIgnoreCase(data.getTopic_submit_source())) {
                tv_subtype.setText("派发");
            } else if ("2".equalsIgnoreCase(data.getTopic_submit_source())) {
                tv_subtype.setText("上报");
            } else {
                tv_subtype.setVisibility(View.GONE);
            }

            tv_paifa.setVisibility(View.VISIBLE);

            // Assigned type "1" always shows the fixed 单独派发 label. Otherwise get_num is shown as a
            // count only when ObjTool.isNotNull accepts it and it is not "0". For example, "5"
            // gives "5人领取", while "0" hides the label.
            if ("1".equals(data.getAssigned_type())) {
                tv_paifa.setText("单独派发");
            } else {
                if (ObjTool.isNotNull(data.getGet_num()) && !"0".equals(data.getGet_num())) {
                    tv_paifa.setText((ObjTool.isNotNull(data.getGet_num()) ? "" + data.getGet_num() : 0) + "人领取");

                } else
                    tv_paifa.setVisibility(View.GONE);
            }

            // This adapter always hides the claim label, whatever the item holds.
            tv_lingqu.setVisibility(View.GONE);


        }
    }
}
