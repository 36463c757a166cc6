/*
 * Runs the full-screen live-connect screen: the local camera preview, a small remote preview, a
 * running chronometer, a signal-quality badge, and mute, camera and exit controls. onCreate
 * attaches the interactiveClientCb callback object to a LiveSDKBiz and registers
 * netChangeObserver. Those callbacks drive the UI by hiding the remote view, stopping the
 * chronometer and raising hint dialogs through showHintDialog, whose confirm buttons stop the
 * interactive session and finish the activity. onDestroy stops both previews, unregisters the
 * network observer and releases the SDK. The isDisconnectByMe flag lets a stop the user confirmed
 * suppress the dialog that onDisconnect would otherwise raise.
 */
package com.norridex.duke.duke_interact_live.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galnefen.connectevent.sdk.GalnefenConnEvtAdapter;
import com.galnefen.connectevent.utils.CommonUtil;
import com.galnefen.global.api.GalnefenInteractiveClient;
import com.galnefen.livesdk.LiveConstant;
import com.norridex.android.common.util.CacheManager;
import com.norridex.android.common.util.CommonUtils;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.base.ui.popup.LiveCommentPopup;
import com.norridex.duke.duke_common.base.ui.dialog.SureSubmitDialog;
import com.norridex.duke.duke_common.model.live.LiveCommentBean;
import com.norridex.duke.duke_interact_live.R;
import com.norridex.duke.duke_interact_live.util.LiveSDKBiz;
import com.norridex.duke.duke_interact_live.util.netutil.NetChangeObserver;
import com.norridex.duke.duke_interact_live.util.netutil.NetWorkStateReceiver;
import com.norridex.duke.duke_video_common.model.RecordSettingBean;
import com.norridex.duke.duke_video_common.ui.OnSettingChangedListener;
import com.norridex.duke.duke_video_common.ui.popup.RecordSettingPopup;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Touches on the root layout are used only to request delayed autofocus; all other behaviour hangs
 * off the views wired in initView and off the SDK and network callbacks.
 */
public class LiveConnectActivity4 extends BaseVideoActivity4 implements View.OnTouchListener {
    private static final String TAG = "LiveConnectActivity4";
    private RelativeLayout allView;

    /**
     * Dialog kinds passed to showHintDialog; each value selects one branch there, and any other
     * value only dismisses the current dialog without showing a new one.
     */
    private static final int LIVE_DISCONNECT = 1;
    private static final int LIVE_EXIT = 2;
    private static final int LIVE_NOT_ONLINE = 3;
    private static final int LIVE_SETTING = 4;
    private static final int LIVE_PAUSE = 5;
    private static final int LIVE_STOP_BY_SERVER = 6;
    private static final int LIVE_NET_ERROR = 7;

    /**
     * Set in onDestroy; showHintDialog checks it so that no new dialog is shown on a torn-down
     * activity.
     */
    boolean isFinished = false;

    View backoff;
    private TextView tvSetting;
    private TextView tvParam;
    private ProgressDialog pDialog;
    LiveSDKBiz sdkBiz;
    /**
     * Set in onCreate from the "Live" extra to "pushLive" or "interLive"; only "interLive" lets
     * the shoot button and the exit dialog stop the interactive session.
     */
    String liveMode = "";
    View switch_cam;
    private SureSubmitDialog hintDialog;
    private TextView click_to_shoot;
    private EditText edt_re_type;
    private EditText edt_issound;
    private EditText edt_filepath;
    private View mTvComment;
    private LiveCommentPopup popwindowLiveComment;
    private LiveCommentBean commentBean;

    private RecordSettingPopup mQuickCustomPopup;
    /**
     * Presets handed to the setting popup; filled only by initDefaultSettingList, so the popup
     * gets whatever this list holds when it is first built.
     */
    private List<RecordSettingBean> settingbeanList = new ArrayList<>();
    /**
     * Size code passed to sdkBiz.setLiveParam and read by adjustSurfaceFullScreen, where 32
     * selects the 16:9 sizing; initSettingData sets it to 4, 16 or 32 from the preset type, and
     * the default 16 takes the 4:3 path.
     */
    private int formatSize = 16;
    private int selectH = 720;
    private int selectW = 1280;
    private View mSettingView;
    private ImageView mImgSetting;

