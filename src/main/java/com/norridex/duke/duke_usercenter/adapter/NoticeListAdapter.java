/*
 * Binds a list of GonggaoListBean notices into a RecyclerView, one row per notice showing the
 * title, the creation time and a label whose text and background come from the notice. A status of
 * "1" draws the title selected. markRead and markReadById set that status in place and refresh the
 * list. Rows are read by position from the adapter's own list, which addNotices appends to and
 * clearNotices empties.
 */
package com.norridex.duke.duke_usercenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norridex.duke.duke_usercenter.R;
import com.norridex.duke.duke_usercenter.model.GonggaoListBean;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

public class NoticeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected int position;
    private Context context;
    private List<GonggaoListBean> notices = new ArrayList<>();

    public NoticeListAdapter(Context context) {
        this.context = context;
    }

    public int getNoticeCount() {
        return notices.size();
    }

    public GonggaoListBean getNotice(int position) {
        return notices.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNoticeHolder(parent, viewType);
    }

    public NoticeViewHolder createNoticeHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the item layout's own layout_ attributes are not
        // applied to the row.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.duke_usercenter_item_gonggao_item, null);
        return new NoticeViewHolder(rootView);
    }

    class NoticeViewHolder extends RecyclerView.ViewHolder {
        public View itemLayout;
        public ImageView thumbView;
        public ImageView badgeView;
        public TextView fromView;
        public ImageView statusView;
        public TextView titleView;
        public TextView subtitleView;
        public TextView timeView;

        public NoticeViewHolder(View rootView) {
            super(rootView);
            itemLayout = (View) rootView.findViewById(R.id.layout_item);
            titleView = (TextView) rootView.findViewById(R.id.tv_title);
            timeView = (TextView) rootView.findViewById(R.id.tv_time);
            fromView = (TextView) rootView.findViewById(R.id.tv_from);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h,
                                 int position) {
        GonggaoListBean notice = notices.get(position);
        LogUtils.e("gonggao===" + notice);
        // A null notice leaves the recycled holder showing whatever it last displayed.
        if (notice != null) {
            NoticeViewHolder holder = (NoticeViewHolder) h;
            holder.titleView.setText("" + notice.getTitle());
            if ("1".equals(notice.getStatus())) {
                holder.titleView.setSelected(true);
            } else {
                holder.titleView.setSelected(false);
            }
            holder.timeView.setText("" + notice.getCreate_time_text());
            // This is set without the "" + used for the other texts, so a null notice_status
            // leaves the label empty instead of showing "null".
            holder.fromView.setText(notice.getNotice_status());
            // The null check is needed because switching on a null String throws
            // NullPointerException. A null status therefore falls to the default label, as does
            // any status other than "0", "1", "-1" and "-2".
            switch (notice.getStatus() == null ? "" : notice.getStatus()) {
                case "0":
                    holder.fromView.setBackgroundResource(R.drawable.duke_common_icon_label_cai);
                    break;
                case "1":
                    holder.fromView.setBackgroundResource(R.drawable.duke_common_icon_label_daicai);
                    break;
                case "-1":
                    holder.fromView.setBackgroundResource(R.drawable.duke_common_icon_label_tui);
                    break;
                case "-2":
                    holder.fromView.setBackgroundResource(R.drawable.duke_common_icon_label_shen);
                    break;
                default:
                    holder.fromView.setBackgroundResource(R.drawable.duke_common_icon_label_jiao);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void markRead(int index) {
        // An index at or past the count is ignored. The list is refreshed only when the notice was
        // not already "1".
        if (index < getNoticeCount()) {
            GonggaoListBean notice = notices.get(index);
            if (!"1".equals(notice.getStatus())) {
                notice.setStatus("1");
                notifyDataSetChanged();
            }
        }
    }

    public void markReadById(String noticeId) {
        if (ObjTool.isNotNull(notices)) {
            for (int i = 0; i < notices.size(); i++) {
                GonggaoListBean notice = notices.get(i);
                // noticeId must be non-null because it is the receiver of equals. The loop stops
                // at the first matching notice that is still unread, so an earlier read duplicate
                // is skipped and at most one copy changes per call.
                if (noticeId.equals(notice.getNotice_id()) && !"1".equals(notice.getStatus())) {
                    notice.setStatus("1");
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Appends without checking for duplicates and redraws every row, since only
     * notifyDataSetChanged is used.
     */
    public void addNotices(List<GonggaoListBean> notices) {
        this.notices.addAll(notices);
        notifyDataSetChanged();
    }

    public void clearNotices() {
        notices.clear();
        notifyDataSetChanged();
    }
}
