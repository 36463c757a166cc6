/*
 * Prepares an interactive live call from this device to a director console: it shows three fixed
 * quality presets, lets the user pick one, pushes that preset's values into the SDK wrapper and
 * sends a call request with the channel's interactive number and a nickname built from the session
 * user. SDK callbacks then decide what happens next: a connect opens LiveConnectActivity4, while a
 * rejection, an offline console or a disconnect returns the screen to the preset panel with retry
 * text. The fields isConnecting, isDisconnectByMe and indext carry state between clicks, touches,
 * onResume and the callbacks. onCreate must run initView before initData, because initData writes
 * into the views that initView looks up.
 */
package com.norridex.duke.duke_interact_live.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnefen.connectevent.test.http.model.LiveChannelBean;
import com.galnefen.global.api.GalnefenInteractiveClient;
import com.galnefen.livesdk.LiveConstant;
import com.norridex.android.common.util.CacheManager;
import com.norridex.android.common.util.CommonUtils;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.model.live.LiveCommentBean;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_interact_live.R;
import com.norridex.duke.duke_interact_live.util.LiveSDKBiz;
import com.norridex.duke.duke_video_common.model.RecordSettingBean;
import com.ksy.statlibrary.util.NetworkUtil;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播准备
 */
@Route(path = "/duke_interact_live/LiveBuildConnectActivity")
public class LiveBuildConnectActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView tvCall;
    private TextView tvStop;
    private CheckBox cBox0;
    private CheckBox cBox1;
    private CheckBox cBox2;

    private LinearLayout layoutParam;
    private LinearLayout layoutConnecting;

    private TextView tvResolution0;
    private TextView tvBitrate0;

    private TextView tvResolution1;
    private TextView tvBitrate1;

    private TextView tvResolution2;
    private TextView tvBitrate2;

    private Context mContext;
    /**
     * Cleared on the first onResume, so only the very first showing gets the initial call label
     * and every later resume shows the retry label.
     */
    private boolean isFrist = true;
    private RecordSettingBean currentBean;
    private List<RecordSettingBean> settingbeanList = new ArrayList<>();
    /**
     * Index into settingbeanList of the selected preset; only setCheckedView and
     * initDefaultSettingList assign it, always with 0, 1 or 2.
     */
    private int indext;
    LiveSDKBiz sdkBiz;
    LiveChannelBean liveChannelBean;
    Drawable drawableLeft;
    /**
     * Set just before a user-initiated stop so that onDisconnect skips its "hung up" toast;
     * onDisconnect clears it again after reading it.
     */
    boolean isDisconnectByMe = false;
    /**
     * True from a sent request until a connect, rejection, offline reply or disconnect; while it
     * is set, onResume leaves the "connecting" panel visible instead of resetting it.
     */
    boolean isConnecting = false;
    private LiveCommentBean commentBean;
    /**
     * Starts at 16 so a preset whose type is not 0, 1 or 2 still passes a value to setLiveParam.
     */
    private int formatSize = 16;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, otherwise Android throws once
        // the content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.duke_interact_live_act_live_build_connect);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mContext = this;
        sdkBiz = new LiveSDKBiz(this);
        // The SDK is initialised before its callbacks are reset, and the callbacks are reset
        // before this screen's callback is installed.
        sdkBiz.initSDK();
        sdkBiz.resetCB();
        sdkBiz.setGalnefenInteractiveClientCb(interactiveClientCb);
        // Both extras are read after the SDK callback is installed; liveChannelBean is used later,
        // when a request is sent, and commentBean is passed on unchanged to the next screen.
        liveChannelBean = (LiveChannelBean) this.getIntent()
                .getSerializableExtra("liveChannel");
        commentBean = (LiveCommentBean)getIntent().getSerializableExtra("livecomment");
        initView();
        initData();

    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.backoff);
        ivBack.setOnClickListener(this);

        layoutParam = (LinearLayout) findViewById(R.id.layout_param);
        tvCall = (TextView) findViewById(R.id.call_button);
        layoutConnecting = (LinearLayout) findViewById(R.id.layout_connecting);
        tvStop = (TextView) findViewById(R.id.stop_button);

        drawableLeft = getResources().getDrawable(
                R.drawable.duke_common_server_select);

        tvResolution0 = (TextView) findViewById(R.id.setting_tv_resolution0);
        tvBitrate0 = (TextView) findViewById(R.id.setting_tv_bitrate0);

        tvResolution1 = (TextView) findViewById(R.id.setting_tv_resolution1);
        tvBitrate1 = (TextView) findViewById(R.id.setting_tv_bitrate1);

        tvResolution2 = (TextView) findViewById(R.id.setting_tv_resolution2);
        tvBitrate2 = (TextView) findViewById(R.id.setting_tv_bitrate2);

        cBox0 = (CheckBox) findViewById(R.id.setting_cbox_quality0);
        cBox1 = (CheckBox) findViewById(R.id.setting_cbox_quality1);
        cBox2 = (CheckBox) findViewById(R.id.setting_cbox_quality2);

        // The checkboxes get touch listeners rather than click listeners so that onTouchClick can
        // control their checked state itself.
        cBox0.setOnTouchListener(onTouchClick);
        cBox1.setOnTouchListener(onTouchClick);
        cBox2.setOnTouchListener(onTouchClick);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Leaving the screen stops any interactive session first; isDisconnectByMe is set before
        // the stop so a resulting onDisconnect shows no hang-up message.
        if (id == R.id.backoff) {
            isConnecting = false;
            isDisconnectByMe = true;
            sdkBiz.stopInteractiveLive();
            finish();
        } else if (id == R.id.call_button) {
            startConnect();
        } else if (id == R.id.stop_button) {
            isConnecting = false;
            isDisconnectByMe = true;
            stopConnect();
        }

    }

    @Override
    public int getTitleLayoutId() {
        return 0;
    }

    /**
     * The bounds check guards against indext pointing past the list; if it fails, a retry message
     * is shown and no request is sent.
     */
    private void startConnect() {

        if (ObjTool.isNotNull(settingbeanList)
                && indext < settingbeanList.size()) {
            initSettingData(settingbeanList.get(indext));
            sendInteractRequest();
        } else {
            AppTool.tsMsg(mContext, "数据异常,请稍候重试");
        }

    }

    private void stopConnect() {
        sdkBiz.stopInteractiveLive();
        layoutParam.setVisibility(View.VISIBLE);
        layoutConnecting.setVisibility(View.GONE);
        tvCall.setText("重新呼叫");
    }

    /**
     * Maps the preset type to formatSize (0→4, 1→16, 2→32), and any other type keeps the previous
     * value. For the third default preset this calls setLiveParam(32, 25, 2000).
     */
    private void initSettingData(RecordSettingBean mSetting) {
        if (mSetting.getType() == 0) {
            formatSize = 4;
        } else if (mSetting.getType() == 1) {
            formatSize = 16;
        }
        else if (mSetting.getType() == 2) {
            formatSize = 32;
        }
        sdkBiz.setLiveParam(formatSize,
                Integer.parseInt("25"),
                Integer.parseInt("" + mSetting.getBitRate()));
    }

    /**
     * Matches on the bean's type and not on object identity, so a bean read back from the cache
     * still selects the right box. Exactly one box is checked and gets the selection drawable, and
     * indext is set to the same position. A type outside 0–2 changes nothing.
     */
    public void setCheckedView(RecordSettingBean bean) {
        if (bean.getType() == 0) {
            cBox0.setChecked(true);
            cBox1.setChecked(false);
            cBox2.setChecked(false);
            cBox0.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null,
                    null, null);
            cBox1.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                    null);
            cBox2.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                    null);
            indext = 0;
        } else if (bean.getType() == 1) {
            cBox0.setChecked(false);
            cBox1.setChecked(true);
            cBox2.setChecked(false);
            cBox0.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                    null);
            cBox1.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null,
                    null, null);
            cBox2.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                    null);
            indext = 1;
        } else if (bean.getType() == 2) {
            cBox0.setChecked(false);
            cBox1.setChecked(false);
            cBox2.setChecked(true);
            cBox0.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                    null);
            cBox1.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                    null);
            cBox2.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null,
                    null, null);
            indext = 2;
        }
    }

    private void initData() {
        initDefaultSettingList();
        // Only the first three list entries are shown, because there are just three sets of views;
        // initDefaultSettingList always supplies exactly three.
        for (int i = 0; i < settingbeanList.size(); i++) {
            RecordSettingBean bean = settingbeanList.get(i);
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
        // initDefaultSettingList has just stored the third preset under this key, so this read
        // comes after that write; the fallback to index 2 applies only when the read returns null.
        currentBean = (RecordSettingBean) CacheManager.get(mContext).getAsObject(
                "interactparam");
        if (currentBean == null) {
            currentBean = settingbeanList.get(2);
        }
        setCheckedView(currentBean);

        tvCall.setOnClickListener(this);
        tvStop.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The layout and the call label are reset only while no request is pending, so returning
        // to this screen during a call keeps showing the connecting panel.
        if (!isConnecting) {
            if (isFrist) {
                tvCall.setText("呼叫导播台");
            } else {
                tvCall.setText("重新呼叫");
            }
            isFrist = false;
            layoutParam.setVisibility(View.VISIBLE);
            layoutConnecting.setVisibility(View.GONE);
        }

    }

    /**
     * Acts only on ACTION_UP and only when the touched box is not already checked, so tapping the
     * selected preset does nothing. It returns true, which consumes the event and stops CheckBox
     * from toggling itself, so a box cannot be unchecked by a tap.
     */
    private View.OnTouchListener onTouchClick = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (v.getId() == R.id.setting_cbox_quality0) {
                    if (!cBox0.isChecked()) {
                        cBox0.setChecked(true);
                        cBox1.setChecked(false);
                        cBox2.setChecked(false);
                        setCheckedView(settingbeanList.get(0));
                    }
                } else if (v.getId() == R.id.setting_cbox_quality1) {
                    if (!cBox1.isChecked()) {
                        cBox0.setChecked(false);
                        cBox1.setChecked(true);
                        cBox2.setChecked(false);
                        setCheckedView(settingbeanList.get(1));
                    }
                } else if (v.getId() == R.id.setting_cbox_quality2) {
                    if (!cBox2.isChecked()) {
                        cBox0.setChecked(false);
                        cBox1.setChecked(false);
                        cBox2.setChecked(true);
                        setCheckedView(settingbeanList.get(2));
                    }
                }
            }
            return true;
        }
    };

    /**
     * Rebuilds the three presets in type order 0, 1, 2, so list position equals type, which is
     * what lets setCheckedView store the type as indext. It also selects index 2 and writes that
     * preset to the cache, replacing any earlier cached choice.
     */
    public void initDefaultSettingList() {

        settingbeanList.clear();

        RecordSettingBean item1 = new RecordSettingBean();
        item1.setBitRate(1000);
        item1.setBitRateStr("1000K");
        item1.setH(360);
        item1.setW(480);
        item1.setName("流畅");
        item1.setType(0);

        RecordSettingBean item2 = new RecordSettingBean();
        item2.setBitRate(1500);
        item2.setBitRateStr("1500K");
        item2.setH(480);
        item2.setW(640);
        item2.setName("标清");
        item2.setType(1);

        RecordSettingBean item3 = new RecordSettingBean();
        item3.setBitRate(2000);
        item3.setBitRateStr("2000K");
        item3.setH(720);
        item3.setW(1280);
        item3.setName("高清");
        item3.setType(2);

        settingbeanList.add(item1);
        settingbeanList.add(item2);
        settingbeanList.add(item3);
        // indext is set here and again by setCheckedView in initData, so both agree on the third
        // preset.
        indext = 2;
        CacheManager.get(mContext).put("interactparam", settingbeanList.get(2));
    }

    private void sendInteractRequest() {

        // isConnecting is set only when the network check passes; otherwise the parameter panel
        // stays visible and no SDK call is made.
        if (NetworkUtil.isNetworkAvailable(this)) {
            isConnecting = true;

            sdkBiz.sendInteractiveLive(liveChannelBean.getInteractivenumber(),
                    getNickName());
            layoutParam.setVisibility(View.GONE);
            layoutConnecting.setVisibility(View.VISIBLE);
        } else {
            showToast("网络连接异常，请先检查网络");
            layoutParam.setVisibility(View.VISIBLE);
            layoutConnecting.setVisibility(View.GONE);
        }

    }

    GalnefenInteractiveClient.GalnefenInteractiveClientCb interactiveClientCb = new GalnefenInteractiveClient.GalnefenInteractiveClientCb() {

        @Override
        public void OnSendOnlineNotify(int i, int j) {

        }

        @Override
        public void onSendInteractiveLiveRequest(String reqcode) {
            android.util.Log.e("interlive", "onSendInteractiveLiveRequest");
            // "19": the director console is not online
            if ("19".equals(reqcode)) {

                // The toast is shown only if this screen is still waiting, but the reset below
                // runs either way.
                if (isConnecting) {
                    AppTool.tsMsg(mContext, "导播台不在线,请联系导播人员");
                }
                isConnecting = false;
                layoutParam.setVisibility(View.VISIBLE);
                layoutConnecting.setVisibility(View.GONE);
                tvCall.setText("重新呼叫");
            }

        }

        @Override
        public void onInteractiveCenterConnect(String reqCode, int i, String s1, String s2) {
            android.util.Log.e("interlive", "OnInteractiveCenterConnect");

        }

        @Override
        public void onInteractiveCenterDisconnect(String reqcode, int i,
                                                  String s1, String s2) {

            android.util.Log.e("interlive", "OnInteractiveCenterDisconnect" + reqcode + ",i=" + i + ",s1=" + s1 + "s2=" + s2);
            // Only the two busy codes are treated as a rejection; other values are logged and
            // otherwise ignored.
            if (LiveConstant.INTERACTIVE_BUSY == i || LiveConstant.INTERACTIVE_BUSY_MANUAL == i) {
                isConnecting = false;
                AppTool.tsMsg(mContext, "直播连线被拒接了");
                layoutParam.setVisibility(View.VISIBLE);
                layoutConnecting.setVisibility(View.GONE);
                tvCall.setText("重新呼叫");
            }

        }

        @Override
        public void onInteractiveInviteArrive(String strCallID, String strUserID,
                                              String strLabel, int i, String strNickName) {
            android.util.Log.e("interlive", "OnInteractiveInviteArrive");
            // An arriving invite is accepted at once; the result of the start call is only logged,
            // and the screen changes only when onConnect fires.
            int re = sdkBiz.startInteractiveLive(2);
            android.util.Log.e("interlive", "OnInteractiveInviteArrive——re==" + re);


        }

        @Override
        public void onConnect(int errCode) {
            // The next screen receives the comment bean, the fixed mode string "interLive" and,
            // when indext is in range, the display name of the chosen preset, for example the
            // third preset's name. errCode is not checked, so every onConnect call opens the
            // screen.
            Intent intent = new Intent(mContext, LiveConnectActivity4.class);
            intent.putExtra("livecomment", commentBean);
            intent.putExtra("Live", "interLive");
            if (ObjTool.isNotNull(settingbeanList)
                    && indext < settingbeanList.size()) {
                RecordSettingBean bean = settingbeanList.get(indext);
                intent.putExtra("param", bean.getName());

            }
            startActivity(intent);
            isConnecting = false;
        }

        @Override
        public void onDisconnect(int disconnectCode) {
            isConnecting = false;
            // A code of -100 never shows the hang-up toast, and neither does a disconnect the user
            // started; the flag is cleared afterwards so the next remote hang-up is reported.
            if (-100 != disconnectCode) {
                if(!isDisconnectByMe) {
                    AppTool.tsMsg(mContext, "导播台已挂断你的直播请求");
                }
            }
            isDisconnectByMe = false;
            layoutParam.setVisibility(View.VISIBLE);
            layoutConnecting.setVisibility(View.GONE);
            tvCall.setText("重新呼叫");
        }

        @Override
        public void OnDoIperfDetect(int i, String s) {

        }

        @Override
        public void OnNewOnlineNotify(String s, String s1) {

        }

        @Override
        public void onRemoteVideoOpen(boolean b) {

        }

        @Override
        public void onLiveQosCb(int i, int i1, String s) {

        }

        @Override
        public void OnSet4Gwifi(int i) {

        }
    };

    /**
     * Builds "A", then the user's real name, ";" and the last four characters of the username when
     * that username passes the mobile check. For a qualifying username ending in 5678 the result
     * ends in ";5678", and for any other username it ends in ";".
     */
    public String getNickName() {
        return "A" + SessionStore.getCurrentUser().getReal_name() + ";"
                + getMobileEnd(SessionStore.getCurrentUser().getUsername());
    }

    /**
     * A null or non-mobile value gives an empty string, so substring runs only on a value that
     * passed the mobile check.
     */
    private String getMobileEnd(String mobile) {
        return ObjTool.isNotNull(mobile) && CommonUtils.isChinaMobilePhone(mobile)
                ? mobile.substring(mobile.length() - 4) : "";
    }
}
