/*
 * Lists execution replies, one row per ReplyBean, each showing a title, a report platform and an
 * optional report time. There are three ways to change the data. setReplies swaps in the caller's
 * list and redraws. replaceReplies copies into whatever list is currently held and does not
 * redraw. addReplies appends and redraws. A tap on a row's parent layout passes that row's
 * ReplyBean to the registered OnReplyClickListener.
 */
package com.norridex.duke.duke_order.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norridex.duke.duke_order.R;
import com.norridex.duke.duke_order.R2;
import com.norridex.duke.duke_order.model.ReplyBean;
import com.evnoto.util.DateTool;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：工单执行列表
 */
public class PerformListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This starts as the adapter's own list, but after setReplies it is the caller's list, so
     * replaceReplies and addReplies then change the caller's data.
     */
    private List<ReplyBean> replies = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public PerformListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setReplies(List<ReplyBean> replies) {
        // Passing null makes getItemCount return zero, and a later addReplies does nothing.
        this.replies = replies;
        this.notifyDataSetChanged();
    }

    /**
     * This does not call notifyDataSetChanged, so the caller must trigger the redraw. The identity
     * check stops a list from being cleared into itself.
     */
    public void replaceReplies(List<ReplyBean> replies) {
        if (replies != this.replies) {
            this.replies.clear();
            this.replies.addAll(replies);
        }
    }

    public void addReplies(List<ReplyBean> replies) {
        if (ObjTool.isNotNull(this.replies)) {
            this.replies.addAll(replies);
            this.notifyDataSetChanged();
        }
    }

    public List<ReplyBean> getReplies() {
        return replies;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.duke_order_perform_item_list, viewGroup, false);
        return new OrderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ReplyBean replyBean = replies.get(i);
        OrderHolder orderHolder = (OrderHolder) viewHolder;
        orderHolder.bindReply(replyBean);
    }

    @Override
    public int getItemCount() {
        if (ObjTool.isNotNull(replies)) {
            return replies.size();
        } else {
            return 0;
        }
    }

    class OrderHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.parent)
        LinearLayout parent;
        @BindView(R2.id.name)
        TextView name;
        @BindView(R2.id.duke_order_date)
        TextView date;
        @BindView(R2.id.duke_order_line)
        View line;
        @BindView(R2.id.duke_order_report_platform)
        TextView platform;

        public OrderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindReply(final ReplyBean reply) {
            if (!ObjTool.isNotNull(reply)) {
                return;
            }
            name.setText(reply.getTitle());
            platform.setText("报道平台：" + reply.getPlatform());
            if (ObjTool.isNotNull(reply.getRptDate())) {
                date.setVisibility(View.VISIBLE);
                // rptDate is a numeric string parsed as a long; for example, a value that formats
                // to "2023.01.02 08:00" is shown as "报道时间：2023.01.02 08:00".
                date.setText("报道时间：" + DateTool.parseDateString(Long.parseLong(reply.getRptDate()), "yyyy.MM.dd HH:mm"));
            } else {
                date.setVisibility(View.GONE);
            }
            // The listener is checked at each bind, so a listener set later only reaches rows
            // bound after that.
            if (ObjTool.isNotNull(listener)) {
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onReplySelected(reply);
                    }
                });
            }
        }
    }

    private OnReplyClickListener listener;

    public void setListener(OnReplyClickListener listener) {
        this.listener = listener;
    }

    public interface OnReplyClickListener {
        void onReplySelected(ReplyBean reply);
    }
}
