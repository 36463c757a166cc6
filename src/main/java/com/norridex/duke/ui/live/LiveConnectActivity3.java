/*
 * Runs a full-screen landscape live-broadcast screen. The "Live" intent extra picks the mode:
 * pushing a stream through a push client, or joining an interactive call with a director console.
 * onCreate builds the views and the default quality presets, creates the client for the chosen
 * mode and registers a network observer. onResume then applies the cached preset to the camera,
 * the surface layout and, after a delay, the interactive client's media parameters. The start
 * button, the SDK callbacks and the confirmation dialogs all drive the shared mRecording flag, the
 * button text and the chronometer; isDisconnectByMe and the -100 stop reason decide whether a stop
 * offers a redial.
 */
package com.norridex.duke.ui.live;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galnefen.connectevent.sdk.GalnefenConnEvtAdapter;
import com.galnefen.connectevent.test.LiveCommentBean;
import com.galnefen.connectevent.test.http.model.LiveChannelBean;
import com.galnefen.connectevent.utils.CommonUtil;
import com.galnefen.livesdk.CommonGalnefenConnLiveSDKAPI;
import com.galnefen.livesdk.ICommonGalnefenConnLive;
import com.galnefen.livesdk.ICommonGalnefenConnLiveCB;
import com.galnefen.livesdk.imp.LiveSDKLog;
import com.galnefen.livesdk.inter.ICommonInterLive;
import com.galnefen.livesdk.inter.ICommonInterLiveCb;
import com.norridex.duke.R;
import com.evnoto.util.ObjTool;
import com.norridex.duke.util.StringUtil;
import com.norridex.duke.util.UserUtil;
import com.norridex.duke.util.netutil.NetChangeObserver;
import com.norridex.duke.util.netutil.NetWorkStateReceiver;
import com.norridex.duke.view.popwindow.PopupWindowLiveComment;
import com.jalrirex.camera.model.RecordSettingBean;
import com.norridex.android.common.util.CacheManager;
import com.evnoto.util.LogUtils;
import com.jalrirex.camera.views.SettingChangeLister;
import com.jalrirex.camera.views.SettingPopwindow;
import com.jalrirex.camera.views.dialog.SureSubmitNewDialog;
import com.ksy.statlibrary.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the callback target for the push client and as the touch listener for the root layout;
 * the interactive client's callbacks are an anonymous object built in initInterLive.
 */
public class LiveConnectActivity3 extends BaseVideoActivity3 implements ICommonGalnefenConnLiveCB, View.OnTouchListener {

    private static final String TAG = "LiveConnectActivity3";
    /**
     * Dialog kinds passed to showHintDialog, which builds a different button set and action for
     * each; LIVE_DISCONNECT and LIVE_STOP_BY_SERVER share the same redial dialog.
     */
    private static final int LIVE_DISCONNECT = 1;
    private static final int LIVE_EXIT = 2;
    private static final int LIVE_NOT_ONLINE = 3;
    private static final int LIVE_SETTING = 4;
    private static final int LIVE_PAUSE = 5;
    private static final int LIVE_STOP_BY_SERVER = 6;
    private static final int LIVE_NET_ERROR = 7;
    private RelativeLayout allView;

    /**
     * Set only in onDestroy; showHintDialog checks it together with isFinishing so no dialog is
     * shown on an activity being torn down.
     */
    boolean isFinished = false;
    /**
     * Holds "pushLive" or "interLive" after onCreate; camera switching, stopping and exiting all
     * branch on it to pick liveClient or iCommonInterLive.
     */
    String liveMode = "";
    /**
     * Defaults that onCreate overwrites with the livestopurl and livekeepurl extras; a missing
     * extra yields null there.
     */
    String liveStopurl = "/api/live/end";
    String liveKeepurl = "/api/live/keep";
    /**
     * True while a broadcast or call is running or being requested. sendInteractRequest sets it
     * before any reply, and the stop, reject and hang-up paths clear it. While true, it blocks the
     * settings popup and turns a network drop into a dialog instead of a toast.
     */
    private boolean mRecording = false;
    // 1: portrait live mode, 2: landscape live mode
    int screen_orientation = 2;
    View backoff;
    private View tvRemotevideo;
    View switch_cam;
    String liveId;
   private TextView mTvSignal;
   private ImageView mImgVoice;
    private CheckBox click_to_shoot;// 开始直播的按钮
    private EditText edt_filepath;
    private EditText edt_issound;
    private EditText edt_re_type;
    private ProgressDialog pDialog;
    private SureSubmitNewDialog hintDialog;
    private View mSettingView;
    private ImageView mImgSetting;

    private TextView tvSetting;
    private Chronometer mChronometer;

    /**
     * Only the client for the current mode is created: liveClient in pushLive and iCommonInterLive
     * in interLive, so the other one stays null.
     */
    ICommonGalnefenConnLive liveClient;
    ICommonInterLive iCommonInterLive;
    LiveChannelBean liveChannelBean;
    private View mTvComment;
    private PopupWindowLiveComment popwindowLiveComment;
    private View mLayoutBottom;
    /**
     * Comment settings read from the livecomment extra; when the extra is absent the comment
     * button is hidden.
     */
    private LiveCommentBean commentBean;


