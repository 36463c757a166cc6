/*
 * A full-screen popup that shows up to three recording presets, lets the user pick one, and
 * reports the pick when the confirm button is tapped. The constructor copies the given presets
 * into beanListVideo and then builds the view. initData fills the three slots, restores the choice
 * cached under typeStr or falls back to the second preset, and setCheckedView marks it. Touches on
 * the check boxes go through one shared listener that updates the selection. setCheckedView
 * records the chosen position in indext, which the confirm button reads to pick the bean it passes
 * to SettingChangeLister.
 */
package com.jalrirex.camera.views;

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

import com.jalrirex.camera.R;
import com.norridex.duke.duke_video_common.model.RecordSettingBean;
import com.norridex.android.common.util.CacheManager;
import com.norridex.duke.duke_common.base.helper.DeviceUtils;
import com.evnoto.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingPopwindow extends PopupWindow {
    private final Activity context;
    private View conentView;
    private CheckBox cBox0,cBox1,cBox2;
    private TextView tvTitle0,tvTitle1,tvResolution0, tvResolution1, tvResolution2, tvBitrate0, tvBitrate1, tvBitrate2, tvOk;
    private RecordSettingBean currentBean;
    private final SettingChangeLister checkLister;
    /**
     * Selects the title text and also serves as the cache key for the saved selection.
     */
    private String typeStr = "";
    /**
     * Position of the selected preset, written only by setCheckedView from the bean's type and
     * read by the confirm button; it starts at 0.
     */
    private int indext;
    public final static String PARAM_LIVE = "liveparam";
    public final static String PARAM_RECORD = "recordparam";
    public final static String PARAM_INTERACT = "interactparam";
    CacheManager acache;
    Drawable drawableLeft;

    /**
     * typeStr, drawableLeft and the copied list must all be set before initView runs, because
     * initData and setCheckedView read them.
     */
    public SettingPopwindow(final Activity context, List<RecordSettingBean> settingBeanList, String typeStr,
                            SettingChangeLister checkLister) {
        super(context);
        this.context = context;
        acache = CacheManager.get(context);
        this.typeStr = typeStr;
        drawableLeft = context.getResources().getDrawable(R.drawable.server_select);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.videolib_popup_setting, null);
        // 设置弹出窗体的View
        DeviceUtils.getScreenHeight(context);
        DeviceUtils.getScreenWidth(context);
        this.setContentView(conentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个ColorDrawable作为背景色
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#f0000000"));
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);
        this.checkLister = checkLister;
        // The entries are copied into a new list, so later changes to the caller's list do not
        // reach the popup. beanListVideo is already non-null here because field initializers run
        // before the constructor body.
        beanListVideo.addAll(settingBeanList);
        initView(conentView);

    }

    /**
     * Presets in display order; positions 0 to 2 map to cBox0 to cBox2 and their text views.
     */
    List<RecordSettingBean> beanListVideo  =new ArrayList<>();

    private void initView(View view) {
        tvTitle0 = (TextView) view.findViewById(R.id.setting_tv_title0);
        tvTitle1 = (TextView) view.findViewById(R.id.setting_tv_title1);
        tvResolution0 = (TextView) view.findViewById(R.id.setting_tv_resolution0);
        tvBitrate0 = (TextView) view.findViewById(R.id.setting_tv_bitrate0);
        tvResolution1 = (TextView) view.findViewById(R.id.setting_tv_resolution1);
        tvBitrate1 = (TextView) view.findViewById(R.id.setting_tv_bitrate1);
        tvResolution2 = (TextView) view.findViewById(R.id.setting_tv_resolution2);
        tvBitrate2 = (TextView) view.findViewById(R.id.setting_tv_bitrate2);
        tvOk = (TextView) view.findViewById(R.id.tv_ok);
        // For any other typeStr, including PARAM_RECORD, the titles keep the layout's text.
        if (PARAM_LIVE.equals(typeStr)||PARAM_INTERACT.equals(typeStr)) {
            tvTitle0.setText("直播参数设置");
            tvTitle1.setText("请根据需求，开始直播前设置好直播参数。");
        }
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e("index=="+ indext);
                // The list must hold position indext, or get throws IndexOutOfBoundsException.
                checkLister.onChanged(beanListVideo.get(indext));
            }
        });
        cBox0 = (CheckBox) view.findViewById(R.id.setting_cbox_quality0);
        cBox1 = (CheckBox) view.findViewById(R.id.setting_cbox_quality1);
        cBox2 = (CheckBox) view.findViewById(R.id.setting_cbox_quality2);
        // Touch listeners are used instead of click listeners so the handler controls checking
        // itself; see the return value below.
        cBox0.setOnTouchListener(onTouchClick);
        cBox1.setOnTouchListener(onTouchClick);
        cBox2.setOnTouchListener(onTouchClick);
        initData();
    }

    private View.OnTouchListener onTouchClick = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Only the finger-up event changes the selection; down and move events are ignored but
            // still consumed.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (view.getId() == R.id.setting_cbox_quality0) {
                    // Tapping the box that is already checked does nothing, so the selection can
                    // never be cleared.
                    if (!cBox0.isChecked()) {
                        cBox0.setChecked(true);
                        cBox1.setChecked(false);
                        cBox2.setChecked(false);
                        // This relies on the bean's type equalling its list position; for example,
                        // a bean at index 0 with type 2 would check cBox2 and set indext to 2.
                        setCheckedView(beanListVideo.get(0));
                    }
                } else if (view.getId() == R.id.setting_cbox_quality1) {
                    if (!cBox1.isChecked()) {
                        cBox0.setChecked(false);
                        cBox1.setChecked(true);
                        cBox2.setChecked(false);
                        setCheckedView(beanListVideo.get(1));
                    }
                } else if (view.getId() == R.id.setting_cbox_quality2) {
                    if (!cBox2.isChecked()) {
                        cBox0.setChecked(false);
                        cBox1.setChecked(false);
                        cBox2.setChecked(true);
                        setCheckedView(beanListVideo.get(2));
                    }
                }
            }
            // Returning true consumes every event, so the CheckBox never toggles itself and check
            // state changes only through this listener and setCheckedView.
            return true;
        }
    };

    private void initData() {
        // Only indices 0 to 2 are shown; extra presets are ignored, and missing ones leave the
        // layout's text in place.
        for (int i = 0; i < beanListVideo.size(); i++) {
            RecordSettingBean bean = beanListVideo.get(i);
            if (i == 0) {
                cBox0.setText(bean.getName());
                tvResolution0.setText("分辨率:" + bean.getW() + "*" + bean.getH());
                tvBitrate0.setText("码率：" + bean.getBitRateStr());
            } else if (i == 1) {
                cBox1.setText(bean.getName());
                tvResolution1.setText("分辨率:" + bean.getW() + "*" + bean.getH());
                tvBitrate1.setText("码率：" + bean.getBitRateStr());
            } else if (i == 2) {
                cBox2.setText(bean.getName());
                tvResolution2.setText("分辨率:" + bean.getW() + "*" + bean.getH());
                tvBitrate2.setText("码率：" + bean.getBitRateStr());
            }
        }
        // A previously saved bean is restored from the cache under typeStr; nothing in this class
        // writes that entry.
        currentBean = (RecordSettingBean) acache.getAsObject(typeStr);
        if (currentBean == null) {
            // Falls back to the second preset, so a list with fewer than two entries throws
            // IndexOutOfBoundsException here when the cache is empty.
            currentBean = beanListVideo.get(1);
        }
        setCheckedView(currentBean);
    }
    /**
     * Selects by the bean's type, not its list position: type 1 checks cBox1, shows drawableLeft
     * only on it and sets indext to 1. A type other than 0, 1 or 2 changes nothing, leaving the
     * earlier check state and indext.
     */
    public void setCheckedView(RecordSettingBean currentBean){
        if (currentBean.getType() == 0) {
            cBox0.setChecked(true);
            cBox1.setChecked(false);
            cBox2.setChecked(false);
            cBox0.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
            cBox1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            cBox2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            indext = 0;
        } else if (currentBean.getType() == 1) {
            cBox0.setChecked(false);
            cBox1.setChecked(true);
            cBox2.setChecked(false);
            cBox0.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            cBox1.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
            cBox2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            indext = 1;
        } else if (currentBean.getType() == 2) {
            cBox0.setChecked(false);
            cBox1.setChecked(false);
            cBox2.setChecked(true);
            cBox0.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            cBox1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            cBox2.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
            indext = 2;
        }
    }
    /**
     * Changes the host activity's window, not the popup, by setting its alpha and adding
     * FLAG_DIM_BEHIND. The flag is not cleared here, so later calls only alter the alpha.
     */
    public void setAlpha(float alpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }
}
