/*
 * The same quality settings shown as a popup over a given Activity. It reports the choice to a
 * RecordSettingChangeLister instead of returning an activity result. The constructor inflates the
 * layout, makes the popup fill its parent and take focus, stores the listener, and then binds
 * views and loads the saved bitrate and mode from AppConfiguration. Tapping a preset row restyles
 * the rows and moves the seek bar but changes only in-memory state. Saving and the callback happen
 * only in the close branch.
 */
package com.rd.duke;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.evnoto.util.ObjTool;
import com.rd.veuisdk.R;
import com.rd.veuisdk.ui.ExtSeekBar;
import com.rd.veuisdk.utils.AppConfiguration;

public class RecordSettingPopwindow extends PopupWindow implements View.OnClickListener {

    private ExtSeekBar mSeekBar;
    private TextView tvSmoothP, tvSmoothD, tvStandardP, tvStandardD, tvHighP,
            tvHighD, tvSuperP, tvSuperD;
    private LinearLayout layoutSmooth, layoutStandard, layoutHigh, layoutSuper;
    private ImageView ivClose;
    private View conentView;
    /**
     * Used to resolve row colors in setMode and to get the layout inflater.
     */
    private final Activity context;
    // 最小码率
    private final int MIN_BITRATE = 400;
    private final int MAX_BITRATE = 3000;
    /**
     * Offset range of the seek bar: 3000 - 400 = 2600, so progress p means bitrate 400 + p.
     */
    private int max = MAX_BITRATE - MIN_BITRATE;
    /**
     * May be null; it is checked before the close branch calls it.
     */
    private RecordSettingChangeLister checkLister;
    // 0 流畅 1 标清 2 高清 3超清
    private int currentMode;
    private String currentModeDesc;

