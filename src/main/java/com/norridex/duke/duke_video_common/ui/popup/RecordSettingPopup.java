/*
 * Shows a full-screen popup that lets the user pick one of up to three quality presets for
 * recording, live or interactive sessions, and reports the pick through an
 * OnSettingChangedListener. The constructor copies the supplied list, inflates the layout and
 * calls bindViews. bindViews wires the views and then calls populateSettings. populateSettings
 * fills three fixed slots from list positions 0 to 2 and preselects the setting read from
 * settingStore under paramKey, or list position 1 if none is found. selectSetting keeps the three
 * check boxes, their check icon and selectedIndex in step, and both the touch listener and the OK
 * button rely on selectedIndex matching a list position.
 */
package com.norridex.duke.duke_video_common.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norridex.android.common.util.CacheManager;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_video_common.R;
import com.norridex.duke.duke_video_common.model.RecordSettingBean;
import com.norridex.duke.duke_video_common.ui.OnSettingChangedListener;
import com.evnoto.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class RecordSettingPopup extends PopupWindow {


    /**
     * Keys passed as paramkey; they choose the title text and serve as the lookup key for the
     * stored selection.
     */
    public static final String KEY_RECORD_PARAM = "recordparam";
    public static final String KEY_LIVE_PARAM = "liveparam";
    public static final String KEY_INTERACT_PARAM = "interactparam";

    private final Activity activity;
    private View popupView;
    private TextView title0;
    private TextView title1;
    private TextView resolution0;
    private TextView bitRate0;
    private TextView resolution1;
    private TextView bitRate1;
    private TextView resolution2;
    private TextView bitRate2;
    private CheckBox quality0Box;
    private CheckBox quality1Box;
    private CheckBox quality2Box;
    Drawable checkDrawable;
    private final OnSettingChangedListener listener;
    private TextView okView;
    /**
     * List position of the current choice, set only by selectSetting from a setting's type and
     * read by the OK button.
     */
    private int selectedIndex;
    CacheManager settingStore;
    private RecordSettingBean selectedSetting;
    private String paramKey = "";
    /**
     * The popup's own list, filled from the constructor argument, so later adds or removes on the
     * caller's list don't change the slots.
     */
    List<RecordSettingBean> settings = new ArrayList<>();

    /**
     * 构造RecordSettingPopup
     *
     * @param context    上下文
     * @param list       可选的参数列表
     * @param paramkey   参数类型（录播、直播或协作）
     * @param onSelected 点击确定时的回调
     */
    public RecordSettingPopup(Activity context, List<RecordSettingBean> list, String paramkey, final OnSettingChangedListener onSelected) {
        super(context);
        this.activity = context;
        settingStore = CacheManager.getInstance(activity);
        this.paramKey = paramkey;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        checkDrawable = activity.getResources().getDrawable(R.drawable.duke_common_server_select);
        popupView = inflater.inflate(R.layout.duke_video_common_pop_videolib_setting, null);

        ScreenUtils.getScreenWidth(context);
        ScreenUtils.getScreenHeight(context);
        setContentView(popupView);
        // Match-parent width and height make the popup and its background drawable fill the window
        // area.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);


        update();
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#f0000000"));
        setBackgroundDrawable(dw);

        // The listener must be set and the list filled before bindViews, since bindViews ends in
        // populateSettings, which reads settings right away.
        this.listener = onSelected;
        settings.addAll(list);
        bindViews(popupView);

    }

    /**
     * 设置窗口背景蒙版
     *
     * @param alpha
     */
    public void setWindowAlpha(float alpha) {
        // Changes the alpha of the host activity's whole window, not the popup, and turns on
        // dimming behind it; the value is applied as given, e.g. 0.5f makes the activity half
        // transparent.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);
    }


    /**
     * bind the data with view
     *
     * @param view
     */
    private void bindViews(View view) {
        title0 = (TextView) view.findViewById(R.id.setting_tv_title0);
        title1 = (TextView) view.findViewById(R.id.setting_tv_title1);
        resolution0 = (TextView) view.findViewById(R.id.setting_tv_resolution0);
        bitRate0 = (TextView) view.findViewById(R.id.setting_tv_bitrate0);
        resolution1 = (TextView) view.findViewById(R.id.setting_tv_resolution1);
        bitRate1 = (TextView) view.findViewById(R.id.setting_tv_bitrate1);
        resolution2 = (TextView) view.findViewById(R.id.setting_tv_resolution2);
        bitRate2 = (TextView) view.findViewById(R.id.setting_tv_bitrate2);
        okView = (TextView) view.findViewById(R.id.tv_ok);
        // Only the live and interactive keys replace the layout's default titles; the record key
        // and any other key keep them.
        if (KEY_LIVE_PARAM.equals(paramKey) || KEY_INTERACT_PARAM.equals(paramKey)) {
            title0.setText("直播参数设置");
            title1.setText("请根据需求，开始直播前设置好直播参数。");
        }
        // Sends the list entry at selectedIndex rather than selectedSetting, so the result follows
        // the latest selectSetting call.
        okView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogUtils.e("index==" + selectedIndex);
                listener.onChanged(settings.get(selectedIndex));
            }
        });
        quality0Box = (CheckBox) view.findViewById(R.id.setting_cbox_quality0);
        quality1Box = (CheckBox) view.findViewById(R.id.setting_cbox_quality1);
        quality2Box = (CheckBox) view.findViewById(R.id.setting_cbox_quality2);
        // All three boxes share one touch listener, which tells them apart by view id.
        quality0Box.setOnTouchListener(qualityTouchListener);
        quality1Box.setOnTouchListener(qualityTouchListener);
        quality2Box.setOnTouchListener(qualityTouchListener);

        populateSettings();
    }

    /**
     * 绘制界面
     */
    private void populateSettings() {
        // Slots are filled by list position; entries past the third are ignored, and with fewer
        // than three entries the remaining slots keep their layout text.
        for (int i = 0; i < settings.size(); i++) {
            RecordSettingBean setting = settings.get(i);
            if (i == 0) {
                quality0Box.setText(setting.getName());
                resolution0.setText("分辨率:" + setting.getW() + "*" + setting.getH());
                bitRate0.setText("码率：" + setting.getBitRateStr());

            } else if (i == 1) {
                quality1Box.setText(setting.getName());
                resolution1.setText("分辨率:" + setting.getW() + "*" + setting.getH());
                bitRate1.setText("码率：" + setting.getBitRateStr());

            } else if (i == 2) {
                quality2Box.setText(setting.getName());
                resolution2.setText("分辨率:" + setting.getW() + "*" + setting.getH());
                bitRate2.setText("码率：" + setting.getBitRateStr());

            }
        }


        // An object stored for this paramKey overrides the default; with none stored, position 1
        // is preselected, so the list then needs at least two entries.
        selectedSetting = (RecordSettingBean) settingStore.readObject(paramKey);
        if (selectedSetting == null) {
            selectedSetting = settings.get(1);
        }

        // The stored bean is matched by its type, not by equality with a list entry; e.g. a stored
        // setting of type 2 checks the third box and sets selectedIndex to 2.
        selectSetting(selectedSetting);


    }


    /**
     * 根据传过来的type 选中相应级别
     *
     * @param setting
     */
    public void selectSetting(RecordSettingBean setting) {
        // Each branch checks one box, gives only that box the check icon and records its position;
        // a type other than 0, 1 or 2 changes nothing and leaves selectedIndex as it was.
        if (setting.getType() == 0) {
            quality0Box.setChecked(true);
            quality1Box.setChecked(false);
            quality2Box.setChecked(false);

            quality0Box.setCompoundDrawablesWithIntrinsicBounds(checkDrawable, null, null, null);
            quality1Box.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            quality2Box.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            selectedIndex = 0;
        } else if (setting.getType() == 1) {
            quality0Box.setChecked(false);
            quality1Box.setChecked(true);
            quality2Box.setChecked(false);

            quality0Box.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            quality1Box.setCompoundDrawablesWithIntrinsicBounds(checkDrawable, null, null, null);
            quality2Box.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            selectedIndex = 1;

        } else if (setting.getType() == 2) {
            quality0Box.setChecked(false);
            quality1Box.setChecked(false);
            quality2Box.setChecked(true);

            quality0Box.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            quality1Box.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            quality2Box.setCompoundDrawablesWithIntrinsicBounds(checkDrawable, null, null, null);
            selectedIndex = 2;
        }
    }

    /**
     * 复选框点击事件
     */
    private View.OnTouchListener qualityTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Selection happens only on finger release; down and move events are consumed without
            // effect.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (v.getId() == R.id.setting_cbox_quality0) {
                    // Touching an already checked box does nothing, so a choice can only be
                    // switched, never cleared.
                    if (!quality0Box.isChecked()) {
                        quality0Box.setChecked(true);
                        quality1Box.setChecked(false);
                        quality2Box.setChecked(false);
                        // Picks the setting by slot position and relies on that entry's type
                        // equalling the position; otherwise selectSetting checks the box matching
                        // its type instead.
                        selectSetting(settings.get(0));
                    }
                } else if (v.getId() == R.id.setting_cbox_quality1) {
                    if (!quality1Box.isChecked()) {
                        quality0Box.setChecked(false);
                        quality1Box.setChecked(true);
                        quality2Box.setChecked(false);
                        selectSetting(settings.get(1));

                    }
                } else if (v.getId() == R.id.setting_cbox_quality2) {
                    if (!quality2Box.isChecked()) {
                        quality0Box.setChecked(false);
                        quality1Box.setChecked(false);
                        quality2Box.setChecked(true);
                        selectSetting(settings.get(2));

                    }
                }
            }
            // Returning true consumes every event, so the CheckBox's own click toggling never runs
            // and this listener alone controls the checked state.
            return true;
        }
    };


}
