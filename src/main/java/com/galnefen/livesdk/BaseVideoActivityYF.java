/*
 * Base screen for a live video session: it sizes and positions the local and remote SurfaceViews,
 * starts camera and remote preview, and keeps video rotation in step with how the device is held.
 * Accelerometer events are reduced to a degree of 0, 90, 180 or 270 and passed through setMyDegree
 * to a PropertyChangeSupport listener, which calls onMySensorChanged to set codec, local and
 * remote preview rotation on the GalnefenConnEvtAdapter singleton. A broadcast receiver, a headset
 * receiver and a phone-state listener react to screen on/off, camera events, headset plugging and
 * phone calls, and can stop the live stream. The surfaces and their sizes are static fields shared
 * by every instance and by subclasses. onCreate must run first, since it creates the change
 * support and registers the broadcast receiver that onDestroy unregisters.
 */
package com.galnefen.livesdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.galnefen.connectevent.base.CallStatus;
import com.galnefen.connectevent.base.CallingData;
import com.galnefen.connectevent.base.ManageLog;
import com.galnefen.connectevent.component.HeadsetPlugReceiver;
import com.galnefen.connectevent.sdk.GalnefenConnEvtAdapter;
import com.galnefen.connectevent.sdk.GalnefenConnEvtAdapter.BusinessType;
import com.galnefen.connectevent.sdk.camera.CameraUtil;
import com.galnefen.connectevent.utils.CallAudioPlayer;
import com.galnefen.connectevent.utils.CommonUtil;
import com.galnefen.connectevent.utils.LogUtil;
import com.galnefen.connectevent.utils.SpeakerUtil;
import com.galnefen.livesdk.imp.LiveController;
import com.galnefen.livesdk.imp.LiveSDKLog;
import com.galnefen.livesdk.inter.impl.InterLiveController;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

public class BaseVideoActivityYF extends Activity {

    protected SensorManager sensorManager;

    /**
     * Chooses MODE_IN_CALL on releases before Honeycomb and MODE_IN_COMMUNICATION from Honeycomb
     * on; onResume uses it when a headset is plugged in.
     */
    public static final int AUDIO_MODE_IN_COMMUNICATION = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB ? AudioManager.MODE_IN_CALL : AudioManager.MODE_IN_COMMUNICATION;

    private final int MSG_ADJUST_SELFVIEW = 2;

    /**
     * Handled by the handler, which re-applies the camera display orientation for the current
     * window.
     */
    private final int MSG_ADJUST_SELFVIEW_DIRECTION = 5;

    public static SurfaceView remoteVideoSurfaceview;

    /**
     * 本地显示区域
     */
    public static SurfaceView localVideoSurfaceview;

    protected static final String TAG = "BaseVideoActivityYF";

    public static LinearLayout buttonGroup;

    HeadsetPlugReceiver headsetPlugReceiver;

    /**
     * Last degree taken from the accelerometer, one of 0, 90, 180 or 270; it keeps its value while
     * the device lies flat.
     */
    private int rorate_degree = 0;

    private static BaseVideoActivity2 instance;

    /**
     * Previous accelerometer reading, compared with each new one to decide whether to ask the
     * camera to refocus.
     */
    float mLastX, mLastY, mLastZ;

    /**
     * Counts accelerometer events, so that only every third one publishes a degree.
     */
    private long count = 0L;

    public static boolean isCameraOpen = true;

    /**
     * Starts at 1 so adjustLocalView never sizes the local view to zero before a real size has
     * been stored.
     */
    public static int localVideoWidth = 1;

    public static int localVideoHeight = 1;

    public static int remoteVideoWidth;

    public static int remoteVideoHeight;

    /**
     * Lazily creates one shared BaseVideoActivity2 object; the check and the assignment are not
     * synchronized.
     */
    public static BaseVideoActivity2 instance() {
        if (instance == null) {
            instance = new BaseVideoActivity2();
        }
        return instance;
    }