    private ImageView mImgVoice;
    private TextView mTvSignal;
    private View mLayoutBottom;
    /**
     * Selects the branch in adjustSurfaceFullScreen: 1 sizes the preview for landscape, 2 for
     * portrait; onCreate sets 1.
     */
    int screen_orientation = 1;
    /**
     * True only between the user confirming the stop dialog and the next onDisconnect, which then
     * skips the server-hang-up dialog and clears the flag.
     */
    boolean isDisconnectByMe = false;
    /**
     * Default quality label shown in tvParam unless the intent carries a "param" extra.
     */
    private String paramText="高清";
    int last_rextype = 0;
    private View tvRemotevideo;
    private Chronometer mChronometer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features and flags must be set before setContentView; the screen stays on for the
        // whole session.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.duke_interact_live_demo_liveconnect_activity4);
        screen_orientation = 1;
        // The SDK callback is attached before any session work, so SDK events reach
        // interactiveClientCb.
        sdkBiz = new LiveSDKBiz(this);
        sdkBiz.setGalnefenInteractiveClientCb(interactiveClientCb);
        Intent intent = getIntent();
        // The "param" extra must be read before initView, which copies paramText into tvParam.
        if (intent.hasExtra("param")){
            paramText = intent.getStringExtra("param");
        }
        initView();
        // Requires extras with a "Live" entry; any value other than "pushLive" selects interactive
        // mode and resets the SDK callbacks.
        if (intent.getExtras().get("Live").equals("pushLive")) {
            liveMode = "pushLive";
        } else {
            liveMode = "interLive";
            initInterLive();
        }
        initNetListener();
        allView.setOnTouchListener(this);
        // Resets the back-camera keeper on each create and resume; switch_cam flips it, and
        // stopChronometer and onDestroy set it back to true.
        GalnefenConnEvtAdapter.keepCameraBack(true);

