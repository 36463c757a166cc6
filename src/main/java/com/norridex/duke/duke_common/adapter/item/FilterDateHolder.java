/*
 * Shows a filter row with a start date and an end date, where data entries 0 and 1 of the
 * FilterBean hold the start and end as millisecond strings and their names serve as placeholders.
 * Tapping either date opens a shared DatePickDialog, and the picked date is written back into the
 * bean after checking that the start does not come after the end. bindDateFilter must run before
 * any tap, because the click handlers read the bound filter.
 */
package com.norridex.duke.duke_common.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norridex.android.common.base.BaseViewHolder;
import com.norridex.duke.duke_common.R;
import com.norridex.duke.duke_common.model.FilterBean;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnChangeLisener;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FilterDateHolder extends BaseViewHolder {
    public TextView titleView;
    public TextView startTimeView;
    public TextView endTimeView;
    FilterBean filter;
    private DatePickDialog picker;
    /**
     * True while the open picker is choosing the start date and false for the end date; the picker
     * is shared, so this flag decides which side onSure updates.
     */
    private boolean isPickingStart;
    /**
     * Dates picked in this holder; they gate the range check in onSure and are reset when both
     * bean values are empty.
     */
    private Date startDate;
    private Date endDate;

    @Override
    public void bindData(Object object, int position) {
        FilterBean bean = (FilterBean) object;
        bindDateFilter(bean, position);
    }

    public FilterDateHolder(Context mContext, ViewGroup parent, View.OnClickListener listener) {
        super(LayoutInflater.from(mContext).inflate(R.layout.duke_common_filter_date_item, parent, false));
        this.mContext = mContext;
        itemView.setOnClickListener(listener);
        this.mOnclickListener = listener;
        initView();
    }

    @Override
    public void initView() {
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        startTimeView = (TextView) itemView.findViewById(R.id.tv_start_time);
        endTimeView = (TextView) itemView.findViewById(R.id.tv_end_time);
        startTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPickingStart = true;
                //如果两个属性都被清空了，则清空数据
                if (!ObjTool.isNotNull(filter.getData().get(0).getValue()) && !ObjTool.isNotNull(filter.getData().get(1).getValue())) {
                    startDate = null;
                    endDate = null;
                }
                // The dialog is built on the first tap and reused for both sides.
                if (picker == null) {
                    createPicker();
                }
                picker.show();
            }
        });
        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPickingStart = false;
                //如果两个属性都被清空了，则清空数据
                if (!ObjTool.isNotNull(filter.getData().get(0).getValue()) && !ObjTool.isNotNull(filter.getData().get(1).getValue())) {
                    startDate = null;
                    endDate = null;
                }
                if (picker == null) {
                    createPicker();
                }
                picker.show();
            }
        });
    }

    public void bindDateFilter(FilterBean filter, int position) {
        this.filter = filter;
        titleView.setText(filter.getText());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        if (ObjTool.isNotNull(filter.getData().get(0).getValue())) {
            // The value is parsed as epoch milliseconds; a non-numeric string makes Long.valueOf
            // throw NumberFormatException.
            Date date = new Date(Long.valueOf(filter.getData().get(0).getValue()));
            startTimeView.setText(sdf.format(date));
        } else {
            startTimeView.setText(filter.getData().get(0).getName());
        }
        if (ObjTool.isNotNull(filter.getData().get(1).getValue())) {
            Date date = new Date(Long.valueOf(filter.getData().get(1).getValue()));
            endTimeView.setText(sdf.format(date));
        } else {
            endTimeView.setText(filter.getData().get(1).getName());
        }
        // Resets the side flag so a rebound row starts with the end date as the default.
        isPickingStart = false;

    }

    private OnSureLisener pickListener = new OnSureLisener() {
        @Override
        public void onSure(Date date) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
            String pickTime = sdf.format(date);
            if (isPickingStart) {
                // Dates are compared as formatted text, and the zero-padded year, month, day
                // layout makes text order match date order. Equal dates pass, so a one-day range
                // is allowed. The check only runs when the other side was picked in this holder.
                if (endDate != null && pickTime.compareTo(endTimeView.getText().toString()) > 0) {
                    AppTool.tlMsg(mContext, "开始时间不能大于结束时间");
                    return;
                }
                startDate = date;
                startTimeView.setText(pickTime);
                long time = startDate.getTime();
                // Stored as a millisecond string, the same form that bindDateFilter parses back.
                filter.getData().get(0).setValue(time + "");
            } else {
                if (startDate != null && pickTime.compareTo(startTimeView.getText().toString()) < 0) {
                    AppTool.tlMsg(mContext, "开始时间不能大于结束时间");
                    return;
                }
                endDate = date;
                endTimeView.setText(pickTime);
                long time = endDate.getTime();
                filter.getData().get(1).setValue(time + "");
            }
        }
    };

    private void createPicker() {
        picker = new DatePickDialog(mContext);
        // Allows a range of 10 years and picks only year, month and day; no change listener is
        // set, so only a confirmed pick reaches pickListener.
        picker.setYearLimt(10);
        picker.setTitle("选择时间");
        picker.setType(DateType.TYPE_YMD);
        picker.setMessageFormat("yyyy-MM-dd");
        picker.setOnChangeLisener((OnChangeLisener) null);
        picker.setOnSureLisener(pickListener);
    }

}
