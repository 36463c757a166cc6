/*
 * A year-and-month picker popup. The year label steps between minYear (2013) and maxYear, which
 * starts as the year taken from SpServerTimeUtil.getSystemTime(). A grid shows twelve month
 * entries, and two text views choose either the whole current year or everything. Each choice goes
 * to PopSelectdateListener, and the selection is kept to one mode: picking a month clears the year
 * and all states, and picking year or all clears every month's flag. Tapping the fill area
 * dismisses the window.
 */
package com.norridex.duke.view.popwindow;

import android.app.Activity;
import android.content.Context;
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

import com.norridex.duke.R;
import com.norridex.duke.adpter.SelectDatePopAdapter;
import com.norridex.duke.model.DateBean;
import com.norridex.duke.ui.sp.SpServerTimeUtil;
import com.evnoto.util.AppTool;
import com.evnoto.util.DateTool;
import com.evnoto.util.StringTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Desc 从本地 所有 选择
 */
public class PopupWindowSelectDate extends PopupWindow implements View.OnClickListener {


    private View mPaneView;
    private PopSelectdateListener listener = null;
    ImageView delete;
    TextView year;
    ImageView add;
    GridView gridview;
    TextView all;
    TextView curYear;
    private Activity context;
    private SelectDatePopAdapter selectDatePopAdapter;
    /**
     * Holds twelve DateBean entries for months 1 to 12, built once in init and given to the
     * adapter. Their select flags are changed in place, and each change is followed by
     * notifyDataSetChanged.
     */
    private List<DateBean> months = new ArrayList<>();
    private RelativeLayout fill;
    //最大年份
    private int maxYear = StringTool.strIntoInt(DateTool.getYear(new Date(SpServerTimeUtil.getSystemTime())));
    //最小年份
    private int minYear = 2013;
    /**
     * The year passed to selectDate and selectYear. It starts at maxYear as computed at field
     * initialisation and changes only in the add and delete handlers, which re-read it from the
     * label text.
     */
    int cuYear = maxYear;

    public PopupWindowSelectDate(Activity context, PopSelectdateListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        init();
    }

    /**
     * Changes only the bound that the add handler checks. The label and cuYear were already set
     * from the earlier maxYear, so they keep that value. For example, if the label shows Y and a
     * smaller bound is set, the label still shows Y, add shows the maximum-year message, and
     * delete still works.
     */
    public void setMaxYear(int maxYear) {
        this.maxYear = maxYear;
    }

    /**
     * init和定义监听
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPaneView = inflater.inflate(R.layout.popup_select_date, null);
        delete = mPaneView.findViewById(R.id.delete);
        year = mPaneView.findViewById(R.id.year);
        add = mPaneView.findViewById(R.id.add);
        gridview = mPaneView.findViewById(R.id.gridview);
        all = mPaneView.findViewById(R.id.all);
        curYear = mPaneView.findViewById(R.id.curYear);
        fill = mPaneView.findViewById(R.id.fill);
        // i runs from 1 to 12, so grid position p holds month p + 1.
        for (int i = 1; i < 13; i++) {
            DateBean dateBean = new DateBean();
            dateBean.setMonth(i);
            months.add(dateBean);
        }

        // Uses maxYear as it is at construction time, because setMaxYear can only be called after
        // the constructor returns.
        year.setText("" + maxYear);
        delete.setOnClickListener(this);
        add.setOnClickListener(this);
        all.setOnClickListener(this);
        curYear.setOnClickListener(this);
        fill.setOnClickListener(this);

        selectDatePopAdapter = new SelectDatePopAdapter(context);
        gridview.setAdapter(selectDatePopAdapter);
        selectDatePopAdapter.addDatas(months);//月份
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reports the month stored at the tapped position, for example position 0 gives
                // month 1, together with the year currently shown. The listener is called before
                // the month flags are updated.
                listener.selectDate(cuYear, months.get(position).getMonth());
                // Marks exactly one month as selected and clears the other eleven.
                for (int i = 0; i < months.size(); i++) {
                    if (i == position) {
                        months.get(i).setSelect(true);
                    } else {
                        months.get(i).setSelect(false);
                    }
                }
                selectDatePopAdapter.notifyDataSetChanged();
                // Clears the year and all states so only the month choice appears selected.
                curYear.setSelected(false);
                all.setSelected(false);

            }
        });

        // 设置弹出窗体的View
        this.setContentView(mPaneView);
        // 设置弹出窗体的宽
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体不获取焦点
        this.setFocusable(false);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // 记录按下时的坐标到日志
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.e(event.getRawX() + ":" + event.getRawY(), "PopupWindowTvFm");
                        break;
                }
                // Returning false passes every touch on to normal handling; the press is only
                // logged.
                return false;
            }
        });
    }

    /**
     * 监听点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                // The year is read back from the label before the bound check. It grows only while
                // it is below maxYear: with maxYear M, a label showing M - 1 becomes M, and a
                // label showing M gives a message instead.
                cuYear = StringTool.strIntoInt(year.getText().toString());
                if (cuYear < maxYear) {
                    cuYear++;
                    year.setText(cuYear + "");
                } else {
                    AppTool.tlMsg(context, "已是最大年份");
                }
                break;
            case R.id.fill:
                dismiss();
                break;
            case R.id.all:
                // The states are swapped and the months cleared only on the first tap, but
                // selectAll is reported on every tap, including repeated ones.
                if (!all.isSelected()) {
                    curYear.setSelected(false);
                    all.setSelected(true);
                    for (int i = 0; i < months.size(); i++) {
                        months.get(i).setSelect(false);

                    }
                    selectDatePopAdapter.notifyDataSetChanged();
                }
                listener.selectAll();

                break;
            case R.id.delete:
                cuYear = StringTool.strIntoInt(year.getText().toString());
                // The lower bound 2013 is inclusive: a label showing 2014 becomes 2013, and a
                // label showing 2013 gives a message instead.
                if (cuYear > minYear) {
                    cuYear--;
                    year.setText(cuYear + "");
                } else {
                    AppTool.tlMsg(context, "已是最小年份");
                }

                break;
            case R.id.curYear:
                // Like the all case, the state changes only when not already selected, while
                // selectYear fires on every tap with the year currently shown.
                if (!curYear.isSelected()) {
                    curYear.setSelected(true);
                    all.setSelected(false);
                    for (int i = 0; i < months.size(); i++) {
                        months.get(i).setSelect(false);

                    }
                    selectDatePopAdapter.notifyDataSetChanged();
                }
                listener.selectYear(cuYear);
                break;
        }
    }

    /**
     * 选择日期和选择全部
     */
    public interface PopSelectdateListener {
        //选择年
        void selectYear(int year);

        //选择全部
        void selectAll();

        //选择日期
        void selectDate(int year, int month);
    }
}