        // Once the initial layout has run, the local surface is cycled through reViewSurfaceView
        // after 400 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                reViewSurfaceView();
            }
        },400);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        log("---onRestart");
    }

    @Override
    protected void onStart() {
        super.onStart();
        log("---onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        GalnefenConnEvtAdapter.keepCameraBack(true);
        log("---onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void log(String s) {
        Log.e(TAG, s);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Log.i("LiveConnectActivity4", "----send SLK_DELAY_AUTOFOCUS");
        GalnefenConnEvtAdapter.sendBroadcase("SLK_DELAY_AUTOFOCUS", null);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each press that reaches the activity toggles the bottom bar; the comment entry comes
        // back only when a comment bean arrived with the intent.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mLayoutBottom.getVisibility() == View.VISIBLE) {
                mLayoutBottom.setVisibility(View.GONE);
                mTvComment.setVisibility(View.GONE);
            } else {
                mLayoutBottom.setVisibility(View.VISIBLE);
                if (commentBean != null) {
                    mTvComment.setVisibility(View.VISIBLE);
                }
            }
        }
        return super.onTouchEvent(event);
    }



    /**
     * Casts to RelativeLayout.LayoutParams, so the view must sit in a RelativeLayout;
     * initVedioView uses it to shrink the remote preview.
     */
    private void setRemoteWH(SurfaceView v, int w, int h) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        v.setLayoutParams(layoutParams);
        LogUtils.e("w=" + w + ",h=" + h);
    }

    private void initNetListener() {
        // Paired with the unregister call in onDestroy, so the observer lives exactly as long as
        // the activity.
        NetWorkStateReceiver.registerNetStateObserver(netChangeObserver);
    }


    /**
     * Finds and wires every control before the live mode is known, so the click listeners read
     * liveMode at click time, not at setup.
     */
    private void initView() {
        allView = (RelativeLayout) findViewById(R.id.rt_remote_video_live);

        // These two inherited surface fields are the targets of every later sizing and
        // preview-stop call in this class.
        localVideoSurfaceview = (SurfaceView) findViewById(R.id.local_video_surfaceview_live);
        remoteVideoSurfaceview = (SurfaceView) findViewById(R.id.remote_video_surfaceview_live);
        backoff = findViewById(R.id.backoff);
        tvRemotevideo = (View) findViewById(R.id.tv_remotevideo);

        // Tapping the remote preview collapses it to the tvRemotevideo placeholder, and tapping
        // the placeholder restores it.
        remoteVideoSurfaceview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideRemoteView();
            }
        });
        tvRemotevideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRemoteView();
            }
        });
        switch_cam = findViewById(R.id.switch_cam);
        mTvSignal = (TextView) findViewById(R.id.tv_signal);
        mImgVoice = (ImageView) findViewById(R.id.click_to_voice);
        mImgVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's selected state mirrors the SDK mute flag, so it reads as muted
                // while selected.
                if (sdkBiz.isMute()) {
                    sdkBiz.setMute(false);
                    mImgVoice.setSelected(false);
                } else {
                    sdkBiz.setMute(true);
                    mImgVoice.setSelected(true);
                }
            }
        });

        click_to_shoot = (TextView) findViewById(R.id.click_to_shoot);
        edt_re_type = (EditText) findViewById(R.id.edt_re_type);
        edt_issound = (EditText) findViewById(R.id.edt_issound);
        edt_filepath = (EditText) findViewById(R.id.edt_filepath);

        click_to_shoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShootClick();
            }
        });
        // The shoot button starts in its selected stop state; onShootClick only asks for
        // confirmation before stopping.
        click_to_shoot.setSelected(true);
        click_to_shoot.setText("停止");

        mChronometer = (Chronometer) findViewById(R.id.chronometer);
        // The "00:" prefix makes the chronometer's default mm:ss text read as hh:mm:ss. The base
        // is now, so elapsed time counts from screen creation, and FormatMiss changes the prefix
        // once an hour has passed.
        mChronometer.setText("00:00:00");
        mChronometer.setFormat("00:%s");
        mChronometer.setBase(SystemClock.elapsedRealtime());
        setChronometerListener();
        mChronometer.start();

        mSettingView = findViewById(R.id.layout_setting);
        // An empty click listener makes the setting panel clickable, so it consumes taps instead
        // of passing them to the views below.
        mSettingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mSettingView.setVisibility(View.GONE);
        mImgSetting = (ImageView) findViewById(R.id.img_setting);
        tvSetting = (TextView) findViewById(R.id.tv_setting);
        tvParam = (TextView) findViewById(R.id.tv_param);
        tvParam.setText(paramText);
        remoteVideoSurfaceview.setFocusable(true);
        localVideoSurfaceview.setFocusable(true);

        backoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHintDialog(LIVE_EXIT, "确定要退出本次直播吗？");
            }
        });
        switch_cam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast names the new state: a kept back camera becomes front and vice versa,
                // and then the SDK switches the live camera.
                if (GalnefenConnEvtAdapter.getBackCameraKeeper()) {
                    Toast.makeText(LiveConnectActivity4.this,"保持前置",Toast.LENGTH_LONG).show();
                    GalnefenConnEvtAdapter.keepCameraBack(false);
                }
                else {
                    Toast.makeText(LiveConnectActivity4.this,"保持后置",Toast.LENGTH_LONG).show();
                    GalnefenConnEvtAdapter.keepCameraBack(true);
                }
                sdkBiz.switchCamera();
            }
        });

        mLayoutBottom = findViewById(R.id.live_bottom);
        mTvComment = findViewById(R.id.tv_comment);
        // A LiveCommentBean extra enables the comment entry; without it the entry stays hidden,
        // and onTouchEvent checks the same bean.
        commentBean = (LiveCommentBean) getIntent().getSerializableExtra("livecomment");
        if (commentBean != null) {
            mTvComment.setVisibility(View.VISIBLE);
            mTvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click builds a new popup from the bean's module, content id and key,
                    // and anchors it at the left of the root layout.
                    popwindowLiveComment = new LiveCommentPopup(
                            LiveConnectActivity4.this, commentBean.getModule(), null, commentBean.getContentid(), commentBean.getKey());
                    popwindowLiveComment.setOutsideTouchable(true);
                    popwindowLiveComment.showAtLocation(allView, Gravity.LEFT, 0, 0);
                }
            });
        } else {
            mTvComment.setVisibility(View.GONE);
        }

        // Layout order: the base sensor hook runs first, then the remote preview is shown. Last,
        // the local surface is sized for the current formatSize, which at the default 16 takes the
        // 4:3 branch.
        onMySensorChanged(0);

        showRemoteView();
        mImgVoice.setVisibility(View.VISIBLE);
        adjustSurfaceFullScreen(localVideoSurfaceview);
    }

    private void hideRemoteView() {
        remoteVideoSurfaceview.setVisibility(View.GONE);
        tvRemotevideo.setVisibility(View.VISIBLE);
    }

    private void onShootClick() {
        // Acts only in interactive mode; the actual stop happens in the confirm dialog.
        if (!liveMode.equals("pushLive") && liveMode.equals("interLive")) {
            click_to_shoot.setSelected(true);
            showHintDialog(LIVE_PAUSE, "您确定停止该直播吗？");
        }
    }

    /**
     * Setting the view to GONE and back after 120 ms makes the SurfaceView drop and recreate its
     * surface. This runs after setting changes, disconnects and chronometer stops.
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
     * 显示直播设置对话框
     */
    private void showSettingDialog() {
        // The popup is built once and reused. Its listener dismisses it, updates the label and
        // applies the chosen preset through initSettingData.
        if (mQuickCustomPopup == null) {
            mQuickCustomPopup = new RecordSettingPopup(this, settingbeanList, "interactparam", new OnSettingChangedListener() {
                @Override
                public void onChanged(RecordSettingBean bean) {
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
        // Shown centred over the root layout, moved up by 80 pixels.
        mQuickCustomPopup.showAtLocation((View) findViewById(R.id.rt_remote_video_live), Gravity.CENTER, 0, -80);
    }

    private void initSettingData(RecordSettingBean bean) {
        tvSetting.setText(bean.getName());
        // Types outside 0 to 2 keep the previous formatSize but still update width, height and
        // bitrate. Example: the type-1 preset (640x480, bitrate 1500) gives formatSize 16 and
        // setLiveParam(16, 25, 1500).
        if (bean.getType() == 0) {
            formatSize = 4;
        } else if (bean.getType() == 1) {
            formatSize = 16;
        } else if (bean.getType() == 2) {
            formatSize = 32;
        }
        selectH = bean.getH();
        selectW = bean.getW();
        reViewSurfaceView();
        // The new parameters go to the SDK first; then both surfaces are recreated.
        sdkBiz.setLiveParam(formatSize, Integer.parseInt("25"), Integer.parseInt(bean.getBitRate() + ""));
        initVedioView();
    }

    private void showRemoteView() {
        remoteVideoSurfaceview.setVisibility(View.VISIBLE);
        tvRemotevideo.setVisibility(View.GONE);
    }

    /**
     * Clears the list before adding the three presets, so repeated calls do not duplicate them.
     * The last preset (type 2, 1280x720, 2000K) is cached under the same "interactparam" key the
     * setting popup is created with.
     */
    public void initDefaultSettingList() {
        settingbeanList.clear();
        RecordSettingBean defaultBean1 = new RecordSettingBean();
        defaultBean1.setBitRate(1000);
        defaultBean1.setBitRateStr("1000K");
        defaultBean1.setH(360);
        defaultBean1.setW(480);
        defaultBean1.setName("流畅");
        defaultBean1.setType(0);

        RecordSettingBean defaultBean2 = new RecordSettingBean();
        defaultBean2.setBitRate(1500);
        defaultBean2.setBitRateStr("1500K");
        defaultBean2.setH(480);
        defaultBean2.setW(640);
        defaultBean2.setName("标清");
        defaultBean2.setType(1);

        RecordSettingBean defaultBean3 = new RecordSettingBean();
        defaultBean3.setBitRate(2000);
        defaultBean3.setBitRateStr("2000K");
        defaultBean3.setH(720);
        defaultBean3.setW(1280);
        defaultBean3.setName("高清");
        defaultBean3.setType(2);

        settingbeanList.add(defaultBean1);
        settingbeanList.add(defaultBean2);
        settingbeanList.add(defaultBean3);
        CacheManager.get(this).put("interactparam", settingbeanList.get(2));
        // It then creates the video surfaces, raises the remote preview and the shoot button above
        // their siblings, and finally hides the remote preview.
        initVedioSurface(localVideoSurfaceview, remoteVideoSurfaceview);
        allView.bringChildToFront(remoteVideoSurfaceview);
        allView.bringChildToFront(click_to_shoot);
        remoteVideoSurfaceview.setVisibility(View.GONE);

    }


    private void initInterLive() {
        // Only interactive mode resets the SDK callbacks; push mode skips this.
        sdkBiz.resetCB();
    }

    private void initVedioView() {
        // Recreates the surfaces, then after one second resizes the remote preview to the dp176 by
        // dp99 dimensions.
        initVedioSurface(localVideoSurfaceview,remoteVideoSurfaceview);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setRemoteWH(remoteVideoSurfaceview,
                        getResources().getDimensionPixelOffset(R.dimen.dp176),
                        getResources().getDimensionPixelOffset(R.dimen.dp99)
                );
            }
        },1000);
    }

    @Override
    protected void adjustSurfaceFullScreen(SurfaceView localVideoSurfaceview) {
        LogUtils.d("改写基类方法");
        int screenWidthLive = CommonUtil.getScreenWidth(getBaseContext());
        int screenHeightLive = CommonUtil.getScreenHeight(getBaseContext());

        LogUtils.d("屏幕当前模式下的长宽尺寸：" + screenWidthLive + "," + screenHeightLive);
        LogUtils.d("视频格式：" + formatSize);
        boolean is720p = formatSize == 32;
        if (is720p) {
            LogUtils.d("当前分辨率720P");
        }
        switch (screen_orientation) {
            case 1:
                //横屏直播
                LogUtils.d("横屏直播模式下校正");
                // Afterwards screenWidthLive holds the shorter screen side and screenHeightLive
                // the longer, in either orientation; equal sides swap with no effect.
                if (screenWidthLive < screenHeightLive) {
                    Log.i(TAG, "adjustSurfaceFullScreen: w < h 则交换");
                } else {
                    int temp = screenHeightLive;
                    screenHeightLive = screenWidthLive;
                    screenWidthLive = temp;
                }

                // Example on a 1080x1920 screen: 720p gives 1920 wide by 1080 high; otherwise the
                // height is 1920*3/4 = 1440 and the width 1920.
                if (is720p) {
                    //视频尺寸调整
                    localVideoHeight = screenWidthLive;
                    localVideoWidth = screenWidthLive * 1280 / 720;
                } else {
                    //视频尺寸调整
                    localVideoHeight = screenHeightLive * 3 / 4;
                    localVideoWidth = screenHeightLive;
                }

                if (localVideoSurfaceview != null) {
                    LogUtils.d("surfaceview尺寸设置开始");

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) localVideoSurfaceview.getLayoutParams();
                    params.width = localVideoWidth;
                    params.height = localVideoHeight;
                    // Equal negative margins centre a frame taller than the short side. For the
                    // 1440-high case both margins are -(1440-1080)/2 = -180; the 720p case gets 0.
                    params.topMargin = -(params.height - screenWidthLive) / 2;
                    params.bottomMargin = -(params.height - screenWidthLive) / 2;
                    localVideoSurfaceview.setLayoutParams(params);
                    // setFixedSize makes the surface buffer match the view size, so the preview is
                    // not scaled to another size.
                    localVideoSurfaceview.getHolder().setFixedSize(params.width, params.height);

                    LogUtils.d("surfaceview尺寸设置完毕" + localVideoWidth + " * " + localVideoHeight);
                }
                break;
            case 2:
                LogUtils.d("竖屏直播模式下校正");
                // Portrait uses the screen values unswapped. On 1080x1920, 720p gives 1080 wide by
                // 1080*1280/720 = 1920 high, and the 4:3 path gives 1440 wide by 1920 high.
                if (is720p) {
                    //视频尺寸调整
                    localVideoHeight = screenWidthLive * 1280 / 720;
                    localVideoWidth = screenWidthLive;
                } else {
                    //视频尺寸调整
                    localVideoHeight = screenHeightLive;
                    localVideoWidth = screenHeightLive * 3 / 4;
                }



                if (localVideoSurfaceview != null) {
                    LogUtils.d("surfaceview尺寸设置开始");
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) localVideoSurfaceview.getLayoutParams();
                    params.width = localVideoWidth;
                    params.height = localVideoHeight;
                    // alignWithParent makes rules anchored to a gone sibling fall back to the
                    // parent.
                    params.alignWithParent = true;
                    localVideoSurfaceview.setLayoutParams(params);
                    localVideoSurfaceview.getHolder().setFixedSize(params.width, params.height);

                    LogUtils.d("surfaceview尺寸设置完毕" + localVideoWidth + " * " + localVideoHeight);
                }
                break;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops the progress dialog reference without dismissing it, so the next show builds a new
        // dialog.
        pDialog = null;
    }

    /**
     * Callback object attached to the SDK in onCreate; the overrides with empty bodies ignore
     * those events.
     */
    GalnefenInteractiveClient.GalnefenInteractiveClientCb interactiveClientCb = new GalnefenInteractiveClient.GalnefenInteractiveClientCb() {

        @Override
        public void OnSet4Gwifi(int i) {

        }

        @Override
        public void OnDoIperfDetect(int preportid, String report) {

        }

        @Override
        public void OnNewOnlineNotify(String login_id, String oidentifier) {

        }

        @Override
        public void onConnect(int i) {
        }

        @Override
        public void onDisconnect(int iRet)
        {
            Log.e("interlive", "onDisconnect");
            mTvSignal.setVisibility(View.GONE);
            mImgVoice.setVisibility(View.GONE);
            // A result of -100, or a stop the user confirmed, gets no dialog; any other disconnect
            // tells the user the director console hung up. The flag is cleared each time, so the
            // next disconnect is judged afresh.
            if (-100 != iRet && !isDisconnectByMe) {
                showHintDialog(LIVE_STOP_BY_SERVER, "导播台已挂断你的直播请求");
            }
            isDisconnectByMe = false;
            hideRemoteView();
            stopChronometer();
            reViewSurfaceView();
            // Both previews are stopped through the connect-event service; the view null checks
            // only gate these calls.
            if (remoteVideoSurfaceview != null) {
                GalnefenConnEvtAdapter.getService().stopRemotePreview();
            }
            if (localVideoSurfaceview != null) {
                GalnefenConnEvtAdapter.getService().stopCameraPreview();
            }
        }

        @Override
        public void OnSendOnlineNotify(int i, int count) {

        }

        @Override
        public void onInteractiveCenterDisconnect(String login_id, int i, String s1, String s2) {
            Log.e("interlive", "OnInteractiveCenterDisconnect" + login_id + ",i="+i + ",s1="+s1 + "s2=" +s2);
            // Only the two busy codes count as a rejection and tear down the UI; other codes are
            // only logged.
            if (LiveConstant.INTERACTIVE_BUSY == i || LiveConstant.INTERACTIVE_BUSY_MANUAL == i) {
                showHintDialog(LIVE_DISCONNECT, "直播连线被拒接了");
                mTvSignal.setVisibility(View.GONE);
                mImgVoice.setVisibility(View.GONE);
                hideRemoteView();
                stopChronometer();
            }

        }

        @Override
        public void onInteractiveCenterConnect(String login_id, int i, String s1, String s2) {
            Log.e("interlive", "OnInteractiveCenterConnect");
        }

        @Override
        public void onInteractiveInviteArrive(String liveid, String title, String smsid, int streamtype, String streaminfo) {
            Log.e("interlive", "OnInteractiveInviteArrive");
            // Every invite is accepted at once with startInteractiveLive(2); the return value is
            // only logged.
            int re = sdkBiz.startInteractiveLive(2);
            Log.e("interlive", "OnInteractiveInviteArrive" + "——re==" + re);
        }

        @Override
        public void onLiveQosCb(int i, int i1, String s) {
            Log.e("interlive", "OnLiveQosCb: " + i1);
            // The second argument is the quality level: 1 is good, 2 or 3 medium, and 4 or any
            // other value poor, each with its own badge background.
            switch (i1) {
                case 1:
                    mTvSignal.setBackgroundResource(R.mipmap.duke_interact_live_signal_bg_good);
                    mTvSignal.setVisibility(View.VISIBLE);
                    mTvSignal.setText(getResources().getString(R.string.signal_text, "优"));
                    break;
                case 2:
                case 3:
                    mTvSignal.setBackgroundResource(R.mipmap.duke_interact_live_signal_bg_yellow);
                    mTvSignal.setVisibility(View.VISIBLE);
                    mTvSignal.setText(getResources().getString(R.string.signal_text, "中"));
                    break;
                case 4:
                    mTvSignal.setBackgroundResource(R.mipmap.duke_interact_live_signal_bg_red);
                    mTvSignal.setVisibility(View.VISIBLE);
                    mTvSignal.setText(getResources().getString(R.string.signal_text, "差"));
                    break;
                default:
                    mTvSignal.setBackgroundResource(R.mipmap.duke_interact_live_signal_bg_red);
                    mTvSignal.setVisibility(View.VISIBLE);
                    mTvSignal.setText(getResources().getString(R.string.signal_text, "差"));
                    break;
            }
        }

        @Override
        public void onRemoteVideoOpen(boolean b) {

        }

        @Override
        public void onSendInteractiveLiveRequest(String arg1) {
            Log.e("interlive", "onSendInteractiveLiveRequest");

            // Only the "19" reply is acted on: the progress dialog closes, the not-online dialog
            // opens, and both previews stop. Other replies are only logged.
            if ("19".equals(arg1)) {
                dismissProgressDialog();
                showHintDialog(LIVE_NOT_ONLINE, "导播台不在线,请联系导播人员");
                dismissProgressDialog();
                hideRemoteView();
                if (remoteVideoSurfaceview != null) {
                    GalnefenConnEvtAdapter.getService().stopRemotePreview();
                }
                if (localVideoSurfaceview != null) {
                    GalnefenConnEvtAdapter.getService().stopCameraPreview();
                }
            }
        }
    };

    /**
     * Registered in initNetListener; a lost connection raises LIVE_NET_ERROR, whose button stops
     * the session and finishes.
     */
    NetChangeObserver netChangeObserver = new NetChangeObserver() {
        @Override
        public void OnConnect(int type) {
            showToast("网络连接了");
        }

        @Override
        public void OnDisConnect() {
            showHintDialog(LIVE_NET_ERROR, "网络断开了,请检查网络后重试");
        }
    };


    public void showProgreessDialog() {
        // Created lazily and reused until dismissProgressDialog or onStop clears the field.
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
        }
        pDialog.setMessage("数据加载中..");
        pDialog.show();
    }

    public void showProgreessDialog(String msg) {
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
        }
        pDialog.setMessage(msg);
        pDialog.show();
        pDialog.setCanceledOnTouchOutside(false);
        // Back on the dialog dismisses it; returning false leaves the key to the dialog's default
        // handling as well.
        pDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    try {
                        dismissProgressDialog();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });
    }

    @SuppressWarnings("deprecation")
    public void dismissProgressDialog() {
        // Nulls the field even when the dialog was not showing, so the next show always builds a
        // fresh dialog.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();

        }
        pDialog = null;
    }

    public void showShortToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    public void show(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void show(int str) {
        Toast.makeText(getApplicationContext(), getResources().getString(str), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {
        // Back presses are reported unhandled without calling the superclass, so this method runs
        // no back handling; the backoff button's exit dialog is the way out.
        if (KeyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(KeyCode, event);
    }


    @Override
    protected void onDestroy() {
        // Dismisses the hint dialog only when the activity is neither marked finished nor
        // finishing, and the dialog exists and is showing.
        if (!(isFinished || isFinishing() || hintDialog == null || !hintDialog.isShowing())) {
            hintDialog.dismiss();
        }
        // Set before teardown, so a late showHintDialog call from a callback shows nothing.
        isFinished = true;

        if (remoteVideoSurfaceview != null) {
            GalnefenConnEvtAdapter.getService().stopRemotePreview();
        }
        if (localVideoSurfaceview != null) {
            GalnefenConnEvtAdapter.getService().stopCameraPreview();
        }
        GalnefenConnEvtAdapter.keepCameraBack(true);
        NetWorkStateReceiver.unRegisterNetStateObserver(netChangeObserver);
        // The SDK is stopped and released last, after the previews and the network observer, and
        // before super.onDestroy.
        if (sdkBiz != null) {
            sdkBiz.stopInteractiveLive();
            sdkBiz.release();
        }
        super.onDestroy();
    }

    private void showHintDialog(final int type, String msg) {
        // Only one hint dialog is kept in hintDialog: a visible one is dismissed before a new one
        // replaces it.
        if (hintDialog != null && (hintDialog.isShowing())) {
            hintDialog.dismiss();
        }
        // On confirm, the exit dialog stops the interactive session only in interLive mode and
        // then finishes; cancel just closes the dialog.
        if (type == LIVE_EXIT) {
            hintDialog = new SureSubmitDialog(this, R.style.MyDialog, new SureSubmitDialog.ButtonClickListener() {
                @Override
                public void onClickButton1() {
                    hintDialog.dismiss();
                    if (!(liveMode.equals("pushLive"))) {
                        if (liveMode.equals("interLive")) {
                            sdkBiz.stopInteractiveLive();
                        }
                    }
                    finish();
                }

                @Override
                public void onClickButton2() {
                    hintDialog.dismiss();
                }
            }, msg, "确定", "取消");
            hintDialog.setCancelable(false);
            // Shown only while the activity is neither marked finished nor finishing.
            if (!(isFinished || isFinishing() || hintDialog.isShowing())) {
                hintDialog.show();
            }

        } else if (type == LIVE_PAUSE) {
            hintDialog = new SureSubmitDialog(this, R.style.MyDialog, new SureSubmitDialog.ButtonClickListener() {
                @Override
                public void onClickButton1() {
                    hintDialog.dismiss();
                    if (!(liveMode.equals("pushLive"))) {
                        if (liveMode.equals("interLive")) {
                            // Marks the stop as the user's own before stopping, so the
                            // onDisconnect it may cause skips the server-hang-up dialog.
                            isDisconnectByMe = true;
                            sdkBiz.stopInteractiveLive();
                        }
                    }
                    finish();
                }

                @Override
                public void onClickButton2() {
                    hintDialog.dismiss();
                }
            }, msg, "确定", "取消");
            hintDialog.setCancelable(false);
            if (!(isFinished || isFinishing() || hintDialog.isShowing())) {
                hintDialog.show();
            }

        } else if (type == LIVE_NET_ERROR) {
            // The network-error, not-online and stop or disconnect dialogs behave alike: the
            // button stops the session and finishes, whatever the live mode.
            hintDialog = new SureSubmitDialog(this, R.style.MyDialog, new SureSubmitDialog.ButtonClickListener() {
                @Override
                public void onClickButton1() {
                    hintDialog.dismiss();
                    sdkBiz.stopInteractiveLive();
                    finish();
                }

                @Override
                public void onClickButton2() {
                    hintDialog.dismiss();

                }
            }, msg, "知道了");
            hintDialog.setCancelable(false);
            if (!(isFinished || isFinishing() || hintDialog.isShowing())) {
                hintDialog.show();
            }

        } else if (type == LIVE_NOT_ONLINE) {
            hintDialog = new SureSubmitDialog(this, R.style.MyDialog, new SureSubmitDialog.ButtonClickListener() {
                @Override
                public void onClickButton1() {
                    hintDialog.dismiss();
                    sdkBiz.stopInteractiveLive();
                    finish();
                }

                @Override
                public void onClickButton2() {
                    hintDialog.dismiss();

                }
            }, msg, "知道了");
            hintDialog.setCancelable(false);
            if (!(isFinished || isFinishing() || hintDialog.isShowing())) {
                hintDialog.show();
            }

        } else if (type == LIVE_STOP_BY_SERVER || type == LIVE_DISCONNECT) {
            hintDialog = new SureSubmitDialog(this, R.style.MyDialog, new SureSubmitDialog.ButtonClickListener() {
                @Override
                public void onClickButton1() {
                    hintDialog.dismiss();
                    sdkBiz.stopInteractiveLive();
                    finish();
                }

                @Override
                public void onClickButton2() {
                    hintDialog.dismiss();

                }
            }, msg, "知道了");
            hintDialog.setCancelable(false);
            if (!(isFinished || isFinishing() || hintDialog.isShowing())) {
                hintDialog.show();
            }

        } else if (type == LIVE_SETTING) {
            // The setting notice only informs; both buttons just close it.
            hintDialog = new SureSubmitDialog(this, R.style.MyDialog, new SureSubmitDialog.ButtonClickListener() {
                @Override
                public void onClickButton1() {
                    hintDialog.dismiss();

                }

                @Override
                public void onClickButton2() {
                    hintDialog.dismiss();

                }
            }, msg, "知道了");
            hintDialog.setCancelable(false);
            if (!(isFinished || isFinishing() || hintDialog.isShowing())) {
                hintDialog.show();
            }

        }

    }

    /**
     * Splits the value into hours as time/3600, then minutes and seconds from the remainder, each
     * padded to two digits; for example 3725 gives 01:02:05. It also sets the chronometer format:
     * above 3600000 the prefix becomes "0", because the chronometer's own text then already shows
     * the hour.
     */
    public String FormatMiss(long time) {
        String hh, mm, ss;

        if (time > 3600000)
            mChronometer.setFormat("0%s");
        else
            mChronometer.setFormat("00:%s");

        long h = time / (60 * 60);
        if (h > 9)
            hh = h + "";
        else
            hh = "0" + h;

        long m = (time % (60 * 60)) / 60;
        if (m > 9)
            mm = m + "";
        else
            mm = "0" + m;

        long s = time % (60 * 60) % 60;
        if (s > 9)
            ss = s + "";
        else
            ss = "0" + s;
        return hh + ":" + mm + ":" + ss;
    }

    /**
     * Resets the base before stopping, so the display returns to zero. It then restores the
     * back-camera keeper and cycles the local surface.
     */
    private void stopChronometer() {
        mChronometer.setBase(SystemClock.elapsedRealtime());
        mChronometer.stop();
        GalnefenConnEvtAdapter.keepCameraBack(true);
        reViewSurfaceView();
    }

    private void setChronometerListener() {
        // Each tick computes the milliseconds elapsed since the base and passes them to FormatMiss
        // for its format change; the formatted string is only logged.
        mChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer ch) {
                long ucurTime = SystemClock.elapsedRealtime();// 手机开机到现在经过的毫秒数
                long uBeginTime = mChronometer.getBase();// 开始运行的时间
                long ucostTime = ucurTime - uBeginTime;
                String Elapsed = FormatMiss(ucostTime);
                LogUtils.e("time==" + Elapsed);
            }
        });

    }

    public String getNickName() {
        // Builds "A", the real name, ";" and the username's last four digits when it passes the
        // mobile check, otherwise an empty suffix; it needs a current user in SessionStore.
        return "A" + SessionStore.getCurrentUser().getReal_name() + ";" + getMobileEnd(SessionStore.getCurrentUser().getUsername());
    }

    private String getMobileEnd(String mobile) {
        // A null value or one failing the mobile-format check gives an empty string; a passing
        // value gives its last four characters via substring(length - 4).
        if (ObjTool.isNotNull(mobile) && CommonUtils.isChinaMobilePhone(mobile)) {
            return mobile.substring(mobile.length() - 4);
        }
        return "";
    }
}
