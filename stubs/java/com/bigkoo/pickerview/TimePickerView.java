// Stand-in for Android-PickerView's TimePickerView: a bottom sheet of wheels (year, month, day,
// and hour and minute for Type.ALL); "确定" hands the picked date to the OnTimeSelectListener.
// Members the callers name by their shrunk names: a(boolean) wheels wrap round, b(boolean) a
// touch outside closes it, e() shows it, g() closes it, a(b.a_2) is told when it closes.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public enum Type {
        ALL(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE),
        YEAR_MONTH_DAY(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH);

        final int[] fields;

        Type(int... fields) {
            this.fields = fields;
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    private final Type type;
    private final Calendar picked = Calendar.getInstance();
    private int startYear = 1900;
    private int endYear = 2100;
    private boolean cyclic = true;
    private boolean cancelable = true;
    private String title = "";
    private OnTimeSelectListener onTimeSelectListener;
    private com.bigkoo.pickerview.b.a_2 onDismissListener;
    private Dialog dialog;
    private NumberPicker[] wheels;

    public TimePickerView(Context context, Type type) {
        this.context = context;
        this.type = type;
        picked.set(Calendar.SECOND, 0);
        picked.set(Calendar.MILLISECOND, 0);
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setTime(Date date) {
        picked.setTime(date == null ? new Date() : date);
        picked.set(Calendar.SECOND, 0);
        picked.set(Calendar.MILLISECOND, 0);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.onTimeSelectListener = listener;
    }

    public void a(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void b(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void a(com.bigkoo.pickerview.b.a_2 listener) {
        this.onDismissListener = listener;
    }

    public void e() {
        if (dialog == null) {
            dialog = build();
        }
        dialog.setCanceledOnTouchOutside(cancelable);
        for (NumberPicker wheel : wheels) {
            wheel.setWrapSelectorWheel(cyclic);
        }
        refreshWheels();
        dialog.show();
    }

    public void g() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private Dialog build() {
        // Builds a platform Dialog of NumberPicker wheels, where Android-PickerView draws its own
        // WheelView wheels.
        final Dialog sheet = new Dialog(context);
        sheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        TextView cancel = button("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                g();
            }
        });
        TextView titleView = new TextView(context);
        // The title is read only when the sheet is first built, so a setTitle after the first e()
        // is not shown, whereas the library's setTitle sets its title view at once.
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        TextView submit = button("确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTimeSelectListener != null) {
                    onTimeSelectListener.onTimeSelect(picked.getTime());
                }
                g();
            }
        });
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout row = new LinearLayout(context);
        wheels = new NumberPicker[type.fields.length];
        for (int i = 0; i < wheels.length; i++) {
            final int field = type.fields[i];
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    onWheel(field, newVal);
                }
            });
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        sheet.setContentView(root);
        sheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (onDismissListener != null) {
                    onDismissListener.a(TimePickerView.this);
                }
            }
        });
        Window window = sheet.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return sheet;
    }

    private TextView button(String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(Color.parseColor("#057DFF"));
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    /** A turned wheel sets its field; the day is kept within the month picked. */
    private void onWheel(int field, int value) {
        if (field == Calendar.DAY_OF_MONTH) {
            picked.set(field, value);
        } else {
            int day = picked.get(Calendar.DAY_OF_MONTH);
            picked.set(Calendar.DAY_OF_MONTH, 1);
            picked.set(field, field == Calendar.MONTH ? value - 1 : value);
            picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        refreshWheels();
    }

    private void refreshWheels() {
        for (int i = 0; i < wheels.length; i++) {
            int field = type.fields[i];
            int min = field == Calendar.MONTH || field == Calendar.DAY_OF_MONTH ? 1 : 0;
            int max;
            if (field == Calendar.YEAR) {
                min = Math.min(startYear, picked.get(Calendar.YEAR));
                max = Math.max(endYear, picked.get(Calendar.YEAR));
            } else if (field == Calendar.MONTH) {
                max = 12;
            } else {
                max = picked.getActualMaximum(field);
            }
            wheels[i].setMinValue(min);
            wheels[i].setMaxValue(max);
            wheels[i].setValue(field == Calendar.MONTH ? picked.get(field) + 1 : picked.get(field));
        }
    }
}