    /**
     * Takes the degree published by the sensor path, or rorate_degree when the camera is switched,
     * and sets rotation according to business type and coding mode. The branches run in order and
     * may change rad along the way.
     */
    private void onMySensorChanged(int x) {
        int rad = x;
        Log.i(TAG, "onMySensorChanged: degree is " + rad + " , portraiy is " + isPortraiy());
        // Live with software coding ignores the sensor and uses screen orientation: 90 in
        // portrait, 0 in landscape, and the adapter's portrait flag is set to match.
        if (!GalnefenConnEvtAdapter.getInstance().checkIsHardCoding() && GalnefenConnEvtAdapter.getInstance().getBusinessType() == GalnefenConnEvtAdapter.BusinessType.LIVE) {
            if (isPortraiy()) {
                GalnefenConnEvtAdapter.getInstance().setPortraiy(true);
                rad = 90;
            } else {
                GalnefenConnEvtAdapter.getInstance().setPortraiy(false);
                rad = 0;
            }
            Log.i(TAG, "onMySensorChanged: live set degree is " + rad);
        }
        // Live with hardware coding sets only the codec rotation: 0 in landscape, and in portrait
        // 0 for camera type 1 or 270 for any other camera type.
        if (GalnefenConnEvtAdapter.getInstance().checkIsHardCoding() && GalnefenConnEvtAdapter.getInstance().getBusinessType() == GalnefenConnEvtAdapter.BusinessType.LIVE) {
            if (isPortraiy()) {
                if (GalnefenConnEvtAdapter.getInstance().getCameraType() == 1) {
                    GalnefenConnEvtAdapter.getInstance().setRDCodecRotate(0);
                } else {
                    GalnefenConnEvtAdapter.getInstance().setRDCodecRotate(270);
                }
            } else {
                GalnefenConnEvtAdapter.getInstance().setRDCodecRotate(0);
            }
        }
        // This check reads rad before the INTERLIVE override below, so the codec rotation follows
        // the sensor degree: 90 with camera type 1 gives 90, 90 with another camera gives 270, and
        // any other degree gives 0.
        if (GalnefenConnEvtAdapter.getInstance().checkIsHardCoding() && GalnefenConnEvtAdapter.getInstance().getBusinessType() == GalnefenConnEvtAdapter.BusinessType.INTERLIVE) {
            if (rad == 90) {
                if (GalnefenConnEvtAdapter.getInstance().getCameraType() == 1) {
                    GalnefenConnEvtAdapter.getInstance().setRDCodecRotate(90);
                } else {
                    GalnefenConnEvtAdapter.getInstance().setRDCodecRotate(270);
                }
            } else {
                GalnefenConnEvtAdapter.getInstance().setRDCodecRotate(0);
            }
        }

        // Interactive live then replaces rad with the screen orientation, so the local rotate set
        // next can differ from the codec rotate chosen above.
        if (GalnefenConnEvtAdapter.getInstance().getBusinessType() == GalnefenConnEvtAdapter.BusinessType.INTERLIVE) {
            if (isPortraiy()) {
                rad = 90;
            } else {
                rad = 0;
            }
        }
        GalnefenConnEvtAdapter.getInstance().setLocalRotate(rad);
        CallingData.setLocalrotate(rad);
        // The remote preview UI is rotated only once a remote rotation of zero or more is known.
        if (CallingData.getRemoterotate() >= 0) {
            ManageLog.D(TAG, "54=set_local_UI_rotate=rorate_degree=" + rad);
            GalnefenConnEvtAdapter.getInstance().setRemotePreviewUIRotate(rad);
        }
    }

    /**
     * 设置摄像头opengl的角度
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // MSG_ADJUST_SELFVIEW_DIRECTION is sent with a delay from onResume and after video
            // init, so the camera display orientation is re-read once the window and camera have
            // settled.
            switch (msg.what) {
                case MSG_ADJUST_SELFVIEW:
                    break;
                case MSG_ADJUST_SELFVIEW_DIRECTION: {
                    Log.i(TAG, "MSG_ADJUST_SELFVIEW_DIRECTION");
                    CameraUtil.setCameraDisplayOrientation(getWindowManager());
                    break;
                }
                default:
                    break;
            }
        }
    };

    private PropertyChangeSupport lChangeSupport;
    BaseVideoActivityYF act;

    /**
     * lChangeSupport is only created in onCreate, so adding or removing listeners before onCreate
     * throws a NullPointerException.
     */
    public void addListner(PropertyChangeListener listener) {
        lChangeSupport.addPropertyChangeListener(listener);
    }

