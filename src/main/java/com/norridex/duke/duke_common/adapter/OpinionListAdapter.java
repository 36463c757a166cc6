/*
 * Shows public-opinion entries as coloured cards. onBindViewHolder passes each entity and its
 * position to OpinionItemHolder.bindAt, which sets the divider and then calls bindEntity to fill
 * the emotion, title and date. The card background and text colours come from the emotion text:
 * 非敏感 gets one palette and every other value gets another. The base adapter's onClickListener is
 * attached to each item view when its holder is created.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norridex.android.common.base.BaseAdapter2;
import com.norridex.duke.duke_common.R;
import com.norridex.duke.duke_common.model.publicOpinion.PublicOpinionEntity;
import com.evnoto.util.DateTool;
import com.evnoto.util.ObjTool;

import java.util.Date;

public class OpinionListAdapter extends BaseAdapter2<PublicOpinionEntity>{


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_opinion_item_opinionlist, parent, false);
        return new OpinionItemHolder(view,onClickListener);
    }

    public OpinionListAdapter(Context context){
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((OpinionItemHolder)holder).bindAt(getDatas().get(position),position);
    }


    public class OpinionItemHolder extends BaseViewHolder{
        private LinearLayout container;
        private TextView emotionView;
        private TextView titleView;
        private TextView dateView;
        private View dividerView;


        public OpinionItemHolder(View itemView, View.OnClickListener onClickListener) {
            super(itemView);
            this.mOnclickListener = onClickListener;
            // One listener serves every row, and it receives the clicked item view rather than a
            // position.
            itemView.setOnClickListener(mOnclickListener);
            initView();
        }

        @Override
        public void initView() {
             container =  (LinearLayout) itemView.findViewById(R.id.duke_opinion_item_container);
             emotionView = (TextView) itemView.findViewById(R.id.duke_opinion_emotion);
             titleView = (TextView) itemView.findViewById(R.id.duke_opinion_title);
             dateView = (TextView) itemView.findViewById(R.id.duke_opinion_date);
             dividerView =  itemView.findViewById(R.id.line_two);
        }

        public void bindAt(PublicOpinionEntity entity,int position){

            // The divider is visible only under the last row: with 5 items, only position 4 shows
            // it. Every other position sets GONE, so a reused holder never keeps a stale divider.
            if (position == getItemCount() - 1){
                dividerView.setVisibility(View.VISIBLE);
            } else {
                dividerView.setVisibility(View.GONE);
            }
            bindEntity(entity);
        }

        public void bindEntity(PublicOpinionEntity entity){

            // bindAt has already set the divider when this returns early, so a skipped row still
            // gets the correct divider.
            if (!ObjTool.isNotNull(entity)){
                return;
            }
            emotionView.setText(entity.getEmotion());
            titleView.setText(Html.fromHtml(entity.getTitle()));
            try {
                Date date = DateTool.parseDate(entity.getPublish_time(), "yyyy-MM-dd HH:mm:ss");
                // Reformats the "yyyy-MM-dd HH:mm:ss" publish time to "yyyy.MM.dd HH:mm". A parse
                // failure is printed and leaves the previous date text.
                dateView.setText(DateTool.parseDateString(date.getTime(), "yyyy.MM.dd HH:mm"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // mutate separates this card's background state from other rows before recolouring.
            // Without it, a colour change could show on every card that shares the drawable.
            GradientDrawable containerGD = (GradientDrawable) container.getBackground().mutate();
            if ("非敏感".equals(entity.getEmotion())){
                containerGD.setColor(ContextCompat.getColor(context,R.color.color_1ec7a1));
                emotionView.setTextColor(ContextCompat.getColor(context,R.color.color_009a7d));
                dateView.setTextColor(ContextCompat.getColor(context,R.color.color_b4ffee));

            } else {
                containerGD.setColor(ContextCompat.getColor(context,R.color.color_e6ad35));
                emotionView.setTextColor(ContextCompat.getColor(context,R.color.color_eb3700));
                dateView.setTextColor(ContextCompat.getColor(context,R.color.color_fff2d5));
            }

        }

        @Override
        public void bindData(Object o) {
            bindEntity((PublicOpinionEntity) o);
        }

        @Override
        public void bindData(Object o, int position) {
            bindAt((PublicOpinionEntity) o,position);
        }
    }
}