    /**
     * Order matters here. initView runs first because its listeners and the preset list use the
     * views. liveChannelBean is read before initInterLive, which needs its app key. The extras
     * must contain "Live"; any value other than "pushLive" selects interactive mode. After 400 ms
     * the local surface is hidden and shown again so it gets a new surface.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.demo_liveconnect_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Landscape is fixed and screen_orientation is set to match, so adjustSurfaceFullScreen
        // takes the preset-ratio branch.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        this.screen_orientation = 2;

        initView();
        Intent intent = getIntent();
        liveChannelBean = (LiveChannelBean) intent.getSerializableExtra("liveChannel");
        if (intent.getExtras().get("Live").equals("pushLive")) {
            liveMode = "pushLive";
            liveClient = CommonGalnefenConnLiveSDKAPI.createLiveClient(getApplicationContext(), LiveConnectActivity3.this);
        } else {
            liveMode = "interLive";
            initInterLive();
        }
        initNetListener();
        //allView触摸事件
        allView.setOnTouchListener(LiveConnectActivity3.this);

        liveKeepurl = intent.getStringExtra("livekeepurl");
        liveStopurl = intent.getStringExtra("livestopurl");
        liveId = intent.getStringExtra("liveid");

        // The camera-keep flag starts at true on each launch; the switch button flips it, and
        // stopChronometer and onDestroy set it back to true.
        GalnefenConnEvtAdapter.keepCameraBack(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                reViewSurfaceView();
            }
        }, 400);

    }

    private void initNetListener() {
        NetWorkStateReceiver.registerNetStateObserver(netChangeObserver);
    }

    /**
     * Finds the views and wires their listeners, then builds the preset list. Building the list
     * also sizes both surfaces and hides the remote preview until a call connects.
     */
    private void initView() {
        allView = (RelativeLayout) findViewById(R.id.rt_remote_video_live);
        localVideoSurfaceview = (SurfaceView) findViewById(R.id.local_video_surfaceview_live);
        remoteVideoSurfaceview = (SurfaceView) findViewById(R.id.remote_video_surfaceview_live);
        backoff = (View) findViewById(R.id.backoff);
        tvRemotevideo = findViewById(R.id.tv_remotevideo);
        // Tapping the remote preview hides it behind the placeholder text. Tapping the placeholder
        // brings the preview back only while the start checkbox is checked.
        remoteVideoSurfaceview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideRemoteView();
            }
        });
        tvRemotevideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click_to_shoot.isChecked()) {
                    showRemoteView();
                } else {
                    showToast("直播未开始，暂无导播画面");
                }

            }
        });
        switch_cam = (View) findViewById(R.id.switch_cam);
        mTvSignal = findViewById(R.id.tv_signal);
        mImgVoice = (ImageView) findViewById(R.id.click_to_voice);
        // Mute only works in interactive mode. The image's selected state mirrors the muted state,
        // so the icon reads as muted when selected.
        mImgVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iCommonInterLive != null) {
                    if (iCommonInterLive.isMute()) {
                        iCommonInterLive.setMute(false);
                        mImgVoice.setSelected(false);
                    } else {
                        iCommonInterLive.setMute(true);
                        mImgVoice.setSelected(true);
                    }
                }
            }
        });
        click_to_shoot = (CheckBox) findViewById(R.id.click_to_shoot);
        edt_re_type = (EditText) findViewById(R.id.edt_re_type);
        edt_issound = (EditText) findViewById(R.id.edt_issound);
        edt_filepath = (EditText) findViewById(R.id.edt_filepath);
        // Clicks go to onShootClick, which decides by mRecording rather than by the checkbox,
        // because the checkbox has already toggled itself before the listener runs.
        click_to_shoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShootClick();
            }
        });
        // Starts in the idle state: unchecked, start label, not recording.
        click_to_shoot.setChecked(false);
        click_to_shoot.setText("开始");
        mRecording = false;

        mChronometer = (Chronometer) findViewById(R.id.chronometer);
        mChronometer.setText("00:00:00");
        // Below an hour the chronometer prints MM:SS, so the 00: prefix makes it read as HH:MM:SS;
        // FormatMiss changes the prefix once an hour has passed.
        mChronometer.setFormat("00:%s");
        mSettingView = findViewById(R.id.layout_setting);
        // Once live, settings are refused with a hint dialog, because applying a preset restarts
        // the camera preview and resends media parameters.
        mSettingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecording) {
                    showHintDialog(LIVE_SETTING, "已开始直播不能进行参数设置");
                } else {
                    showSettingDialog();
                }
            }
        });
        mImgSetting = (ImageView) findViewById(R.id.img_setting);
        tvSetting = (TextView) findViewById(R.id.tv_setting);

        initDefaultSettingList();

        remoteVideoSurfaceview.setFocusable(true);
        localVideoSurfaceview.setFocusable(true);
        //返回键
        backoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHintDialog(LIVE_EXIT, "确定要退出本次直播吗？");
            }
        });
        //切换摄像头
        switch_cam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (GalnefenConnEvtAdapter.getBackCameraKeeper()) { //保住前置
                    Toast.makeText(LiveConnectActivity3.this, "保持前置", Toast.LENGTH_LONG).show();
                    GalnefenConnEvtAdapter.keepCameraBack(false);
                } else {  //保住后置
                    Toast.makeText(LiveConnectActivity3.this, "保持后置", Toast.LENGTH_LONG).show();
                    GalnefenConnEvtAdapter.keepCameraBack(true);
                }

                // pushLive switches the camera on liveClient and interLive on iCommonInterLive;
                // the keep flag above is flipped first in both modes.
                if (liveMode.equals("pushLive")) {
                    liveClient.SwitchCamera();
                } else if (liveMode.equals("interLive")) {
                    iCommonInterLive.SwitchCamera();
                }

            }
        });

        // bottom view init
        mLayoutBottom = findViewById(R.id.live_bottom);
        mTvComment = findViewById(R.id.tv_comment);
        // The comment popup is rebuilt on each tap from the bean's module, content id and key, and
        // is shown at the left edge of the root layout.
        commentBean = (LiveCommentBean) getIntent().getSerializableExtra("livecomment");
        if (commentBean != null) {
            mTvComment.setVisibility(View.VISIBLE);
            mTvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popwindowLiveComment = new PopupWindowLiveComment(LiveConnectActivity3.this
                            , commentBean.getModule()
                            , null
                            , commentBean.getContentid()
                            , commentBean.getKey());
                    popwindowLiveComment.setOutsideTouchable(true);
                    popwindowLiveComment.showAtLocation(allView, Gravity.LEFT, 0, 0);
                }
            });
        } else {
            mTvComment.setVisibility(View.GONE);
        }
    }

    /**
     * Counterpart of showRemoteView: after either call, only one of the remote surface and its
     * placeholder text is visible.
     */
    private void hideRemoteView() {
        remoteVideoSurfaceview.setVisibility(View.GONE);
        tvRemotevideo.setVisibility(View.VISIBLE);
    }

    //点击开始直播后
    private void onShootClick() {
        // Toggles the session according to mRecording. Stopping a push broadcast happens at once.
        // Stopping an interactive call needs confirmation, so the checkbox is forced back to
        // checked until the LIVE_PAUSE dialog is confirmed. Starting in push mode creates a fresh
        // client and marks the screen as recording. Starting in interactive mode shows the local
        // preview and sends a call request.
        if (mRecording) {
            if (liveMode.equals("pushLive")) {
                liveClient.StopLive();
                mRecording = false;
                click_to_shoot.setText("开始");
            } else if (liveMode.equals("interLive")) {
                click_to_shoot.setChecked(true);
                showHintDialog(LIVE_PAUSE, "您确定停止该直播吗？");
            }
        } else {
            if (liveMode.equals("pushLive")) {
                liveClient = CommonGalnefenConnLiveSDKAPI.createLiveClient(getApplicationContext(), LiveConnectActivity3.this);
                mRecording = true;
                click_to_shoot.setText("停止");
            } else if (liveMode.equals("interLive")) {
                localVideoSurfaceview.setVisibility(View.VISIBLE);
                sendInteractRequest();
            }
        }
    }

    /**
     * Sends a call request to the console number from liveChannelBean, using getNickName as the
     * caller name, and marks the screen as recording before any reply arrives. A reject, a stop or
     * an exinfo of "19" resets that state later. Without a network it only toasts and stays idle.
     * The progress dialog remains until a connect, disconnect or not-online callback dismisses it,
     * or the user presses back.
     */
    private void sendInteractRequest() {
        if (NetworkUtil.isNetworkAvailable(LiveConnectActivity3.this)) {
            showProgreessDialog("直播连线请求中..");
            int re = iCommonInterLive.sendInteractiveLiveRequest(liveChannelBean.getInteractivenumber(), getNickName(), "Call", "edt_exinfo");
            LogUtils.e("re===" + re + "，==" + getNickName());
            mRecording = true;
            click_to_shoot.setText("停止");
        } else {
            showToast("网络连接异常，请先检查网络");
            mRecording = false;
            click_to_shoot.setText("开始");
        }
    }

    /**
     * Hides the local SurfaceView and shows it again 120 ms later. A SurfaceView releases its
     * surface when it becomes GONE and creates a new one when shown again. This runs at launch,
     * after a preset is applied, after a disconnect and after a stop.
     */
    private void reViewSurfaceView() {
        localVideoSurfaceview.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                localVideoSurfaceview.setVisibility(View.VISIBLE);
            }
        }, 120);
    }

    /**
     * Created on first use and reused afterwards; its change listener closes the popup and applies
     * the chosen preset through initSettingData.
     */
    private SettingPopwindow mQuickCustomPopup;

    private void showSettingDialog() {
        if (mQuickCustomPopup == null) {
            mQuickCustomPopup = new SettingPopwindow(LiveConnectActivity3.this, settingbeanList, "interactparam", new SettingChangeLister() {
                @Override
                public void onChanged(final RecordSettingBean bean) {
                    if (mQuickCustomPopup != null) {
                        mQuickCustomPopup.dismiss();
                    }
                    if (tvSetting != null) {
                        tvSetting.setText(bean.getName());
                    }
                    initSettingData(bean);
                }
            });
        }
        // Shown centred over the root layout, offset 80 pixels upward.
        mQuickCustomPopup.showAtLocation(findViewById(R.id.rt_remote_video_live), Gravity.CENTER, 0, -80);
    }

    /**
     * Defaults in use until initSettingData applies a preset. selectW and selectH set the aspect
     * ratio in adjustSurfaceFullScreen; formatSize goes to the camera service and to
     * setLocalMediaParam.
     */
    private int formatSize = 16;
    private int selectH = 720;
    private int selectW = 1280;
    /**
     * Filled with three presets by initDefaultSettingList; index 2 is the highest one and is the
     * fallback in initFromSettingData.
     */
    private List<RecordSettingBean> settingbeanList = new ArrayList<>();

    /**
     * Maps the preset type to formatSize: 0 gives 4, 1 gives 16, 2 gives 32, and any other type
     * keeps the previous value. It then stores the preset's size, resizes both surfaces, restarts
     * the camera preview and refreshes the local surface. For the 640x480 preset, formatSize
     * becomes 16 and, on a 1080-pixel-high landscape screen, the local surface is 640*1080/480 =
     * 1440 wide.
     */
    private void initSettingData(final RecordSettingBean bean) {
        tvSetting.setText(bean.getName());

        if (bean.getType() == 0) {
            formatSize = 4;
        } else if (bean.getType() == 1) {
            formatSize = 16;
        } else if (bean.getType() == 2) {
            formatSize = 32;
        }
        selectH = bean.getH();
        selectW = bean.getW();
        GalnefenConnEvtAdapter.getService().setCameraSizeByFormat(formatSize);

        adjustSurfaceFullScreen(localVideoSurfaceview);
        // The remote preview is always a fixed 352x198 window, whatever preset is chosen.
        setRemoteWH(remoteVideoSurfaceview, 352, 198);

        GalnefenConnEvtAdapter.getService().startCameraPreview(localVideoSurfaceview);

        reViewSurfaceView();

        // The media parameters reach the interactive client 1.5 s later. In push mode
        // iCommonInterLive is null and this step is skipped. For the high preset the call is
        // setLocalMediaParam(1, 32, 20, 2000).
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (iCommonInterLive == null) {
                    return;
                }
                int re = iCommonInterLive.setLocalMediaParam(Integer.parseInt("1"), formatSize, Integer.parseInt("20"), Integer.parseInt("" + bean.getBitRate()));
                com.evnoto.util.LogUtils.e("re==" + re);
            }
        }, 1500);
    }

    /**
     * Rebuilds the three presets from scratch; clearing first keeps a second call from duplicating
     * them. It writes the highest preset to the cache under interactparam, lays out both surfaces,
     * and raises the remote preview and start checkbox above the full-screen local surface.
     */
    public void initDefaultSettingList() {
        settingbeanList.clear();

        RecordSettingBean bean0 = new RecordSettingBean();
        bean0.setBitRate(1000);
        bean0.setBitRateStr("1000K");
        bean0.setH(360);
        bean0.setW(480);
        bean0.setName("流畅");
        bean0.setType(0);

        RecordSettingBean bean1 = new RecordSettingBean();
        bean1.setBitRate(1500);
        bean1.setBitRateStr("1500K");
        bean1.setH(480);
        bean1.setW(640);
        bean1.setName("标清");
        bean1.setType(1);

        RecordSettingBean bean2 = new RecordSettingBean();
        bean2.setBitRate(2000);
        bean2.setBitRateStr("2000K");
        bean2.setH(720);
        bean2.setW(1280);
        bean2.setName("高清");
        bean2.setType(2);

        settingbeanList.add(bean0);
        settingbeanList.add(bean1);
        settingbeanList.add(bean2);

        CacheManager.get(this).put("interactparam", settingbeanList.get(2));
        initVedioSurface(localVideoSurfaceview, remoteVideoSurfaceview);
        allView.bringChildToFront(remoteVideoSurfaceview);
        allView.bringChildToFront(click_to_shoot);
        remoteVideoSurfaceview.setVisibility(View.GONE);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        log("---onRestart");
        if (!isFinished) {

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        log("---onStart");

    }

    /**
     * Reapplies the preset on every resume, so coming back from the background restarts the camera
     * preview and resends the media parameters.
     */
    @Override
    protected void onResume() {
        super.onResume();
        log("---onResume");
        initFromSettingData();
    }

    //设置宽高
    @Override
    protected void adjustSurfaceFullScreen(SurfaceView surfaceview) {
        // Sizes the local surface from the screen size, the orientation mode and the current
        // configuration, and fixes the surface buffer to the same size. Portrait mode uses a 3:4
        // frame as tall as the screen, centred with negative side margins; on a 1080x1920 screen
        // it is 1440 wide with margins of -180. Landscape mode keeps the preset's aspect ratio at
        // full screen height.
        log("改写基类方法");
        int w = CommonUtil.getScreenWidth(getBaseContext());    //长度
        int h = CommonUtil.getScreenHeight(getBaseContext());    //高度

        log("屏幕当前模式下的长宽尺寸：" + w + "," + h);
        // Only modes 1 and 2 are handled; any other value leaves the surface unchanged.
        switch (screen_orientation) {
            case 1:    //竖屏直播模式
                log("竖屏直播模式下校正");
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    Log.d(TAG, "w<h case2 portrait 横向");
                    localVideoWidth = h * 3 / 4;
                    localVideoHeight = h;
                    if (surfaceview != null) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) surfaceview
                                .getLayoutParams();
                        params.width = localVideoWidth;
                        params.height = localVideoHeight;
                        params.topMargin = 0;
                        params.bottomMargin = 0;
                        params.leftMargin = -(localVideoWidth - w) / 2;
                        params.rightMargin = -(localVideoWidth - w) / 2;
                        surfaceview.setLayoutParams(params);
                        surfaceview.getHolder().setFixedSize(params.width, params.height);
                    }
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    log("竖向");
                    localVideoHeight = h;
                    localVideoWidth = h * 3 / 4;
                    if (surfaceview != null) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) surfaceview
                                .getLayoutParams();
                        params.width = localVideoWidth;
                        params.height = localVideoHeight;
                        params.topMargin = 0;
                        params.bottomMargin = 0;
                        params.leftMargin = -(localVideoWidth - w) / 2;
                        params.rightMargin = -(localVideoWidth - w) / 2;
                        surfaceview.setLayoutParams(params);
                        surfaceview.getHolder().setFixedSize(params.width, params.height);
                    }
                }
                break;

            case 2:    //横屏直播模式。
                log("横屏直播模式下校正");
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    log("case1 w<h横向");
                    // If the configuration is still portrait, the screen width serves as the
                    // height; a 1080-wide screen with the 1280x720 preset gives a 1920x1080
                    // surface.
                    localVideoHeight = w;
                    localVideoWidth = selectW * w / selectH;
                    if (surfaceview != null) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) surfaceview
                                .getLayoutParams();
                        params.width = localVideoWidth;
                        params.height = localVideoHeight;
                        surfaceview.setLayoutParams(params);
                        surfaceview.getHolder().setFixedSize(params.width, params.height);
                    }
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                    log("case 1   lands竖向");
                    localVideoHeight = h;
                    // With the 480x360 preset and a 1080-pixel height this gives 480*1080/360 =
                    // 1440.
                    localVideoWidth = selectW * h / selectH;

                    if (surfaceview != null) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) surfaceview
                                .getLayoutParams();
                        params.width = localVideoWidth;
                        params.height = localVideoHeight;
                        params.leftMargin = 0;
                        params.rightMargin = 0;
                        params.topMargin = (localVideoHeight - w) / 2;
                        params.bottomMargin = (localVideoHeight - w) / 2;
                        log("---1");
                        surfaceview.setLayoutParams(params);
                        surfaceview.getHolder().setFixedSize(params.width, params.height);
                    }
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Writes each trace at error level under TAG.
     */
    private void log(String message) {
        android.util.Log.e(TAG, message);
    }

    @Override
    public void OnInitLive(int reason) {

    }

    @Override
    public void OnConnect(int mediaFormat, final String Sid) {

    }


    @Override
    public void OnDisconnect(int nReason, String Sid) {
        // The push client lost the console. The reason is rebroadcast through the event adapter as
        // OnDisconnect, and the local surface is refreshed.
        LiveSDKLog.d("---OnDisconnect");
        GalnefenConnEvtAdapter.sendBroadcase("OnDisconnect", "" + nReason);
        reViewSurfaceView();
        Toast.makeText(LiveConnectActivity3.this, "导播台断开连接", Toast.LENGTH_LONG).show();
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Each touch on the root layout broadcasts a delayed-autofocus event. Returning false
        // leaves the event unconsumed, so normal handling continues.
        Log.i(TAG, "----send SLK_DELAY_AUTOFOCUS");
        GalnefenConnEvtAdapter.sendBroadcase("SLK_DELAY_AUTOFOCUS", null);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each ACTION_DOWN that reaches the activity toggles the bottom bar and the comment button
        // together.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mLayoutBottom.getVisibility() == View.VISIBLE) {
                mLayoutBottom.setVisibility(View.GONE);
                mTvComment.setVisibility(View.GONE);
            } else {
                mLayoutBottom.setVisibility(View.VISIBLE);
                mTvComment.setVisibility(View.VISIBLE);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void OnSendOnlineNotify(int reason, int seqId) {

    }

    @Override
    public void OnNewOnlineNotify(String sender, String msg) {

    }

    @Override
    public void OnNewCall(String szCallerNum, String szCallerNickname, String Sid, int CallType, String szExtendSignalInfo) {

    }


    private void setRemoteWH(SurfaceView surfaceview, int w, int h) {
        // Sets only the layout size; unlike adjustSurfaceFullScreen, it leaves the margins and the
        // surface buffer size alone.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) surfaceview
                .getLayoutParams();
        params.width = w;
        params.height = h;
        surfaceview.setLayoutParams(params);
        LogUtils.e("w=" + w + ",h=" + h);
    }

    // quality report
    @Override
    public void OnLiveQosCb(int upDown, int level, String data) {
        // Push-mode quality reports are only logged; the signal badge is driven by the interactive
        // client's callback.
        Log.e("OnLiveQosCb", "OnLiveQosCb : upDown=" + upDown + "level" + level + "data" + data);
    }

    /**
     * Uses the activity context, while the other toast helpers below use the application context.
     */
    private void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Last record type seen by OnRecord. It starts at 0, so a first callback with type 0 shows no
     * toast.
     */
    int last_rextype = 0;

    // serverRemoteRecord callback
    @Override
    public void OnRecord(int reason, int rectype, String recPath) {
        // Toasts only when the type changes, so repeated callbacks of the same type stay silent.
        if (last_rextype != rectype) {
            toast("OnRecord : reason=" + reason + "rectype=" + rectype + "recPath=" + recPath);
            last_rextype = rectype;
        }
    }


    @Override
    public void OnTakePicture(int reason, int pictureType, String picturePath) {

    }

    @Override
    public void onGateWayRcvFrameFeedback(String sid, int code, String msg, String extra) {

    }

    @Override
    public void OnDoIperfDetect(int code, String info) {

    }


    /**
     * Set when the user confirms LIVE_PAUSE so that onStopInterLive skips the redial dialog;
     * onStopInterLive clears it again.
     */
    boolean isDisconnectByMe = false;

    //屏蔽返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches the superclass, so leaving the screen goes through the back
        // button view and its LIVE_EXIT confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Registered in onCreate and removed in onDestroy. A drop while recording raises the
     * LIVE_NET_ERROR dialog; otherwise it only toasts.
     */
    NetChangeObserver netChangeObserver = new NetChangeObserver() {

        @Override
        public void OnConnect(int type) {
            showToast("网络连接了");
        }


        @Override
        public void OnDisConnect() {
            if (mRecording) {
                showHintDialog(LIVE_NET_ERROR, "网络断开了,请检查网络后重试");
            } else {
                showToast("网络连接中断了");
            }
        }
    };

    @Override
    protected void onDestroy() {
        // isFinished is set first so that no dialog requested during teardown is shown. Both
        // clients are null-checked because only one of them was created. The camera-keep flag is
        // restored to true.
        isFinished = true;
        GalnefenConnEvtAdapter.keepCameraBack(true);

        NetWorkStateReceiver.unRegisterNetStateObserver(netChangeObserver);
        if (iCommonInterLive != null) {
            iCommonInterLive.unInitInteractiveLive();
        }
        if (liveMode.equals("pushLive") && liveClient != null) {
            liveClient.StopLive();
        }
        super.onDestroy();
    }


    private void initInterLive() {
        // Creates the interactive client with callbacks that move the screen between requesting,
        // connected and idle. It then sets orientation 0 and initialises the client with the
        // channel's app key, so liveChannelBean must already be set.
        iCommonInterLive = CommonGalnefenConnLiveSDKAPI.createInterLive(getApplicationContext(), new ICommonInterLiveCb() {
            @Override
            public void onInitInteractiveLive(int code) {
            }


            @Override
            public void onSendInteractiveLiveRequest(String exinfo) {
                //发送直播连线请求
                Log.e("interlive", "onSendInteractiveLiveRequest");
                // When exinfo is "19", the request is ended with reason -100, the value
                // onStopInterLive excludes from the redial prompt, and the not-online dialog
                // appears instead while the button returns to idle.
                if ("19".equals(exinfo)) {
                    dismissProgressDialog();
                    iCommonInterLive.stopInteractiveLive(-100);
                    showHintDialog(LIVE_NOT_ONLINE, "导播台不在线,请联系导播人员");
                    mRecording = false;
                    click_to_shoot.setChecked(false);
                    click_to_shoot.setText("开始");
                    dismissProgressDialog();
                    hideRemoteView();
                }
            }

            @Override
            public void OnInteractiveCenterConnect(String s, int i, String s1, String s2) {
                Log.e("interlive", "OnInteractiveCenterConnect");
                //连线成功
                mChronometer.setBase(SystemClock.elapsedRealtime());
                setChronometerListener();
                mChronometer.start();
                mRecording = true;
                dismissProgressDialog();
            }

            @Override
            public void OnInteractiveCenterDisconnect(String sid, int code, String describe, String extend) {
                Log.e("interlive", "OnInteractiveCenterDisconnect" + sid + ",i=" + code + ",s1=" + describe + "s2=" + extend);
                dismissProgressDialog();
                mRecording = false;
                // mRecording is cleared for every code, but only 6031 and 60311 reset the
                // controls, stop the timer and offer a retry.
                if (6031 == code || 60311 == code) {
                    showHintDialog(LIVE_DISCONNECT, "直播连线被拒接了，是否再次请求连接？");
                    click_to_shoot.setChecked(false);
                    click_to_shoot.setText("开始");
                    mTvSignal.setVisibility(View.GONE);
                    mImgVoice.setVisibility(View.GONE);
                    mRecording = false;
                    hideRemoteView();
                    stopChronometer();
                }
            }


            @Override
            public void OnInteractiveInviteArrive(String s, String s1, String s2, int i, String s3) {
                //接收到导播台连线邀请
                Log.e("interlive", "OnInteractiveInviteArrive");
                // Invitations are accepted at once with startInteractiveLive(2), without asking
                // the user.
                int re = iCommonInterLive.startInteractiveLive(2);
                Log.e("interlive", "OnInteractiveInviteArrive——re==" + re);
            }


            @Override
            public void onConnect(int code) {
                //与导播台建立连接
                showToast("导播台已连接");
                // The button stays checked with the pause label, so the next click goes to the
                // LIVE_PAUSE confirmation.
                click_to_shoot.setChecked(true);
                click_to_shoot.setText("暂停");
                mRecording = true;
                onMySensorChanged(0);
                showRemoteView();
                mImgVoice.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopInterLive(int reason) {
                //断开连接
                Log.e("interlive", "onStopInterLive");
                click_to_shoot.setChecked(false);
                click_to_shoot.setText("开始");
                mRecording = false;
                mTvSignal.setVisibility(View.GONE);
                mImgVoice.setVisibility(View.GONE);
                // The redial prompt appears only when the reason is not -100 and the user did not
                // hang up through LIVE_PAUSE; the flag is then cleared for the next session.
                if (-100 != reason && !isDisconnectByMe) {
                    showHintDialog(LIVE_STOP_BY_SERVER, "导播台已挂断你的直播请求，是否重新发起？");
                }
                isDisconnectByMe = false;
                hideRemoteView();
                stopChronometer();
                reViewSurfaceView();
            }


            @Override
            public void OnLiveQosCb(int updown, int level, String data) {
                Log.e("interlive", "OnLiveQosCb: " + level);
                // Level 1 shows a green good badge, levels 2 and 3 a yellow medium badge, and
                // level 4 or any other value a red poor badge.
                switch (level) {
                    case 1:
                        mTvSignal.setBackgroundResource(R.drawable.signal_bg_good);
                        mTvSignal.setVisibility(View.VISIBLE);
                        mTvSignal.setText(getResources().getString(R.string.signal_text, "优"));
                        break;
                    case 2:
                    case 3:
                        mTvSignal.setBackgroundResource(R.drawable.signal_bg_yellow);
                        mTvSignal.setVisibility(View.VISIBLE);
                        mTvSignal.setText(getResources().getString(R.string.signal_text, "中"));
                        break;
                    case 4:
                        mTvSignal.setBackgroundResource(R.drawable.signal_bg_red);
                        mTvSignal.setVisibility(View.VISIBLE);
                        mTvSignal.setText(getResources().getString(R.string.signal_text, "差"));
                        break;
                    default:
                        mTvSignal.setBackgroundResource(R.drawable.signal_bg_red);
                        mTvSignal.setVisibility(View.VISIBLE);
                        mTvSignal.setText(getResources().getString(R.string.signal_text, "差"));
                }
            }

            @Override
            public void OnRecord(int i, int i1, String s) {
                Log.e("interlive", "OnRecord i:" + i + ",i1:" + i1);
            }

            @Override
            public void OnRemoteVideoOpen(boolean b) {
                //远端视频是否开启
                Log.e("interlive", "OnRemoteVideoOpen: " + b);
            }

            @Override
            public void OnDoIperfDetect(int i, String s) {
                //网络测速回调
                Log.e("interlive", "OnDoIperfDetect i:" + i + ",s:" + s);
            }

        });

        // The orientation is set before the client is initialised.
        iCommonInterLive.setOrientation(0);

        iCommonInterLive.initInteractiveLive(liveChannelBean.getAppKey());
    }

    private void showRemoteView() {
        remoteVideoSurfaceview.setVisibility(View.VISIBLE);
        tvRemotevideo.setVisibility(View.GONE);
    }


    /**
     * Reads the preset cached under interactparam and applies it. If the cache returns nothing, it
     * applies the highest preset from settingbeanList, so initDefaultSettingList must have run
     * before.
     */
    public void initFromSettingData() {
        //--------------设置
        RecordSettingBean settingBean = (RecordSettingBean) CacheManager.get(this).getAsObject("interactparam");

        if (settingBean == null) {
            settingBean = settingbeanList.get(2);
            initSettingData(settingBean);
        } else {
            initSettingData(settingBean);
        }
    }

    /*
     * 取手机号后四位
     */
    private String getMobileEnd(String mobile) {
        String endStr = "";
        // Returns an empty string unless the value is non-null and passes the mobile-number check,
        // so the last four characters are taken only from such a number.
        if (ObjTool.isNotNull(mobile) && StringUtil.isMobileNO(mobile)) {
            endStr = mobile.substring(mobile.length() - 4);
        }
        return endStr;

    }


    /**
     * Both overloads reuse the existing dialog while the field holds one; dismissProgressDialog
     * drops it, so the next call builds a new dialog.
     */
    public void showProgreessDialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
        }
        pDialog.setMessage("数据加载中..");
        pDialog.show();
    }

    public void showProgreessDialog(String hint) {
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
        }
        pDialog.setMessage(hint);
        pDialog.show();
        // This overload also blocks dismissal by touching outside and lets the back key dismiss
        // the dialog. The key listener returns false, so the key is not consumed.
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        try {
                            dismissProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }


    /**
     * Clears the reference even when the dialog was not showing, so a second dismiss from another
     * callback does nothing.
     */
    public void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        pDialog = null;
    }

    public void showShortToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    public void show(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void show(int res) {
        // Resolves the string resource before showing it; like the helpers above it uses the
        // application context.
        Toast.makeText(getApplicationContext(), getResources().getString(res), Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Dropping the dialog reference on stop forces a new one to be created after the activity
        // returns. A dialog still on screen keeps its reference so it can be dismissed later.
        if (pDialog != null && !pDialog.isShowing()) {
            pDialog = null;
        }
    }

    /**
     * Replaces any visible hint dialog with a new one for the given kind; an unknown kind only
     * dismisses the old one. Each dialog is shown only while the activity is neither destroyed nor
     * finishing. Button 1 carries the action: exit, stop, redial, or hang up and finish for
     * LIVE_NOT_ONLINE. LIVE_NET_ERROR and LIVE_SETTING only dismiss.
     */
    private void showHintDialog(int hint, String hintStr) {
        if (hintDialog != null && hintDialog.isShowing()) {
            hintDialog.dismiss();
        }
        if (hint == LIVE_EXIT) {
            hintDialog = new SureSubmitNewDialog(LiveConnectActivity3.this,
                    R.style.MyDialog,
                    new SureSubmitNewDialog.ButtonOnClickListener() {
                        @Override
                        public void onClickButton1() {
                            hintDialog.dismiss();
                            // Exit stops the push client or hangs up the call through the event
                            // adapter before finishing.
                            if (liveMode.equals("pushLive")) {
                                liveClient.StopLive();
                            } else if (liveMode.equals("interLive")) {
                                GalnefenConnEvtAdapter.instance().hungupcall(0);
                            }
                            finish();
                        }

                        @Override
                        public void onClickButton2() {
                            hintDialog.dismiss();
                        }
                    }, hintStr, "确定", "取消");
            if (!isFinished && !isFinishing()) {
                hintDialog.show();
            }
        } else if (hint == LIVE_PAUSE) {
            hintDialog = new SureSubmitNewDialog(LiveConnectActivity3.this,
                    R.style.MyDialog,
                    new SureSubmitNewDialog.ButtonOnClickListener() {
                        @Override
                        public void onClickButton1() {
                            hintDialog.dismiss();
                            if (liveMode.equals("pushLive")) {
                                liveClient.StopLive();
                            } else if (liveMode.equals("interLive")) {
                                // The flag is set before hanging up so that onStopInterLive does
                                // not offer to redial; the button is put back to its idle state
                                // here as well.
                                isDisconnectByMe = true;
                                mRecording = false;
                                GalnefenConnEvtAdapter.instance().hungupcall(0);
                                reViewSurfaceView();
                                click_to_shoot.setText("开始");
                                click_to_shoot.setChecked(false);
                            }
                        }

                        @Override
                        public void onClickButton2() {
                            hintDialog.dismiss();
                        }
                    }, hintStr, "确定", "取消");
            if (!isFinished && !isFinishing()) {
                hintDialog.show();
            }
        } else if (hint == LIVE_NET_ERROR) {
            hintDialog = new SureSubmitNewDialog(LiveConnectActivity3.this,
                    R.style.MyDialog,
                    new SureSubmitNewDialog.ButtonOnClickListener() {
                        @Override
                        public void onClickButton1() {
                            hintDialog.dismiss();
                        }

                        @Override
                        public void onClickButton2() {
                            hintDialog.dismiss();
                        }
                    }, hintStr, "知道了");
            if (!isFinished && !isFinishing()) {
                hintDialog.show();
            }
        } else if (hint == LIVE_NOT_ONLINE) {
            hintDialog = new SureSubmitNewDialog(LiveConnectActivity3.this,
                    R.style.MyDialog,
                    new SureSubmitNewDialog.ButtonOnClickListener() {
                        @Override
                        public void onClickButton1() {
                            hintDialog.dismiss();
                            GalnefenConnEvtAdapter.instance().hungupcall(0);
                            finish();
                        }

                        @Override
                        public void onClickButton2() {
                            hintDialog.dismiss();
                        }
                    }, hintStr, "知道了");
            if (!isFinished && !isFinishing()) {
                hintDialog.show();
            }
        } else if (hint == LIVE_DISCONNECT || hint == LIVE_STOP_BY_SERVER) {
            hintDialog = new SureSubmitNewDialog(LiveConnectActivity3.this,
                    R.style.MyDialog,
                    new SureSubmitNewDialog.ButtonOnClickListener() {
                        @Override
                        public void onClickButton1() {
                            hintDialog.dismiss();
                            // Redial reuses sendInteractRequest, which checks the network again
                            // and shows the progress dialog.
                            sendInteractRequest();
                        }

                        @Override
                        public void onClickButton2() {
                            hintDialog.dismiss();
                        }
                    }, hintStr, "重新发起", "取消");
            if (!isFinished && !isFinishing()) {
                hintDialog.show();
            }
        } else if (hint == LIVE_SETTING) {
            hintDialog = new SureSubmitNewDialog(LiveConnectActivity3.this,
                    R.style.MyDialog,
                    new SureSubmitNewDialog.ButtonOnClickListener() {
                        @Override
                        public void onClickButton1() {
                            hintDialog.dismiss();
                        }

                        @Override
                        public void onClickButton2() {
                            hintDialog.dismiss();
                        }
                    }, hintStr, "知道了");
            if (!isFinished && !isFinishing()) {
                hintDialog.show();
            }
        }

    }

    /**
     * Formats elapsed milliseconds as zero-padded HH:MM:SS and adjusts the chronometer prefix.
     * Past one hour the chronometer itself prints H:MM:SS, so only a 0 is prepended. For 3,725,000
     * ms: 3725 s gives 1 h, 2 min and 5 s, returned as "01:02:05".
     */
    public String FormatMiss(long mils) {

        if (mils > 3600000L) {
            mChronometer.setFormat("0%s");
        } else {
            mChronometer.setFormat("00:%s");
        }
        // elapsed milliseconds to seconds
        long secs = mils / 1000;

        String hh = secs / 3600 > 9 ? secs / 3600 + "" : "0"
                + (secs / 3600);
        String mm = (secs % 3600) / 60 > 9 ? (secs % 3600) / 60 + "" : "0" + (secs % 3600) / 60;
        String ss = (secs % 3600) % 60 > 9 ? (secs % 3600) % 60 + "" : "0" + (secs % 3600) % 60;
        return hh + ":" + mm + ":" + ss;
    }

    private void stopChronometer() {
        // Resetting the base before stopping makes the display read zero; the camera-keep flag is
        // also reset and the local surface refreshed.
        mChronometer.setBase(SystemClock.elapsedRealtime());
        mChronometer.stop();
        GalnefenConnEvtAdapter.keepCameraBack(true);
        reViewSurfaceView();
    }

    //Chronometer设置
    private void setChronometerListener() {
        // On each tick, the elapsed time is passed through FormatMiss, which also switches the
        // display prefix after an hour; the returned string is only logged.
        mChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer mChronometer) {
                String time = FormatMiss(SystemClock.elapsedRealtime() - mChronometer.getBase());
                LogUtils.e("time==" + time);
            }
        });
    }

    /*
     * 用户信息
     */
    public String getNickName() {
        // Built as "A", the real name, ";" and the last four digits of the username when that is a
        // mobile number, with nothing after the semicolon otherwise. sendInteractRequest sends it
        // as the caller name.
        String nickName = "A" + UserUtil.readUser().getReal_name() + ";" + getMobileEnd(UserUtil.readUser().getUsername());
        return nickName;
    }


}
