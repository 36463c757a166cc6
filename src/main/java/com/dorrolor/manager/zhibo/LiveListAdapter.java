/*
 * Shows live-stream audit entries as rows of one layout, each filled by LiveHolder.bindItem with a
 * thumbnail, title, application date, time range, and a status label with a matching background.
 * The list is held by reference: setItems replaces it and refreshes, addItems appends to that same
 * list, and a null list counts as zero rows.
 */
package com.dorrolor.manager.zhibo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norridex.duke.duke_common.base.helper.ImageLoader2;
import com.norridex.duke.duke_common.model.LiveAuditBean;
import com.norridex.duke.duke_common.ui.view.XCRoundRectImageView;
import com.dorrolor.manager.R;
import com.evnoto.util.ObjTool;

import java.util.List;

/**
 * Description : 直播管理adapter
 */
public class LiveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<LiveAuditBean> items;

    public LiveListAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    public void setItems(List<LiveAuditBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Appends only when setItems has already supplied a list; before that, the new entries are
     * dropped without notice. The entries go into the list object passed to setItems, so the
     * caller's list grows too.
     */
    public void addItems(List<LiveAuditBean> list){
        if(ObjTool.isNotNull(items)){
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<LiveAuditBean> getItems(){ return items; }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = inflater.inflate(R.layout.rmt_module_item_live_list, parent, false);
        return new LiveHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        LiveHolder viewHolder = (LiveHolder) holder;
        LiveAuditBean bean = items.get(i);
        viewHolder.bindItem(bean);
    }

    @Override
    public int getItemCount() {
        // Returning zero rows for a null list keeps onBindViewHolder from indexing it.
        return ObjTool.isNotNull(items) ? items.size() : 0;
    }

    class LiveHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_live_thumb)
        XCRoundRectImageView ivThumb;
        @BindView(R.id.item_live_title)
        TextView tvTitle;
        @BindView(R.id.item_live_time)
        TextView tvTime;
        @BindView(R.id.date)
        TextView tvDate;
        @BindView(R.id.tv_live_status)
        TextView tvStatus;
        @BindView(R.id.org)
        TextView tvOrg;
        @BindView(R.id.layout_status)
        RelativeLayout statusLayout;

        public LiveHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(LiveAuditBean bean){
            if(!ObjTool.isNotNull(bean)) return;

            // A null thumb is replaced by an empty string on the bean itself, so displayBitmap is
            // never given a null address.
            if(!ObjTool.isNotNull(bean.getThumb()))
                bean.setThumb("");
            ImageLoader2.getInstance().
                    displayBitmap(context, ivThumb, bean.getThumb(), R.drawable.duke_common_default_img);

            tvTitle.setText(bean.getTitle());
            if (ObjTool.isNotNull(bean.getCreateDate()))
                tvDate.setText("申请时间：" + bean.getCreateDate());
            if(ObjTool.isNotNull(bean.getStartTime()) && ObjTool.isNotNull(bean.getEndTime())){
                // Start and end are split at spaces into a date part and a time part. When both
                // date parts match, only the end's time is shown: start "d1 10:00" and end "d1
                // 12:00" give 直播时间：d1 10:00至12:00. With different dates, or an end with no space,
                // the full end text is used.
                String[] sStartTime = bean.getStartTime().split(" ");
                String[] sEndTime = bean.getEndTime().split(" ");
                if(ObjTool.isNotNull(sStartTime) && ObjTool.isNotNull(sEndTime) && sEndTime.length > 1 && sStartTime[0].equals(sEndTime[0])){
                    tvTime.setText("直播时间：" + bean.getStartTime() + "至" + sEndTime[1]);
                } else {
                    tvTime.setText("直播时间：" + bean.getStartTime() + "至" + bean.getEndTime());
                }
            }

            // parseInt throws NumberFormatException on a null or non-numeric status. Codes map to
            // labels: 0 awaiting submission, 9 passed, 10 returned, and 1 to 5 under review. Any
            // other value, such as 7, changes neither the label nor the background.
            int status = Integer.parseInt(bean.getStatus());
            if (status == 0) {
                tvStatus.setText("待提审");
                statusLayout.setBackgroundResource(R.drawable.duke_common_icon_label_jiao);
            } else if (status == 9) {
                tvStatus.setText("已通过");
                statusLayout.setBackgroundResource(R.drawable.duke_common_icon_label_cai);
            } else if (status == 10) {
                tvStatus.setText("已退稿");
                statusLayout.setBackgroundResource(R.drawable.duke_common_icon_label_tui);
            } else if (status <= 5 && status >0) {
                tvStatus.setText("审核中");
                statusLayout.setBackgroundResource(R.drawable.duke_common_icon_label_ing);
            }

        }
    }
}
