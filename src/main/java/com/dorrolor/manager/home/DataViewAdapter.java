/*
 * Shows DataViewEntity records as rows of a recycler list, on top of BaseRecyclerAdapter, which
 * holds the items list and the click listener. The base class calls createItemViewHolder and
 * onBindItem, and these pass the work to createHolder and bindHolder. bindHolder fills in the
 * title, account name, result text and a time. It then picks the result colour and a status icon
 * from the send status. The Context given to the constructor is used only to look up colour
 * resources while binding.
 */
package com.dorrolor.manager.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrolor.manager.R;
import com.norridex.duke.duke_common.base.helper.ImageLoader2;
import com.dorrolor.manager.base.BaseRecyclerAdapter;
import com.dorrolor.manager.bean.DataViewEntity;
import com.dorrolor.manager.util.DateFormatUtils;

import java.util.List;

public class DataViewAdapter extends BaseRecyclerAdapter {

    /**
     * Used only in the status switch to resolve colours, so it must be non-null before any row
     * with a status from 0 to 3 is bound.
     */
    private Context context;
    private boolean showEditor = true;

    /**
     * Stores the caller's list as the base adapter's items without copying it, so later changes to
     * that list appear once the adapter is notified.
     */
    public DataViewAdapter(@NonNull List<DataViewEntity> orders, OnItemClickListener listener, Context context) {
        super(listener);
        items = orders;
        this.context = context;
    }

    public void setShowEditor(boolean showEditor) {
        this.showEditor = showEditor;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Inflates with attachToRoot false so the row takes the parent's layout params, while
     * RecyclerView adds the view itself.
     */
    public DataViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_data_view, parent, false);
        return new DataViewHolder(view);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int pos) {
        bindHolder((DataViewHolder) holder, pos);
    }

    /**
     * Returns without binding when position is not below items.size(). Otherwise the base class
     * binds first, and then the row's own views are filled.
     */
    public void bindHolder(DataViewHolder holder, int position) {
        if (position >= items.size()) return;
        super.onBindItem(holder, position);

        DataViewEntity dataView = (DataViewEntity) items.get(position);
        holder.title.setText(dataView.getTitle());                                                             //标题
        ImageLoader2.loadWithPlaceholder("", holder.accountIcon, R.mipmap.icon);                     //账号图标
        holder.accountName.setText(dataView.getAccountName());                                                 //账号名称
        holder.resultInfo.setText(dataView.getResultInfo());                                                   //返回结果
        // Only a string of exactly 19 characters is cut. substring(5, 16) keeps characters 5 to
        // 15, so a "yyyy-MM-dd HH:mm:ss" value shows as "MM-dd HH:mm". A null value or any other
        // length shows the current time in short form instead.
        String s = dataView.getCreateDate();
        if (s != null && s.length() == 19) {
            holder.dataTime.setText(s.substring(5, 16));
        } else {
            holder.dataTime.setText(DateFormatUtils.formatShortTime(System.currentTimeMillis()));
        }
        // A status outside 0 to 3 matches no case, so the colour and icon stay as the holder last
        // had them.
        switch (dataView.getSendStatus()) {
            //  (0.成功 1.失败 2.发送中 3.已撤回)
            case 0:
                holder.resultInfo.setTextColor(context.getResources().getColor(R.color.c_1cce89));
                holder.sendStatusIcon.setImageResource(R.mipmap.success);

                break;
            case 1:
                holder.resultInfo.setTextColor(context.getResources().getColor(R.color.c_e91802));
                holder.sendStatusIcon.setImageResource(R.mipmap.fail);
                break;
            case 2:
                holder.resultInfo.setTextColor(context.getResources().getColor(R.color.c_999999));
                holder.sendStatusIcon.setImageResource(R.mipmap.insending);
                break;
            case 3:
                holder.resultInfo.setTextColor(context.getResources().getColor(R.color.c_999999));
                holder.sendStatusIcon.setImageResource(R.mipmap.withdraw);
                break;
        }
    }

    /**
     * Holds the row's child views, each looked up once by id when the holder is created.
     */
    static class DataViewHolder extends RecyclerView.ViewHolder {
        TextView title;  //标题
        ImageView accountIcon; //账号图标
        TextView accountName;
        TextView resultInfo;
        TextView dataTime; //时间
        ImageView sendStatusIcon;


        public DataViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.i_data_title);
            accountName = (TextView) itemView.findViewById(R.id.i_account_name);
            resultInfo = (TextView) itemView.findViewById(R.id.i_return_info);
            dataTime = (TextView) itemView.findViewById(R.id.i_data_time);
            accountIcon = (ImageView) itemView.findViewById(R.id.i_account_name_icon);
            sendStatusIcon = (ImageView) itemView.findViewById(R.id.i_send_status);
        }
    }
}
