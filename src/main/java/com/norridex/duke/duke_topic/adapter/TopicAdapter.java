/*
 * Shows a RecyclerView list of topics, each row built from one TopicBean: a title prefixed with
 * icon images, the source, creation time, channel, claim information and a colored status label.
 * addDatas appends items to the list and clearDatas empties it, and both trigger a full redraw.
 * While binding, the status label text is also written back into the bean, so each bean carries
 * the label it last displayed.
 */
package com.norridex.duke.duke_topic.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norridex.duke.duke_common.model.topic.TopicBean;
import com.norridex.duke.duke_topic.R;
import com.norridex.duke.duke_topic.model.MyImageSpanList;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Backing list; it starts empty and is changed only through addDatas and clearDatas.
     */
    private List<TopicBean> topicList = new ArrayList<TopicBean>();
    protected int type;


    private boolean isShowName;

    public TopicAdapter(Context context) {
        this.context = context;
    }

    public TopicAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public TopicAdapter(Context context, int type,boolean isShowName) {
        this.context = context;
        this.type = type;
        this.isShowName = isShowName;
    }


    public void setShowName(boolean showName) {
        isShowName = showName;
    }


    @Override
    public int getItemCount() {
        return topicList.size();
    }

    public TopicBean getItem(int idx) {
        return topicList.get(idx);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.duke_topic_item, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only produces this inner ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        TopicBean topicBean = topicList.get(position);
        // Each leading space is a slot that an image span later covers, so the icons push the
        // title text to the right.
        String titleString = "  ";//图标预留空格
        MyImageSpanList myImageSpan=null;
        MyImageSpanList myImageSpan2=null;
        // An exist_ref of 1 adds the ju_icon image, sized from dp18. An overdue topic adds three
        // more spaces and the guoqi_icon image, sized from dp32.
        int exist_ref = topicBean.getExist_ref();
        if (1 == exist_ref) {
            titleString = "  ";
            myImageSpan = new MyImageSpanList(context, R.drawable.ju_icon, context.getResources().getDimensionPixelSize(R.dimen.dp18));
        }
        if (topicBean.isIs_overdue()) {
            titleString = titleString +"   ";
            myImageSpan2 = new MyImageSpanList(context, R.drawable.guoqi_icon, context.getResources().getDimensionPixelSize(R.dimen.dp32));
        }
        // With both icons the prefix is five spaces: ju_icon replaces index 0 and guoqi_icon
        // indexes 2 to 3, leaving indexes 1 and 4 as gaps. With only exist_ref it is two spaces,
        // and ju_icon replaces index 0. With only overdue it is also five spaces, and guoqi_icon
        // replaces indexes 0 to 2. With neither, two plain spaces precede the title.
        SpannableString spannableString = new SpannableString(titleString + topicBean.getTitle());
        //根据为true的情况，添加对于的 ImageSpan
        if (myImageSpan != null && myImageSpan2 != null) {
            spannableString.setSpan(myImageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            //绘制没有被占用的位置，从索引2开始绘制，
            spannableString.setSpan(myImageSpan2, 2, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (myImageSpan != null && myImageSpan2 == null) {
            spannableString.setSpan(myImageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (myImageSpan == null && myImageSpan2 != null) {
            //绘制没有被占用的位置，从索引0开始绘制，
            spannableString.setSpan(myImageSpan2, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        viewHolder.tvName.setText(spannableString);

        if("1".equalsIgnoreCase(topicBean.getTopic_submit_source()))
        {
            viewHolder.tv_subtype.setText("派发");
        }else if("2".equalsIgnoreCase(topicBean.getTopic_submit_source())){
            viewHolder.tv_subtype.setText("上报");
        }
        viewHolder.tvTime.setText(topicBean.getCreate_time_text() == null ? "":topicBean.getCreate_time_text());
        viewHolder.tv_from.setText(topicBean.getChannel_name());

        // Concatenation turns the status into a string so the chain below can match its text; for
        // example, -3 becomes "-3".
        String str = topicBean.getStatus()+"";


        // When get_num is empty or "0" tvPerson is cleared, so no text from a reused row
        // remains.
        if("1".equals(topicBean.getAssigned_type())){
            // An assigned_type of 1 wins over any claim count. For example, a get_num of 4 shows
            // 4人领取.
            viewHolder.tvPerson.setText(" 单独派发");
        }else if(ObjTool.isNotNull(topicBean.getGet_num()) && !"0".equals(topicBean.getGet_num()))
            viewHolder.tvPerson.setText(topicBean.getGet_num()+"人领取");
        else
            viewHolder.tvPerson.setText("");


        // Each listed status code picks a label background and text; for example, -4 gives 待审核 and
        // 1 gives 已领取. The same text is stored in the bean through setStatusStr, and any code not
        // listed falls back to the same draft label as -3.
        if("-3".equals(str)){
            viewHolder.tvStatus.setBackgroundResource(R.drawable.duke_common_icon_label_jiao);
            viewHolder.tvStatus.setText("草稿");
            topicBean.setStatusStr("草稿");
        }else if("-4".equals(str)){
            viewHolder.tvStatus.setBackgroundResource(R.drawable.duke_common_icon_label_daicai);
            viewHolder.tvStatus.setText("待审核");
            topicBean.setStatusStr("待审核");
        }else if("0".equals(str)){
            viewHolder.tvStatus.setBackgroundResource(R.drawable.duke_common_icon_label_shen);
            viewHolder.tvStatus.setText("未领取");
            topicBean.setStatusStr("未领取");
        }else if("1".equals(str)){
            viewHolder.tvStatus.setBackgroundResource(R.drawable.duke_common_icon_label_cai);
            viewHolder.tvStatus.setText("已领取");
            topicBean.setStatusStr("已领取");
        }else if("2".equals(str)){
            viewHolder.tvStatus.setBackgroundResource(R.drawable.duke_common_icon_label_ing);
            viewHolder.tvStatus.setText("已完成");
            topicBean.setStatusStr("已完成");
        }else if("-1".equals(str)){
            viewHolder.tvStatus.setBackgroundResource(R.drawable.duke_common_icon_label_over);
            viewHolder.tvStatus.setText("已取消");
            topicBean.setStatusStr("已取消");
        }else if("-6".equals(str)){
            viewHolder.tvStatus.setBackgroundResource(R.drawable.duke_common_icon_label_tui);
            viewHolder.tvStatus.setText("退回");
            topicBean.setStatusStr("退回");
        }else {
            /** 草稿 */
            viewHolder.tvStatus.setBackgroundResource(R.drawable.duke_common_icon_label_jiao);
            viewHolder.tvStatus.setText("草稿");
            topicBean.setStatusStr("草稿");
        }
    }

    /**
     * 追加刷新
     *
     * @param datalist
     */
    public void addDatas(List<TopicBean> datalist) {
        LogUtils.e("addDatas=" + datalist);
        // A null list is ignored without a redraw, but an empty one still triggers
        // notifyDataSetChanged.
        if (datalist != null) {
            topicList.addAll(datalist);
            notifyDataSetChanged();
        }
    }

    /**
     * 清楚数据
     */
    public void clearDatas() {
        // A full redraw follows so that no row keeps showing removed data.
        topicList.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when the list changes and do not stay with a topic.
        return position;
    }

    /**
     * Looks up the row's views once per inflated row. The binder only uses the title, time,
     * source, channel, claim and status views.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public View layout;
        public View layoutTopMarginView;
        public TextView tvTime;
        public TextView tvName;
        public TextView tvPerson;
        public TextView tv_subtype;
        public TextView tv_from;
        public TextView tvStatus;
        public View view_divid;
        public ImageView imgConnerLeftTop;
        public ImageView imgConnerLeftBottom;
        public ImageView imgConnerRightBottom;
        public ImageView imgConnerRightTop;


        public ViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.layout);
            layoutTopMarginView = view.findViewById(R.id.layout_top_maginview);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvName = (TextView) view.findViewById(R.id.tv_title);
            tvStatus = (TextView) view.findViewById(R.id.tv_status);
            view_divid = (View) view.findViewById(R.id.view_divid);

            tv_from = (TextView) view.findViewById(R.id.tv_from);
            tvPerson = (TextView) view.findViewById(R.id.tv_persons);
            tv_subtype = (TextView) view.findViewById(R.id.tv_subtype);

            imgConnerLeftTop = (ImageView) view.findViewById(R.id.img_conner_left_top);
            imgConnerLeftBottom = (ImageView) view.findViewById(R.id.img_conner_left_top);
            imgConnerRightBottom = (ImageView) view.findViewById(R.id.img_conner_right_top);
            imgConnerRightTop = (ImageView) view.findViewById(R.id.img_conner_right_top);

        }
    }
}
