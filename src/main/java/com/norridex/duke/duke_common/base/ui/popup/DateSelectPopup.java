/*
 * Shows a full-screen year and month picker and reports one of three choices to an
 * OnDateSelectListener: all dates, a whole year, or one month of a year. The year shown in
 * yearText is the working value. The previous and next buttons re-read it and step it between
 * minYear and maxYear. Month cells, the "current year" button and the "all" button are mutually
 * exclusive selections. Each choice is reported immediately, and tapping the backdrop closes the
 * popup.
 */
package com.norridex.duke.duke_common.base.ui.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norridex.duke.duke_common.R;
import com.norridex.duke.duke_common.base.adapter.DateSelectAdapter;
import com.norridex.duke.duke_common.base.helper.ServerTimeUtils;
import com.norridex.duke.duke_common.base.model.DateBean;
import com.evnoto.util.AppTool;
import com.evnoto.util.DateTool;
import com.evnoto.util.StringTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 选择年月的popup，可以选择整年、单独月、或全部
 */
public class DateSelectPopup extends PopupWindow implements View.OnClickListener {
    ImageView prevYearButton, nextYearButton;
    private View rootView;
    TextView yearText;
    GridView monthGrid;
    private DateSelectAdapter monthAdapter;
    TextView allButton;
    TextView curYearButton;
    private OnDateSelectListener listener = null;
    private Activity activity;
    private List<DateBean> months = new ArrayList<>();
    private RelativeLayout fillLayout;
    /**
     * The upper year bound is the current year according to server time, not device time; it is
     * also the year first shown.
     */
    private int maxYear = StringTool.strIntoInt(DateTool.getYear(new Date(ServerTimeUtils.getServerTimeMillis())));
    private int minYear = 2013;
    /**
     * Year reported for month and whole-year choices; it starts at maxYear and changes only
     * through the previous and next buttons.
     */
    int selectedYear = maxYear;

    /**
     * The listener is called without a null check in the click handlers, so it must be non-null.
     */
    public DateSelectPopup(Activity activity, OnDateSelectListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        initView();
    }

    /**
     * Changes only the bound used by the next-year button; yearText and selectedYear keep their
     * current values.
     */
    public void setMaxYear(int year) {
        this.maxYear = year;
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.duke_common_popup_select_date, null);

        prevYearButton = (ImageView) rootView.findViewById(R.id.delete);
        yearText = (TextView) rootView.findViewById(R.id.year);
        nextYearButton = (ImageView) rootView.findViewById(R.id.add);
        monthGrid = (GridView) rootView.findViewById(R.id.gridview);
        allButton = (TextView) rootView.findViewById(R.id.all);
        curYearButton = (TextView) rootView.findViewById(R.id.curYear);
        fillLayout = (RelativeLayout) rootView.findViewById(R.id.fill);
        // Twelve beans for months 1 to 12, so grid position p maps to month p + 1.
        for (int i = 1; i < 13; i++) {
            DateBean bean = new DateBean();
            bean.setMonth(i);
            months.add(bean);
        }
        yearText.setText("" + maxYear);
        prevYearButton.setOnClickListener(this);
        nextYearButton.setOnClickListener(this);
        allButton.setOnClickListener(this);
        curYearButton.setOnClickListener(this);
        fillLayout.setOnClickListener(this);

        monthAdapter = new DateSelectAdapter(activity);
        monthGrid.setAdapter(monthAdapter);
        monthAdapter.addDates(months);

        //grid item点击事件
        monthGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is notified before the highlight changes. For example, tapping
                // position 2 while 2020 is shown reports (2020, 3), and then only that cell stays
                // selected.
                listener.onMonthSelected(selectedYear, months.get(position).getMonth());
                for (int i = 0; i < months.size(); i++) {
                    if (i == position) {
                        months.get(i).setSelect(true);
                    } else {
                        months.get(i).setSelect(false);
                    }
                }
                monthAdapter.notifyDataSetChanged();
                curYearButton.setSelected(false);
                allButton.setSelected(false);
            }
        });
        setContentView(rootView);

        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // The window fills the screen, and its 0x33000000 backdrop is the translucent dark layer
        // behind the picker.
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x33000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // The interceptor only logs the raw coordinates of each ACTION_DOWN and returns false, so
        // it never blocks a touch.
        this.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Log.e(event.getRawX() + ":" + event.getRawY(), "PopupWindowTvFm");

                }

                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.delete) {
            // The year is re-read from the label on every step. At 2014 one tap shows 2013, and a
            // second tap only shows the minimum-year toast.
            selectedYear = StringTool.strIntoInt(yearText.getText().toString());
            if (selectedYear > minYear) {
                selectedYear--;
                yearText.setText("" + selectedYear);
            } else {
                AppTool.tlMsg(activity, "已是最小年份");
            }
        } else if (id == R.id.add) {
            selectedYear = StringTool.strIntoInt(yearText.getText().toString());
            if (selectedYear < maxYear) {
                selectedYear++;
                yearText.setText("" + selectedYear);
            } else {
                AppTool.tlMsg(activity, "已是最大年份");
            }
        } else if (id == R.id.all) {
            // Highlights are reset only when "all" is not already selected, but onAllSelected is
            // called on every tap.
            if (!allButton.isSelected()) {
                curYearButton.setSelected(false);
                allButton.setSelected(true);
                for (int i = 0; i < months.size(); i++) {
                    months.get(i).setSelect(false);
                }
                monthAdapter.notifyDataSetChanged();
            }
            listener.onAllSelected();
        } else if (id == R.id.curYear) {
            // This works like the "all" branch. Every tap reports the year now in selectedYear,
            // not necessarily the current calendar year.
            if (!curYearButton.isSelected()) {
                curYearButton.setSelected(true);
                allButton.setSelected(false);
                for (int i = 0; i < months.size(); i++) {
                    months.get(i).setSelect(false);
                }
                monthAdapter.notifyDataSetChanged();
            }
            listener.onYearSelected(selectedYear);
        } else if (id == R.id.fill) {
            dismiss();
        }
    }


    public interface OnDateSelectListener {

        void onAllSelected();

        void onYearSelected(int year);

        void onMonthSelected(int year, int month);
    }

}
