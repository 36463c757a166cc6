/*
 * Presents a bottom-anchored picker in which the user chooses all dates, a whole year, or one
 * month of a year, and reports each choice through DateSelectListener. A scroll picker holds ten
 * year labels ending at the server's current year. Scrolling changes displayYear, which the month
 * grid and the current-year button then report. The twelve DateBean entries in months are shared
 * with the grid adapter, so the selection is shown by flipping their select flags and calling
 * notifyDataSetChanged. selectedDate remembers the last clicked month, so its highlight returns
 * when the picker scrolls back to that year.
 */
package com.norridex.duke.duke_common.base.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import cn.forward.androids.views.ScrollPickerView;
import cn.forward.androids.views.StringScrollPicker;

import com.norridex.duke.duke_common.R;
import com.norridex.duke.duke_common.base.adapter.DateSelectAdapter;
import com.norridex.duke.duke_common.base.helper.ServerTimeUtils;
import com.norridex.duke.duke_common.base.model.DateBean;
import com.evnoto.util.DateTool;
import com.evnoto.util.ObjTool;
import com.evnoto.util.StringTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DateSelectDialog extends Dialog implements View.OnClickListener {

    /**
     * The number of year labels built in initView.
     */
    private static int YEAR_COUNT = 10;
    private GridView monthGrid;
    private TextView allButton, curYearButton;
    private StringScrollPicker yearPicker;
    private Context context;
    private List<String> yearLabels = new ArrayList<>();
    private List<DateBean> months = new ArrayList<>();
    private DateSelectListener listener;
    private DateSelectAdapter monthAdapter;
    /**
     * Computed from the server clock when the dialog is constructed. Field initializers run before
     * the constructor body, so displayYear and the labels built in initView start from this value.
     */
    private int selectedYear = StringTool.strIntoInt(DateTool.getYear(new Date(ServerTimeUtils.getServerTimeMillis())));
    private int displayYear = selectedYear;
    /**
     * Null until a month is clicked, and cleared again by either button. When set, its year
     * decides whether scrolling back restores the month highlight.
     */
    private DateBean selectedDate;

    public interface DateSelectListener {
        void onAllSelected();

        void onYearSelected(int year);

        void onMonthSelected(int year, int month);
    }

    public DateSelectDialog(Context context, DateSelectListener listener) {
        super(context, R.style.CustomProgressDialog);
        this.listener = listener;
        // The listener is stored before initView runs, so the click handlers registered there can
        // call it.
        initView(context);
    }

    public void setYear(int year) {
        // Only selectedYear changes here. displayYear and the year labels were built in the
        // constructor and do not change.
        selectedYear = year;

    }


    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.common_dialog_select_date, null);
        this.setContentView(view);
        // Modifies the window attributes in place to pin the dialog to the bottom at full width.
        this.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        this.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.setCanceledOnTouchOutside(true);

        monthGrid = (GridView) findViewById(R.id.gridview);
        allButton = (TextView) findViewById(R.id.all);
        curYearButton = (TextView) findViewById(R.id.curYear);
        yearPicker = (StringScrollPicker) findViewById(R.id.scroll_picker);


        allButton.setOnClickListener(this);
        curYearButton.setOnClickListener(this);

        // Creates months 1 to 12, one DateBean each, all unselected at first.
        for (int i = 1; i < 13; i++) {
            DateBean dateBean = new DateBean();
            dateBean.setMonth(i);
            months.add(dateBean);

        }

        yearPicker.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int i) {

                try {
                    // Each label is the year number followed by 年, so stripping that suffix leaves
                    // a parsable integer. A failed parse is logged and the previous displayYear is
                    // kept.
                    String year = yearLabels.get(i).replace("年", "");
                    displayYear = Integer.valueOf(year);

                    // Restores the highlight only when the remembered month belongs to the year
                    // now shown; any other year shows no month selected.
                    if (ObjTool.isNotNull(selectedDate) && (selectedDate.getYear() == displayYear)) {
                        highlightSelectedMonth();
                    } else {
                        clearMonthSelection();
                    }

                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }
        });
        for (int i = 0; i < YEAR_COUNT; i++) {
            // Counts up to displayYear. With YEAR_COUNT 10 and displayYear Y, index 0 holds Y-9
            // and index 9 holds Y.
            yearLabels.add(String.valueOf(displayYear - (YEAR_COUNT - 1 - i)) + "年");

        }
        yearPicker.setData(yearLabels);
        // Starts on the last label, which is the current year.
        yearPicker.setSelectedPosition(yearLabels.size() - 1);
        monthAdapter = new DateSelectAdapter(context);
        monthGrid.setAdapter(monthAdapter);
        monthAdapter.addDates(months);

        monthGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Creates a new DateBean each time, so the remembered selection is separate from
                // the grid's own entries.
                selectedDate = new DateBean();
                selectedDate.setMonth(months.get(i).getMonth());
                selectedDate.setYear(displayYear);
                listener.onMonthSelected(displayYear, months.get(i).getMonth());
                // Exactly one month ends up selected. Both buttons are cleared because a month
                // choice replaces their choices.
                for (int j = 0; j < months.size(); j++) {
                    if (j == i) {
                        months.get(j).setSelect(true);
                    } else {
                        months.get(j).setSelect(false);
                    }
                }
                monthAdapter.notifyDataSetChanged();
                curYearButton.setSelected(false);
                allButton.setSelected(false);
            }
        });


    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.curYear) {
            // Repeated taps skip the reset but still call the listener, reporting whatever year
            // the picker currently shows.
            if (!curYearButton.isSelected()) {
                curYearButton.setSelected(true);
                allButton.setSelected(false);
                selectedDate = null;
                clearMonthSelection();
            }
            listener.onYearSelected(displayYear);
        } else if (id == R.id.all) {
            // The all button follows the same pattern: it resets on the first tap and reports on
            // every tap.
            if (!allButton.isSelected()) {
                curYearButton.setSelected(false);
                allButton.setSelected(true);
                selectedDate = null;
                clearMonthSelection();
            }
            listener.onAllSelected();
        }
    }

    private void clearMonthSelection() {
        for (int i = 0; i < months.size(); i++) {
            months.get(i).setSelect(false);
        }
        // Guards against calls from the year picker listener that could arrive before monthAdapter
        // is created in initView.
        if (ObjTool.isNotNull(monthAdapter)) {
            monthAdapter.notifyDataSetChanged();
        }
    }

    private void highlightSelectedMonth() {
        for (int i = 0; i < months.size(); i++) {
            // Callers must have already checked selectedDate for null. Only the month with the
            // same number is marked.
            if (months.get(i).getMonth() == selectedDate.getMonth()) {
                months.get(i).setSelect(true);
            } else {
                months.get(i).setSelect(false);
            }
        }
        if (ObjTool.isNotNull(monthAdapter)) {
            monthAdapter.notifyDataSetChanged();
        }
    }

}
