/*
 * Lists work orders and shows each one through OrderHolder.bindOrder. bindOrder builds a title
 * whose leading type name gets a span, then shows the publishing and receiving offices, an
 * execution-requirement badge, a read or status label that depends on execMode, and the publish
 * date. The order list is held by reference: setOrders stores the caller's list, and addOrders
 * appends to that same list. Set execMode before the rows are bound, because changing it does not
 * trigger a redraw.
 */
package com.norridex.duke.duke_order.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norridex.android.common.ui.view.RoundBackgroundSpan;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_order.R;
import com.norridex.duke.duke_order.R2;
import com.norridex.duke.duke_order.model.OrderEntity;
import com.evnoto.util.DateTool;
import com.evnoto.util.ObjTool;

import java.util.List;

/**
 * 文件描述：工单列表
 */
public class OrderLiveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the caller's own list, not a copy, and it stays null until setOrders is called;
     * getItemCount treats null as zero rows.
     */
    private List<OrderEntity> orders;
    private Context context;
    private LayoutInflater inflater;
    private boolean execMode = false;

    public OrderLiveListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * This only changes the flag; rows already on screen keep the old mode until they are rebound
     * or the data is refreshed.
     */
    public void setExecMode(boolean execMode) {
        this.execMode = execMode;
    }

    public void setOrders(List<OrderEntity> orders) {
        this.orders = orders;
        this.notifyDataSetChanged();
    }

    /**
     * If setOrders has never supplied a list, the new orders are dropped; otherwise they are
     * appended to the caller's list as well, since both share it.
     */
    public void addOrders(List<OrderEntity> orders) {
        if (ObjTool.isNotNull(this.orders)) {
            this.orders.addAll(orders);
            this.notifyDataSetChanged();
        }
    }

    public List<OrderEntity> getOrders() {
        return orders;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.duke_order_item_list, viewGroup, false);
        return new OrderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        OrderEntity orderEntity = orders.get(i);
        OrderHolder orderHolder = (OrderHolder) viewHolder;
        orderHolder.bindOrder(orderEntity);
    }

    @Override
    public int getItemCount() {
        if (ObjTool.isNotNull(orders)) {
            return orders.size();
        } else {
            return 0;
        }
    }

    class OrderHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.name)
        TextView name;
        @BindView(R2.id.duke_order_publish)
        TextView publish;
        @BindView(R2.id.duke_order_accept)
        TextView accept;
        @BindView(R2.id.duke_order_date)
        TextView date;
        @BindView(R2.id.duek_order_must)
        TextView must;
        @BindView(R2.id.duek_order_read)
        TextView read;
        @BindView(R2.id.duek_order_report)
        TextView report;
        @BindView(R2.id.iv_jiantou)
        ImageView ivJt;
        @BindView(R2.id.duke_order_line)
        View line;

        public OrderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Font scaling is applied once per holder, when it is created, and only to the title
            // view.
            CommonApplication.applyFontSize(new TextView[]{name});
        }

        public void bindOrder(final OrderEntity item) {
            if (!ObjTool.isNotNull(item)) {
                return;
            }

            String type = item.getTypeName();
            int textColor = ContextCompat.getColor(context, R.color.color_333333);
            int typeWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp4);
            // For example, type name "通知" and title "会议" give "通知会议", and the span below covers
            // characters 0 to 2, the type name only.
            String title = item.getTypeName() + item.getTitle();
            SpannableString spannableString = new SpannableString(title);
            // the type name at the start of the title gets a rounded background
            RoundBackgroundSpan span = new RoundBackgroundSpan(0xFF333333, textColor, typeWidth);
            spannableString.setSpan(span, 0, type.length(),
                    Spanned.SPAN_MARK_MARK);
            name.setText(spannableString);
            publish.setText("发布：" + item.getPubOff());
            // The arrow icon and the receiver text are shown or hidden together, depending on
            // whether a receiving office is present.
            if (ObjTool.isNotNull(item.getRcvOff())) {
                ivJt.setVisibility(View.VISIBLE);
                accept.setVisibility(View.VISIBLE);
                accept.setText("接受：" + item.getRcvOff());
            } else {
                ivJt.setVisibility(View.GONE);
                accept.setVisibility(View.GONE);
            }

            // An execReq of "0" gives the yellow "建议参考" badge and "1" gives the red "必须执行" badge.
            // Any other non-null value leaves the badge visible with whatever text and colours the
            // recycled view last had.
            if (ObjTool.isNotNull(item.getExecReq())) {
                must.setVisibility(View.VISIBLE);
                if ("0".equals(item.getExecReq())) {
                    must.setText("建议参考");
                    must.setTextColor(ContextCompat.getColor(context, R.color.color_f0b157));
                    must.setBackground(ContextCompat.getDrawable(context, R.drawable.duke_order_yellow_bg));
                } else if ("1".equals(item.getExecReq())) {
                    must.setText("必须执行");
                    must.setTextColor(ContextCompat.getColor(context, R.color.color_ec7f7f));
                    must.setBackground(ContextCompat.getDrawable(context, R.drawable.duke_order_red_bg));
                }
            } else {
                must.setVisibility(View.GONE);
            }
            // In exec mode, read shows "未读" only for unread orders, and report is hidden once the
            // order is executed; the VISIBLE set just below is overridden by that check.
            if (execMode) {
                report.setVisibility(View.VISIBLE);
                read.setText("未读");
                if (item.isRead()) {
                    read.setVisibility(View.GONE);
                } else {
                    read.setVisibility(View.VISIBLE);
                }
                if (item.isExec()) {
                    report.setVisibility(View.GONE);
                } else {
                    report.setVisibility(View.VISIBLE);
                }
            } else {
                // Outside exec mode, read becomes a status label: "1" gives "已发布" and "0" gives
                // "草稿", while any other status keeps the recycled view's previous text.
                report.setVisibility(View.GONE);
                read.setVisibility(View.VISIBLE);
                if ("1".equals(item.getStatus())) {
                    read.setText("已发布");
                } else if ("0".equals(item.getStatus())) {
                    read.setText("草稿");
                }
            }
            // pubDate is a numeric string parsed as a long before formatting as year.month.day
            // hour:minute; a non-numeric value throws NumberFormatException during binding.
            if (ObjTool.isNotNull(item.getPubDate())) {
                date.setVisibility(View.VISIBLE);
                date.setText(DateTool.parseDateString(Long.parseLong(item.getPubDate()), "yyyy.MM.dd HH:mm"));
            } else {
                date.setVisibility(View.GONE);
            }
        }
    }
}
