/*
 * RecyclerView adapter that shows an article's trace as a timeline. Each ArticleTraceBean row gets
 * the operator's name, a formatted time, the operation text, an optional message line, an optional
 * arrow, a circular avatar, and a status icon with a matching operation-text color. The list
 * starts empty. addDatas appends to it and clearDatas empties it, and each then calls
 * notifyDataSetChanged so every row is rebound.
 */
package com.norridex.duke.adpter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norridex.duke.R;
import com.norridex.duke.model.ArticleTraceBean;
import com.norridex.duke.ui.edit.img.utils.FileUtil;
import com.norridex.duke.util.GlideCircleTransform;
import com.norridex.duke.util.TimeUtils;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

public class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.TvViewHolder> {
    private Context context;
    /**
     * Only ever appended to or cleared, never replaced, so items added earlier stay until
     * clearDatas runs.
     */
    private List<ArticleTraceBean> list = new ArrayList<>();
    public TimelineAdapter(Context context) {
        this.context = context;
    }



    @Override
    public TvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the item's root layout attributes are not resolved against
        // the RecyclerView; RecyclerView supplies default layout params when it adds the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.timeline_listview_item, null);
        return new TvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TvViewHolder viewHolder, int position) {

        final ArticleTraceBean articleTraceBean = list.get(position);
        viewHolder.tvName.setText(articleTraceBean.getOperating_real_name());
        // TimeUtils.longToTime1 formats the bean's time, and the "" prefix makes the result a
        // String whatever type it returns.
        viewHolder.tvTime.setText("" + TimeUtils.longToTime1(articleTraceBean.getTime()));
        viewHolder.tvOperation.setText(articleTraceBean.getOperation());
        // Both optional parts set their visibility in each branch, so a recycled holder does not
        // keep the message or arrow from its earlier row. The message shows only when
        // ObjTool.isNotNull accepts it, and it gets the fixed prefix.
        if(ObjTool.isNotNull(articleTraceBean.getMessage())){
            viewHolder.tvShuoming.setVisibility(View.VISIBLE);
            viewHolder.tvShuoming.setText("退稿理由:" + articleTraceBean.getMessage());
        }else {
            viewHolder.tvShuoming.setVisibility(View.GONE);
        }
        // The arrow shows only for a snapshot of exactly "1". Calling equals on the literal means
        // a null snapshot hides the arrow and does not throw.
        if("1".equals(articleTraceBean.getSnapshot())){
            viewHolder.imgArrow.setVisibility(View.VISIBLE);
        }else {
            viewHolder.imgArrow.setVisibility(View.GONE);
        }
        // The avatar path is formatted by FileUtil.getFormatFilePath, cropped round by
        // GlideCircleTransform, and replaced by pic_thumb while loading or on failure.
        Glide.with(context).load(FileUtil.getFormatFilePath(articleTraceBean.getAvatar()))
                .transform(new GlideCircleTransform(context))
                .placeholder(R.drawable.pic_thumb).error(R.drawable.pic_thumb)
                .into(viewHolder.imgHead);

        // Status is compared as a string. "1" and "2" share icon_caiyong and one color, "3" uses
        // icon_tuigao1, and "4" and "5" share a color but use icon_xiugai1 and icon_tijiao1. Any
        // other status, null included, sets neither the icon nor the color, so the holder keeps
        // whatever it showed before.
        if("1".equals(articleTraceBean.getStatus())){
            viewHolder.imgStatus.setImageResource(R.drawable.icon_caiyong);
            viewHolder.tvOperation.setTextColor(Color.parseColor("#3ebc4f"));
        }else if("2".equals(articleTraceBean.getStatus())){
            viewHolder.imgStatus.setImageResource(R.drawable.icon_caiyong);
            viewHolder.tvOperation.setTextColor(Color.parseColor("#3ebc4f"));
        }else if("3".equals(articleTraceBean.getStatus())){
            viewHolder.imgStatus.setImageResource(R.drawable.icon_tuigao1);
            viewHolder.tvOperation.setTextColor(Color.parseColor("#e53833"));
        }else if("4".equals(articleTraceBean.getStatus())){
            viewHolder.imgStatus.setImageResource(R.drawable.icon_xiugai1);
            viewHolder.tvOperation.setTextColor(Color.parseColor("#ff952e"));
        }else if("5".equals(articleTraceBean.getStatus())){
            viewHolder.imgStatus.setImageResource(R.drawable.icon_tijiao1);
            viewHolder.tvOperation.setTextColor(Color.parseColor("#ff952e"));
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void clearDatas() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addDatas(List<ArticleTraceBean> data) {
        if (data != null) {
            this.list.addAll(data);
            notifyDataSetChanged();
        }
    }


    /**
     * Returns the bean typed as Object and throws for an index out of range, as List.get does.
     */
    public Object getItem(int position) {
        return list.get(position);
    }

    class TvViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvTime;
        TextView tvOperation;
        TextView tvShuoming;
        ImageView imgHead;
        ImageView imgArrow;
        private final ImageView imgStatus;

        public TvViewHolder(View convertView) {
            super(convertView);
            tvName = (TextView) convertView.findViewById(R.id.tv_name);
            tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            tvOperation = (TextView) convertView.findViewById(R.id.tv_operation);
            tvShuoming = (TextView) convertView.findViewById(R.id.tv_yuanyin);
            imgHead = (ImageView) convertView.findViewById(R.id.img_head);
            imgArrow = (ImageView) convertView.findViewById(R.id.img_arrow);
            imgStatus = (ImageView) convertView.findViewById(R.id.img_status);
        }
    }

}
