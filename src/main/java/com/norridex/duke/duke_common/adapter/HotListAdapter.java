/*
 * Renders a ranked hot-topic list in which each row shows its rank, a heat value, an
 * HTML-formatted title and a source. onBindViewHolder calls bindHotItem directly with the entity
 * and its position. Each holder takes the adapter's click listener and looks up its views once,
 * when it is created. The first three ranks get medal images instead of a number, and only the
 * last row shows the divider view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norridex.android.common.base.BaseAdapter2;
import com.norridex.duke.duke_common.R;
import com.norridex.duke.duke_common.model.publicOpinion.HostpotEntity;
import com.evnoto.util.ObjTool;

/**
 * 舆情热点列表适配器
 */
public class HotListAdapter extends BaseAdapter2<HostpotEntity> {


    @NonNull @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_opinion_item_hostlist, parent, false);
        // onClickListener is captured when the holder is built, so changing it later does not
        // reach existing rows.
        return new HotViewHolder(view, onClickListener);
    }

    public HotListAdapter(Context context) {
        this.context = context;

    }

    /**
     * Casts without a check, relying on onCreateViewHolder returning only HotViewHolder.
     */
    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((HotViewHolder) holder).bindHotItem(getDatas().get(position), position);
    }

    public class HotViewHolder extends BaseViewHolder {
        private LinearLayout container;
        private TextView numberView;
        private ImageView numberIcon;
        private TextView titleView;
        private TextView hotsView;
        private TextView sourceView;
        private View lineView;

        /**
         * bindEntity has an empty body, so binding without a position leaves the row unchanged;
         * only the position-aware path fills it.
         */
        @Override public void bindData(Object data) {
            bindEntity((HostpotEntity) data);
        }

        /**
         * Overrides the base two-argument bindData, so pos is never stored on this holder.
         */
        @Override public void bindData(Object data, int position) {
            bindHotItem((HostpotEntity) data, position);
        }

        public void bindEntity(HostpotEntity entity) {

        }

        public HotViewHolder(View itemView, View.OnClickListener mOnclickListener) {
            super(itemView);
            this.mOnclickListener = mOnclickListener;
            itemView.setOnClickListener(this.mOnclickListener);
            initView();
        }

        @Override public void initView() {
            container = itemView.findViewById(R.id.duke_hots_item_container);
            numberView = itemView.findViewById(R.id.duke_number);
            numberIcon = itemView.findViewById(R.id.duke_iv_number);
            titleView = itemView.findViewById(R.id.duke_opinion_title);
            hotsView = itemView.findViewById(R.id.duke_opinion_hots);
            sourceView = itemView.findViewById(R.id.duke_opinion_soource);
            lineView = itemView.findViewById(R.id.line_two);
        }

        public void bindHotItem(HostpotEntity entity, int position) {
            // Set before the null check, so a recycled row still gets the right divider for a null
            // entity.
            if (position == HotListAdapter.this.getItemCount()-1) {
                lineView.setVisibility(View.VISIBLE);
            } else {
                lineView.setVisibility(View.GONE);
            }
            if (!ObjTool.isNotNull(entity)) {
                return;
            }
            // Positions 0, 1 and 2 show hot_first, hot_second and hot_third; any other position
            // shows its rank as text, e.g. position 5 shows "6".
            if (position == 0) {
                numberView.setVisibility(View.GONE);
                numberIcon.setVisibility(View.VISIBLE);
                numberIcon.setImageResource(R.drawable.hot_first);
            } else if (position == 1) {
                numberView.setVisibility(View.GONE);
                numberIcon.setVisibility(View.VISIBLE);
                numberIcon.setImageResource(R.drawable.hot_second);
            } else if (position == 2) {
                numberView.setVisibility(View.GONE);
                numberIcon.setVisibility(View.VISIBLE);
                numberIcon.setImageResource(R.drawable.hot_third);
            } else {
                numberView.setVisibility(View.VISIBLE);
                numberIcon.setVisibility(View.GONE);
                numberView.setText((position+1)+"");
            }
            // getHots() must be a numeric string or null, or parseFloat throws. Values
            // above 10000 are shown in units of 万, truncated, e.g. "25800" gives "热度:2万".
            float hotValue = entity.getHots() == null ? 0 : Float.parseFloat(entity.getHots());
            // Worked examples: null parses as 0 and shows "热度:"; "12345678" exceeds 10000 and
            // shows "热度:1234万"; "9999.999" has 8 characters and shows its first six, "9999.9";
            // "1234" shows "热度:1234".
            if (hotValue > 10000) {
                hotsView.setText("热度:" + ((int)(hotValue / 10000))+"万");
            } else if (entity.getHots() == null) {
                hotsView.setText("热度:");
            } else if (entity.getHots().length() > 7) {
                hotsView.setText("热度:" + entity.getHots().substring(0, 6));
            } else {
                hotsView.setText("热度:" + entity.getHots());
            }
            // The title is parsed as HTML, so markup in it is rendered rather than shown as text.
            titleView.setText(Html.fromHtml(entity.getTitle()));
            sourceView.setText(entity.getSource());
            // Needs the container's background to be a GradientDrawable; any other drawable makes
            // this cast throw ClassCastException.
            GradientDrawable bg = (GradientDrawable) container.getBackground();
            bg.setColor(ContextCompat.getColor(context, R.color.white));
        }

    }
}