    /**
     * Builds the popup without showing it; the caller must show it.
     */
    public RecordSettingPopwindow(final Activity context,
                                  RecordSettingChangeLister lister) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(
                R.layout.duke_rd_ui_pop_videolib_setting, null);
        int h = ScreenUtils.getScreenHeight(context);
        int w = ScreenUtils.getScreenWidth(context);
        this.setContentView(conentView);
        // FILL_PARENT in both directions makes the popup as large as the space it is shown in.
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // Taking focus lets the popup receive key input, so the back key can dismiss it. It also
        // accepts touches from outside its bounds.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        this.checkLister = lister;
        // Views are bound and data loaded only after the content view and listener are set.
        initView(conentView);
    }

    private void initView(View v) {
        mSeekBar = (ExtSeekBar) v.findViewById(R.id.sbBitrateBar);
        layoutSmooth = (LinearLayout) v.findViewById(R.id.layout_smooth);
        layoutStandard = (LinearLayout) v.findViewById(R.id.layout_standard);
        layoutHigh = (LinearLayout) v.findViewById(R.id.layout_high);
        layoutSuper = (LinearLayout) v.findViewById(R.id.layout_super);
        tvSmoothP = (TextView) v.findViewById(R.id.tv_smooth_p);
        tvSmoothD = (TextView) v.findViewById(R.id.tv_smooth_d);
        tvStandardP = (TextView) v.findViewById(R.id.tv_standard_p);
        tvStandardD = (TextView) v.findViewById(R.id.tv_standard_d);
        tvHighP = (TextView) v.findViewById(R.id.tv_high_p);
        tvHighD = (TextView) v.findViewById(R.id.tv_high_d);
        tvSuperP = (TextView) v.findViewById(R.id.tv_super_p);
        tvSuperD = (TextView) v.findViewById(R.id.tv_super_d);
        ivClose = (ImageView) v.findViewById(R.id.close_setting);

        layoutSmooth.setOnClickListener(this);
        layoutStandard.setOnClickListener(this);
        layoutHigh.setOnClickListener(this);
        layoutSuper.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        initData();
    }

    /**
     * Sets the maximum before any progress, because progress beyond the current maximum would be
     * clamped.
     */
    private void initData() {
        mSeekBar.setMinValue(MIN_BITRATE);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });
        mSeekBar.setMax(max);

        // Saved bitrate as an offset, e.g. 1250 becomes 850. The setMode call after it sets
        // progress again in every branch, so the bar ends at the preset's position.
        mSeekBar.setProgress(AppConfiguration.getRecorderBitrate() - MIN_BITRATE);
        setMode(AppConfiguration.getRecorderSizeMode());
    }

    /**
     * Gives the chosen row a check mark in color_dd4C38 and puts the others back to their labels
     * in white. It then moves the bar to offset 0, 450, 1400 or max, which are bitrates 400, 850,
     * 1800 and 3000. Any mode value other than 0, 1 or 2 falls to the last branch.
     */
    private void setMode(int mode) {
        currentMode = mode;
        if (mode == 0) {
            currentModeDesc = "流畅";
            setStyle(ContextCompat.getColor(context, R.color.color_dd4C38), tvSmoothP, tvSmoothD, "√");
            setStyle(ContextCompat.getColor(context, R.color.white), tvStandardP, tvStandardD, "标清");
            setStyle(ContextCompat.getColor(context, R.color.white), tvHighP, tvHighD, "高清");
            setStyle(ContextCompat.getColor(context, R.color.white), tvSuperP, tvSuperD, "超清");
            mSeekBar.setProgress(0);
        } else if (mode == 1) {
            currentModeDesc = "标清";
            setStyle(ContextCompat.getColor(context, R.color.white), tvSmoothP, tvSmoothD, "流畅");
            setStyle(ContextCompat.getColor(context, R.color.color_dd4C38), tvStandardP, tvStandardD, "√");
            setStyle(ContextCompat.getColor(context, R.color.white), tvHighP, tvHighD, "高清");
            setStyle(ContextCompat.getColor(context, R.color.white), tvSuperP, tvSuperD, "超清");
            mSeekBar.setProgress(450);
        } else if (mode == 2) {
            currentModeDesc = "高清";
            setStyle(ContextCompat.getColor(context, R.color.white), tvSmoothP, tvSmoothD, "流畅");
            setStyle(ContextCompat.getColor(context, R.color.white), tvStandardP, tvStandardD, "标清");
            setStyle(ContextCompat.getColor(context, R.color.color_dd4C38), tvHighP, tvHighD, "√");
            setStyle(ContextCompat.getColor(context, R.color.white), tvSuperP, tvSuperD, "超清");
            mSeekBar.setProgress(1400);
        } else {
            currentModeDesc = "超清";
            setStyle(ContextCompat.getColor(context, R.color.white), tvSmoothP, tvSmoothD, "流畅");
            setStyle(ContextCompat.getColor(context, R.color.white), tvStandardP, tvStandardD, "标清");
            setStyle(ContextCompat.getColor(context, R.color.white), tvHighP, tvHighD, "高清");
            setStyle(ContextCompat.getColor(context, R.color.color_dd4C38), tvSuperP, tvSuperD, "√");
            mSeekBar.setProgress(max);
        }
    }

    /**
     * Colors both texts of a row; only the second text changes, to the label or the check mark.
     */
    private void setStyle(int color, TextView tvP, TextView tvD, String str) {
        tvP.setTextColor(color);
        tvD.setTextColor(color);
        tvD.setText(str);
    }

    @Override
    public void onClick(View v) {
        // Row taps update only currentMode, currentModeDesc and the bar.
        final int i = v.getId();
        if (i == R.id.layout_smooth) {
            setMode(0);
        } else if (i == R.id.layout_standard) {
            setMode(1);
        } else if (i == R.id.layout_high) {
            setMode(2);
        } else if (i == R.id.layout_super) {
            setMode(3);
        } else if (i == R.id.close_setting) {
            // Turns the offset back into a bitrate capped at MAX_BITRATE, e.g. progress 450 saves
            // 850. The bitrate is saved with the current mode. The listener, if one was given,
            // then receives the mode label, and the popup closes.
            int curProgress = mSeekBar.getProgress();
            AppConfiguration.saveRecorderConfig(Math.min(MAX_BITRATE, MIN_BITRATE + curProgress),
                    currentMode);
            if (ObjTool.isNotNull(checkLister)) {
                checkLister.onChanged(currentModeDesc);
            }
            dismiss();
        }
    }

    /**
     * Gets the chosen mode label when the close button is pressed. It is not called when the popup
     * is dismissed by any other route.
     */
    public interface RecordSettingChangeLister {
        void onChanged(String newMode);
    }

}
