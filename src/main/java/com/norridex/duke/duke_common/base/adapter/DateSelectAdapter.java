/*
 * A BaseAdapter that builds plain TextView cells in code, with no layout file. Data only grows
 * through addDates, and each cell reads its month and selection from its DateBean at bind time.
 */
package com.norridex.duke.duke_common.base.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norridex.duke.duke_common.base.model.DateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Month cells of the date pickers ("1月" … "12月"); a selected month is shown highlighted. It keeps
 * the caller's DateBean objects, so a change of their selection shows after notifyDataSetChanged.
 */
public class DateSelectAdapter extends BaseAdapter {

    /**
     * Selected cells get white text on blue; other cells get dark grey text on a transparent
     * background.
     */
    private static final int COLOR_NORMAL = 0xFF333333;
    private static final int COLOR_SELECTED = 0xFFFFFFFF;
    private static final int BACKGROUND_SELECTED = 0xFF0099FF;

    private final Context context;
    /**
     * Items are only ever appended here, with no removal or clearing, so calling addDates twice
     * with the same list shows every month twice.
     */
    private final List<DateBean> dates = new ArrayList<>();

    public DateSelectAdapter(Context context) {
        this.context = context;
    }

    public void addDates(List<DateBean> list) {
        dates.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public DateBean getItem(int position) {
        return dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every convertView comes from cells this adapter returned, and all of those are
        // TextViews, so the cast holds.
        TextView monthView = (TextView) convertView;
        if (monthView == null) {
            monthView = new TextView(context);
            monthView.setGravity(Gravity.CENTER);
            float density = context.getResources().getDisplayMetrics().density;
            // Cells are full width and 40 dp tall; e.g. at density 3 the height is 120 px.
            monthView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density)));
        }
        DateBean date = dates.get(position);
        // The cell shows the month followed by 月, e.g. month 3 gives "3月".
        monthView.setText(date.getMonth() + "月");
        monthView.setTextColor(date.isSelect() ? COLOR_SELECTED : COLOR_NORMAL);
        // Both colors are set on every bind, so a recycled cell that was selected does not keep
        // its highlight; 0 is fully transparent.
        monthView.setBackgroundColor(date.isSelect() ? BACKGROUND_SELECTED : 0);
        return monthView;
    }
}