    public void removeListener(PropertyChangeListener listener) {
        lChangeSupport.removePropertyChangeListener(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the call screen visible over the lock screen, full screen and awake for as long as
        // the activity is shown.
        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature must run before any content view is set, so subclasses have to call
        // setContentView only after super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bindBroadcast();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The change support has to exist before the sensor listener can call setMyDegree, which
        // is registered later in onResume.
        lChangeSupport = new PropertyChangeSupport(this);
        this.act = this;
        this.act.addListner(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent event) {
                LogUtil.d("oldDegree=" + event.getOldValue());
                LogUtil.d("newDegree=" + event.getNewValue());
                // The new value is always the string built in the sensor listener, for example
                // "90", so parseInt yields 90 and onMySensorChanged(90) runs.
                int x = Integer.parseInt((String) event.getNewValue());
                onMySensorChanged(x);
            }
        });
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        }
        // If listening for call state throws, the error is only logged and the activity runs
        // without reacting to phone calls.
        if (telephonyManager != null) {
            try {
                telephonyManager.listen(mTelephonyListener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (Exception e) {

                ManageLog.D(TAG, "Exception=" + e.toString());
            }
        }
    }

    /**
     * 注册耳机事件
     */
    private void registerHeadsetPlugReceiver() {
        // Reuses an existing receiver object; onPause unregisters it and sets it to null, so each
        // onResume registers a new one.
        if (headsetPlugReceiver == null) {
            headsetPlugReceiver = new HeadsetPlugReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetPlugReceiver, intentFilter);
    }

    /***
     * 取消注册耳机事件
     */
    private void unregisterHearSet() {
        // Returns early when nothing is registered, so calling it twice does not make
        // unregisterReceiver throw.
        if (headsetPlugReceiver == null) {
            return;
        }
        unregisterReceiver(headsetPlugReceiver);
        headsetPlugReceiver = null;
    }

    protected void onStart() {
        super.onStart();

    }

    /**
     * Set by initVedioSurface when it finishes the activity because a surface is missing.
     */
    protected boolean b_active_finish = false;

    /**
     * When true the camera preview goes to localVideoSurfaceview and the remote stream to
     * remoteVideoSurfaceview; when false onResume swaps the two surfaces.
     */
    protected boolean isSS = true;

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // For live business, turning the screen on shows the local preview again; it relies on
            // the static localVideoSurfaceview having been set.
            if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                LiveSDKLog.d("---screen_on");
                if (GalnefenConnEvtAdapter.getInstance().getBusinessType() == BusinessType.LIVE) {
                    localVideoSurfaceview.setVisibility(View.VISIBLE);
                }
            }
            // Turning the screen off hides the local preview for live business and, with hardware
            // coding, stops the live stream with code 6041.
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                LiveSDKLog.d("---screen_off");
                if (GalnefenConnEvtAdapter.getInstance().getBusinessType() == BusinessType.LIVE) {
                    localVideoSurfaceview.setVisibility(View.INVISIBLE);
                }
                if (GalnefenConnEvtAdapter.getInstance().checkIsHardCoding()) {
                    LiveController.getInstance().stopLive(6041);
                }
            }
            if (intent.getAction().equals("GALNEFEN_OPEN_CAMERA")) {
                if (handler != null) {
                    ManageLog.D(TAG, "onReceiveGALNEFEN_OPEN_CAMERA---");
                    handler.sendEmptyMessageDelayed(
                            MSG_ADJUST_SELFVIEW, 1000);
                }
            }
            // After a camera switch the display orientation is set again and the last sensor
            // degree is replayed, so codec rotation is chosen again for the new camera type.
            if (intent.getAction().equals("GALNEFEN_SWIHCH_CAMERA")) {
                CameraUtil.setCameraDisplayOrientation(getWindowManager());
                onMySensorChanged(rorate_degree);

                if (handler != null) {
                    handler.sendEmptyMessageDelayed(
                            MSG_ADJUST_SELFVIEW, 2000);
                }
            }
            // Once video init ends, the self-view direction is corrected one second later.
            if (intent.getAction().equals("GALNEFEN_INIT_VEDIO_END")) {
                ManageLog.D(TAG, "GALNEFEN_INIT_VEDIO_END");
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(
                            MSG_ADJUST_SELFVIEW, 2000);
                }
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(
                            MSG_ADJUST_SELFVIEW_DIRECTION, 1000);
                }
                ManageLog.D(TAG, "GALNEFEN_INIT_VEDIO_END onReceive  end");
            }
        }
    };

    /**
     * Registers the actions handled in mReceiver, plus connectivity changes and GALNEFEN_ROTATE,
     * which reach onReceive but match none of its branches. onDestroy unregisters this receiver.
     */
    public void bindBroadcast() {
        IntentFilter filter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("GALNEFEN_ROTATE");
        filter.addAction("GALNEFEN_OPEN_CAMERA");
        filter.addAction("GALNEFEN_INIT_VEDIO_END");
        filter.addAction("GALNEFEN_SWIHCH_CAMERA");
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(mReceiver, filter);
    }

    /**
     * Picks a preview width and height from the shorter screen side and from whether the video
     * format is 2 or 8. Each pair is inserted at the front, so the result ends with four entries
     * and the chosen pair at positions 0 and 1.
     */
    public ArrayList<Integer> getSelfPreviewSize() {
        ArrayList<Integer> size = new ArrayList<>();
        size.add(0, 250);
        size.add(1, 188);
        boolean isCif = false;

        int videoFmt = CallingData.getVideoformat();
        if (2 == videoFmt
                || 8 == videoFmt) {
            isCif = true;
        }
        // Using the shorter side makes the choice the same in portrait and landscape; for example
        // a 1920x1080 screen gives 1080.
        int width = CommonUtil.getScreenWidth(getBaseContext());
        int height = CommonUtil.getScreenHeight(getBaseContext());
        int realscreenwidth = width > height ? height : width;
        // Worked example: on a 480-wide screen with a CIF format, 156 goes to index 0 and then 128
        // to index 1, giving [156, 128, 250, 188], so the method logs and returns 156x128.
        switch (realscreenwidth) {
            case 480:
                if (isCif) {
                    size.add(0, 156);
                    size.add(1, 128);
                } else {
                    size.add(0, 166);
                    size.add(1, 125);
                }
                break;
            case 540:
            case 720:
            case 768:
                if (isCif) {
                    size.add(0, 234);
                    size.add(1, 191);
                } else {
                    size.add(0, 250);
                    size.add(1, 188);
                }
                break;
            case 1080:
                if (isCif) {
                    size.add(0, 352);
                    size.add(1, 288);
                } else {
                    size.add(0, 376);
                    size.add(1, 282);
                }
                break;
            case 1440:
                if (isCif) {
                    size.add(0, 468);
                    size.add(1, 382);
                } else {
                    size.add(0, 500);
                    size.add(1, 376);
                }
                break;
            // Other widths fall into three bands: below 480 the small pair, above 480 and below
            // 1080 the middle pair, and 1080 or more the large pair. For example 1200 with a
            // non-CIF format gives 376x282.
            default:
                if (isCif) {
                    if (realscreenwidth < 480) {
                        size.add(0, 156);
                        size.add(1, 128);
                    } else if (realscreenwidth > 480 && realscreenwidth < 1080) {
                        size.add(0, 234);
                        size.add(1, 191);
                    } else {
                        size.add(0, 352);
                        size.add(1, 288);
                    }
                } else {
                    if (realscreenwidth < 480) {
                        size.add(0, 166);
                        size.add(1, 125);
                    } else if (realscreenwidth > 480 && realscreenwidth < 1080) {
                        size.add(0, 250);
                        size.add(1, 188);
                    } else {
                        size.add(0, 376);
                        size.add(1, 282);
                    }

                }
                break;
        }
        logD("getSelfPreviewSize" + " width=" + size.get(0) + " height=" + size.get(1));
        return size;
    }

    /**
     * Sizes the given view to the full screen and stores those sizes as the local video size. The
     * layout params are changed in place and setLayoutParams is not called here.
     */
    public void adjustSelfSurfaceSize(SurfaceView surfaceview, boolean first) {
        logD("adjustSelfSurfaceSize first:" + first);
        int selfWidth;
        int selfHeight;
        int realWidth = CommonUtil.getScreenWidth(getBaseContext());
        int realHeight = CommonUtil.getScreenHeight(getBaseContext());
        getSelfPreviewSize();
        selfWidth = realWidth;
        selfHeight = realHeight;
        logD("adjustSelfSurfaceSize   w = " + selfWidth + " h =" + selfHeight);
        if (surfaceview == null) {
            ManageLog.D(TAG, "adjustSelfSurfaceSize surfaceview==null");
            return;
        }

        if (surfaceview != null) {
            localVideoWidth = selfWidth;
            localVideoHeight = selfHeight;

            LayoutParams lpsurface = (LayoutParams) surfaceview
                    .getLayoutParams();
            lpsurface.width = selfWidth;
            lpsurface.height = selfHeight;
            logD(".......w<h   w = " + remoteVideoWidth + " h =" + remoteVideoHeight);
        }
        logD("adjustSelfSurfaceSize end");
    }

    protected void onResume() {
        super.onResume();
        registerHeadsetPlugReceiver();

        // One second after resume the handler corrects the camera display orientation.
        GalnefenConnEvtAdapter.getInstance().mianTi(true);
        if (handler != null) {
            handler.sendEmptyMessageDelayed(
                    MSG_ADJUST_SELFVIEW_DIRECTION, 1000);
        }

        // With a headset plugged in, audio goes to the headset in communication mode; without one,
        // the speaker is turned on and normal mode is used.
        if (SpeakerUtil.isHeadsetOn(getBaseContext())) {
            SpeakerUtil.setSpeakerOnOrOff(getBaseContext(), false);
            CallAudioPlayer.getInstance().setAudioMode(AUDIO_MODE_IN_COMMUNICATION);
        } else {
            SpeakerUtil.setSpeakerOnOrOff(getBaseContext(), true);
            CallAudioPlayer.getInstance().setAudioMode(AudioManager.MODE_NORMAL);
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ;
        }
        // Both previews are stopped before they are started again, so a resume never starts a
        // preview that is still running. isSS decides which surface shows the camera.
        if (isSS) {
            GalnefenConnEvtAdapter.getInstance().stopRemotePreview();
            GalnefenConnEvtAdapter.getInstance().stopCameraPreview();
            GalnefenConnEvtAdapter.getInstance().startCameraPreview(localVideoSurfaceview);
            GalnefenConnEvtAdapter.getInstance().StartRemotePreview(remoteVideoSurfaceview);
        } else {
            GalnefenConnEvtAdapter.getInstance().stopRemotePreview();
            GalnefenConnEvtAdapter.getInstance().stopCameraPreview();
            GalnefenConnEvtAdapter.getInstance().startCameraPreview(remoteVideoSurfaceview);
            GalnefenConnEvtAdapter.getInstance().StartRemotePreview(localVideoSurfaceview);
        }
        localVideoSurfaceview.setZOrderOnTop(false);
        // The listener is registered only while sensorManager is null. unregisterSensorListener
        // sets it back to null, and that happens only in onDestroy, so the listener stays
        // registered across pause and resume.
        if (sensorManager == null) {
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            sensorAcceleromete = sensorManager
                    .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensorManager != null) {
                if (sensorAcceleromete != null) {
                    sensorManager.registerListener(proxiListener,
                            sensorAcceleromete, SensorManager.SENSOR_DELAY_NORMAL);
                    Log.e("slk", "-----register");
                }

            }
        }
        // Live business pushes only the local camera, so the remote surface is removed from
        // layout.
        if (GalnefenConnEvtAdapter.getInstance().getBusinessType() == BusinessType.LIVE) {
            remoteVideoSurfaceview.setVisibility(View.GONE);
        }

    }

    /**
     * The null check is on the parameter, but the sizes are applied to the static
     * localVideoSurfaceview.
     */
    protected void adjustLocalView(SurfaceView local_view) {
        if (local_view == null) {
            ManageLog.D(TAG, "adjustLocalView localVideoSurfaceview==null");
            return;
        }
        LayoutParams lpsurface = (LayoutParams) localVideoSurfaceview
                .getLayoutParams();
        logD("2 width" + localVideoHeight);
        logD("2 height" + localVideoWidth);
        // With the camera closed the view is shrunk to 1x1 pixel rather than hidden.
        if (isCameraOpen) {
            lpsurface.height = localVideoHeight;
            lpsurface.width = localVideoWidth;
        } else {
            lpsurface.height = 1;
            lpsurface.width = 1;
        }
        localVideoSurfaceview.setLayoutParams(lpsurface);
        CameraUtil.setCameraDisplayOrientation(getWindowManager());

    }

    /**
     * Does nothing when CallingData.isMonitorX1() is true or no button group has been set.
     */
    protected void adjustButtonGruopSize() {

        if (CallingData.isMonitorX1()) {
            return;
        }
        if (buttonGroup == null) {
            return;
        }
        int width = CommonUtil.getScreenWidth(getBaseContext());
        int height = CommonUtil.getScreenHeight(getBaseContext());
        if (width > height) {
            logD("adjustButtonGruopSize()-横屏");

            // In landscape the buttons are centred over a square area the height of the screen.
            // For example, on 1920x1080 each margin is (1920-1080)/2+20 = 440.
            int marginvalue = (width - height) / 2 + 20;
            LinearLayout.LayoutParams linear = (LinearLayout.LayoutParams) buttonGroup
                    .getLayoutParams();
            linear.leftMargin = marginvalue;
            linear.rightMargin = marginvalue;
            buttonGroup.setLayoutParams(linear);
        } else {
            logD("adjustButtonGruopSize()-竖屏");
            LinearLayout.LayoutParams linear = (LinearLayout.LayoutParams) buttonGroup
                    .getLayoutParams();
            linear.leftMargin = 20;
            linear.rightMargin = 20;
            buttonGroup.setLayoutParams(linear);
        }

    }

    // 调整接收端surfaceveiw大小
    public void adjustRomoteSurfaceSizeByOrientation(SurfaceView view) {
        // Screen size is only logged here; the remote size comes from getSelfPreviewSize.
        int width = CommonUtil.getScreenWidth(getBaseContext());
        int height = CommonUtil.getScreenHeight(getBaseContext());
        logD("adjustRomoteSurfaceSizeByOrientation()ScreenWidth  = "
                + width + " " + "ScreenHeight =" + height);
        int orientation = CallingData.getRemoterotate();

        logD("adjustRomoteSurfaceSizeByOrientation-w<h 小猫自己竖屏...");

        ArrayList<Integer> selfPreviewSize = getSelfPreviewSize();
        // Only a remote rotation of 0 or 180 updates the stored remote size; for 90 or 270 the
        // last stored values are applied unchanged.
        if (0 == orientation || 180 == orientation) {
            logD("adjustRomoteSurfaceSizeByOrientation-w<h 对方横屏(竖屏-横屏) ");
            remoteVideoWidth = selfPreviewSize.get(0);
            remoteVideoHeight = selfPreviewSize.get(1);
        }
        logD(".........remoteVideoWidth:" + remoteVideoWidth + ",remoteVideoHeight:" + remoteVideoHeight);
        if (view != null) {
            LayoutParams lay = (LayoutParams) view.getLayoutParams();
            lay.width = remoteVideoWidth;
            lay.height = remoteVideoHeight;
            ManageLog.D(
                    TAG,
                    "4 remoteVideoSurfaceview setLayoutParams:"
                            + remoteVideoWidth + "," + remoteVideoHeight);
            view.setLayoutParams(lay);
        }
    }

    protected void onRestart() {
        super.onRestart();
    }


    /**
     * Releases, in order, the sensor listener, the phone-state listener and the broadcast
     * receiver, then drops pending handler messages so none runs after destroy.
     */
    protected void onDestroy() {
        super.onDestroy();
        unregisterSensorListener();
        if (telephonyManager != null) {
            telephonyManager.listen(mTelephonyListener, PhoneStateListener.LISTEN_NONE);
        }

        // mReceiver is set to null after it is unregistered, so a repeated onDestroy does not
        // unregister it twice.
        if (mReceiver != null) {
            this.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        if (handler != null) {
            handler.removeMessages(MSG_ADJUST_SELFVIEW);
            handler.removeMessages(MSG_ADJUST_SELFVIEW_DIRECTION);
        }
    }

    protected void logD(String str) {
        ManageLog.D(TAG, str);
    }

    protected void logE(String str) {
        ManageLog.E(TAG, str);
    }

    /**
     * The headset receiver is registered in onResume and unregistered here, so it is active only
     * while the activity is resumed.
     */
    protected void onPause() {
        super.onPause();
        unregisterHearSet();
    }

    TelephonyManager telephonyManager;

    @Override
    protected void onStop() {


        super.onStop();
        LiveSDKLog.d("------onStop");
        {

            // When the app has gone to the background with hardware coding, the stream is stopped
            // with code 6041 only while pushing and not in an interactive session.
            if (GalnefenConnEvtAdapter.getInstance().checkIsHardCoding() && (!isRunningForeground())) {
                LiveSDKLog.d("!:没在前台");
                {
                    LiveSDKLog.d("------>>>>>>>>>>>>切到后台 activity process gonggai要求只有推流挂断");
                    if (LiveController.getInstance().isPushLive) {
                        if (!InterLiveController.getInstance().isInterActive) {

                            LiveSDKLog.d("------>>>>>>>>>>>>只有推流才停止");
                            LiveController.getInstance().stopLive(6041);
                        }
                    }
                }
            }
        }
    }

    /**
     * 广播去show唤起界面 无活解状态时
     */
    protected boolean checkShowNotification() {
        GalnefenConnEvtAdapter.getStatus();
        // True only for live business with software coding while the call status is 4.
        return GalnefenConnEvtAdapter.getInstance().getBusinessType() == BusinessType.LIVE && !GalnefenConnEvtAdapter.getInstance().checkIsHardCoding() && CallStatus.getStatus() == 4;
    }

    private Sensor sensorAcceleromete = null;

    // 注册传感器监听
    private SensorEventListener proxiListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = 0.0f;
            float y = 0.0f;
            float z = 0.0f;
            // The dominant axis decides the degree: x positive gives 0, x negative 180, y positive
            // 90 and y negative 270. When z dominates, or the axis value is exactly zero, the
            // previous degree is kept.
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // 手机加速器分析
                x = event.values[0];
                y = event.values[1];
                z = event.values[2];
                int a = getMaxDimenFactor(x, y, z);
                switch (a) {
                    case 0:
                        if (x > 0.0f) {
                            // 左手
                            rorate_degree = 0;

                        }
                        if (x < 0.0f) {
                            // 右手
                            rorate_degree = 180;

                        }
                        break;
                    case 1:
                        if (y > 0.0f) {
                            // 正握-竖屏-头朝上
                            rorate_degree = 90;
                        }
                        if (y < 0.0f) {
                            rorate_degree = 270;
                            // 倒握-竖屏-尾朝上
                        }
                        break;
                }
                float deltaX = Math.abs(mLastX - x);
                float deltaY = Math.abs(mLastY - y);
                float deltaZ = Math.abs(mLastZ - z);
                // A change above 0.5 on any axis between two events is taken as movement, and the
                // camera is asked to refocus.
                if (deltaX > 0.5 || deltaY > 0.5 || deltaZ > 0.5) {
                    Log.i(TAG, "onSensorChanged: " + "setOnAutoFocus Sensor.TYPE_ACCELEROMETER " + "deltaX" + deltaX + ", deltaY" + deltaY + ", deltaZ" + deltaZ);
                    GalnefenConnEvtAdapter.getInstance().getAbstractCamera().setOnAutoFocus();
                }

                mLastX = x;
                mLastY = y;
                mLastZ = z;
                count++;
                // Publishes only every third event. PropertyChangeSupport also skips firing when
                // the old and new strings are equal, so onMySensorChanged runs only when the
                // degree actually changes. The initial "45" makes the first real degree always
                // fire.
                if (count % 3 != 0) {
                    return;
                }
                // 旋转
                String s = "" + rorate_degree;
                setMyDegree(s);
            }

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
    /**
     * Initial value "45" is never produced by the sensor listener, so the first reading always
     * counts as a change.
     */
    private String myDegree = "45";

    @SuppressLint("NewApi")
    public boolean isRunningForeground() {
        // The app counts as foreground when any running process with this app's process name has
        // foreground importance.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> appsProcessInfo = am.getRunningAppProcesses();
        for (RunningAppProcessInfo i : appsProcessInfo) {
            if (i.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                    i.processName.equals(getApplicationInfo().processName)) {
                LiveSDKLog.d("-----oh myGod YF isRunningForeGround");
                return true;
            }
        }
        Log.d(TAG, "EntryActivity isRunningBackGround");
        return false;
    }


    /**
     * Answering a phone call stops the live stream; ringing and idle states are only logged.
     */
    PhoneStateListener mTelephonyListener = new PhoneStateListener() {
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    Log.i(TAG, "onCallStateChanged: 响铃:来电号码" + incomingNumber);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Log.i(TAG, "onCallStateChanged: 电话接听，stoplive---");
                    LiveController.getInstance().stopLive();
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    Log.i(TAG, "onCallStateChanged: 电话空闲");
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * sensorManager is set back to null so that a later onResume would register the listener
     * again.
     */
    protected void unregisterSensorListener() {
        if (sensorManager != null) {
            if (sensorAcceleromete != null) {
                sensorManager.unregisterListener(proxiListener,
                        sensorAcceleromete);
            }
            sensorManager = null;
        }
    }

    /**
     * Uses the current resource configuration, not the sensor, so it reflects the orientation the
     * window is actually in.
     */
    private boolean isPortraiy() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public void setMyDegree(String degree) {
        String temp = this.myDegree;
        this.myDegree = degree;
        // Notifies the listener registered in onCreate, which passes the parsed degree to
        // onMySensorChanged.
        lChangeSupport.firePropertyChange("myDegree", temp,
                myDegree);

    }

    /**
     * Requests an orientation only when it differs from the current request, which avoids needless
     * configuration changes. Degrees other than 0, 90, 180 and 270 are ignored.
     */
    protected void setScreenOrientation(int degree) {
        int nowScreenOrientation = getRequestedOrientation();

        {
            if (degree == 0 && nowScreenOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {

                logD("setScreenOrientation横屏 向左或向右 degree：" + degree);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            if (degree == 180 && nowScreenOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                logD("setScreenOrientation横屏 向左或向右 degree：" + degree);

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            }
            if (degree == 90 && nowScreenOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                logD("setScreenOrientation竖屏 向上或向下degree：" + degree);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            if (degree == 270 && nowScreenOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                logD("setScreenOrientation竖屏 向上或向下degree：" + degree);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
            }
        }

    }

    // 按坐标方向获取X，Y和Z中的最大值
    public static int getMaxDimenFactor(float x, float y, float z) {
        int result = 0;
        int factor1 = 0;
        int factor2 = 1;
        int factor3 = 2;
        // Returns 0, 1 or 2 for the axis with the strictly largest absolute value. Ties fall to 2:
        // for example (3, 3, 1) has no strict maximum and returns 2, just like (0, 0, 0).
        if (Math.abs(x) > Math.abs(y) && Math.abs(x) > Math.abs(z)) {
            result = factor1;
        } else if (Math.abs(y) > Math.abs(x) && Math.abs(y) > Math.abs(z)) {
            result = factor2;
        } else if (Math.abs(z) > Math.abs(y) && Math.abs(z) > Math.abs(x)) {
            result = factor3;
        } else {
            result = factor3; // x y z都为0.0f -》平放”
        }
        return result;
    }

    protected void adjustSurfaceFullScreen(SurfaceView view) {

        int realWidth = CommonUtil.getScreenWidth(getBaseContext());
        // Uses the full screen height and a width of three quarters of it, giving a 4:3 frame. On
        // a 1080x1920 portrait screen this gives 1440x1920.
        localVideoWidth = localVideoHeight = CommonUtil.getScreenHeight(getBaseContext());

        localVideoWidth = localVideoHeight * 3 / 4;

        if (view != null) {
            LayoutParams lay = (LayoutParams) view.getLayoutParams();
            lay.width = localVideoWidth;
            lay.height = localVideoHeight;
            lay.topMargin = 0;
            lay.bottomMargin = 0;
            // Negative side margins centre the wider frame and crop it evenly. In the 1080-wide
            // example each margin is -(1440-1080)/2 = -180.
            lay.leftMargin = -(localVideoWidth - realWidth) / 2;
            lay.rightMargin = -(localVideoWidth - realWidth) / 2;
            view.setLayoutParams(lay);
            LogUtil.d("adjustSurfaceFullScreen format is " + GalnefenConnEvtAdapter.getInstance().getMediaFormat().getFormat());
            LogUtil.d("adjustSurfaceFullScreen w:" + lay.width + " h:" + lay.height);
        }
    }



    protected void initVedioSurface(SurfaceView remoteSurfaceView, SurfaceView localSurfaceView) {
        // Without both surfaces the activity finishes at once and records that in b_active_finish,
        // so callers can tell that no video was set up.
        if (remoteSurfaceView == null || localSurfaceView == null) {
            logD("initVedioSurface surfaceview is null, hangup call");
            this.finish();
            b_active_finish = true;
            return;
        }
        remoteSurfaceView.setVisibility(View.VISIBLE);
        SurfaceHolder localHolder = localSurfaceView.getHolder();
        localHolder.setKeepScreenOn(true);
        // The local holder keeps the screen on and sizes itself from its layout. Media-overlay
        // z-order places the local view above the remote one, which is then stretched to full
        // screen.
        localHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        localHolder.setSizeFromLayout();
        localSurfaceView.setZOrderMediaOverlay(true);

        adjustSurfaceFullScreen(remoteSurfaceView);
    }

}
