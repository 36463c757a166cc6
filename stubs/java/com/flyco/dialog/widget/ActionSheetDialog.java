// Stand-in for FlycoDialog's ActionSheetDialog: a bottom sheet listing the items and a cancel
// button; tapping an item calls the OnOperItemClickL. Sizes are in dp, text sizes in sp.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;

public class ActionSheetDialog extends Dialog {
    private final String[] items;
    private boolean titleShow = true;
    /**
     * No setter in this stub changes this text, so a shown title always reads it, unlike
     * FlycoDialog's ActionSheetDialog, whose title(String) sets the title.
     */
    private String title = "提示";
    private float titleHeight = 48;
    private float titleTextSize = 17.5f;
    private float cornerRadius = 5;
    private float cancelTextSize = 17.5f;
    private float itemHeight = 48;
    private float itemTextSize = 17.5f;
    private float dividerHeight = 0.8f;
    private OnOperItemClickL onOperItemClickL;

    /** animateView is the page behind the sheet; the sheet shows over it and leaves it as it is. */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        this.items = items;
    }

    public ActionSheetDialog isTitleShow(boolean titleShow) {
        this.titleShow = titleShow;
        return this;
    }

    public ActionSheetDialog titleHeight(float dp) {
        this.titleHeight = dp;
        return this;
    }

    public ActionSheetDialog titleTextSize_SP(float sp) {
        this.titleTextSize = sp;
        return this;
    }

    public ActionSheetDialog cornerRadius(float dp) {
        this.cornerRadius = dp;
        return this;
    }

    public ActionSheetDialog cancelTextSize(float sp) {
        this.cancelTextSize = sp;
        return this;
    }

    public ActionSheetDialog itemHeight(float dp) {
        this.itemHeight = dp;
        return this;
    }

    public ActionSheetDialog itemTextSize(float sp) {
        this.itemTextSize = sp;
        return this;
    }

    public ActionSheetDialog dividerHeight(float dp) {
        this.dividerHeight = dp;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        this.onOperItemClickL = onOperItemClickL;
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics());
    }

    private GradientDrawable rounded(int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(dp(cornerRadius));
        return bg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(10), dp(10), dp(10), dp(10));

        LinearLayout sheet = new LinearLayout(getContext());
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackground(rounded(Color.parseColor("#ddffffff")));
        if (titleShow) {
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextColor(Color.parseColor("#8F8F8F"));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
            sheet.addView(titleView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dp(titleHeight)));
        }
        ListView list = new ListView(getContext());
        list.setDivider(new ColorDrawable(Color.parseColor("#D7D7D9")));
        list.setDividerHeight(Math.max(1, dp(dividerHeight)));
        list.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView item = (TextView) super.getView(position, convertView, parent);
                item.setGravity(Gravity.CENTER);
                item.setTextColor(Color.parseColor("#44A2FF"));
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSize);
                item.setLayoutParams(new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, dp(itemHeight)));
                return item;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onOperItemClickL != null) {
                    onOperItemClickL.onOperItemClick(parent, view, position, id);
                } else {
                    dismiss();
                }
            }
        });
        sheet.addView(list);
        root.addView(sheet);

        TextView cancel = new TextView(getContext());
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextColor(Color.parseColor("#44A2FF"));
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, cancelTextSize);
        cancel.setBackground(rounded(Color.parseColor("#ddffffff")));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(itemHeight));
        cancelParams.topMargin = dp(7);
        root.addView(cancel, cancelParams);
        setContentView(root);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
