/*
 * Base activity for a two-party video call screen. It starts the local and remote camera previews
 * in two shared static SurfaceViews, picks speaker or headset audio, and sizes and layers those
 * surfaces. Accelerometer readings are turned into a quarter-turn degree and published through a
 * PropertyChangeSupport to onMySensorChanged, which subclasses override. A Handler and a
 * BroadcastReceiver schedule delayed camera re-orientation. onCreate registers the receivers and
 * the phone-state listener. onResume starts the previews and registers the sensors, onStop
 * releases the sensors, and onDestroy releases the receivers and the phone listener. A ringing
 * phone call stops the live stream.
 */
package com.norridex.duke.duke_interact_live.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Camera;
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
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galnefen.connectevent.base.CallingData;
import com.galnefen.connectevent.base.ManageLog;
import com.galnefen.connectevent.component.HeadsetPlugReceiver;
import com.galnefen.connectevent.sdk.GalnefenConnEvtAdapter;
import com.galnefen.connectevent.utils.CallAudioPlayer;
import com.galnefen.connectevent.utils.CommonUtil;
import com.galnefen.connectevent.utils.LogUtil;
import com.galnefen.connectevent.utils.SpeakerUtil;
import com.galnefen.livesdk.imp.LiveController;
import com.galnefen.livesdk.imp.LiveSDKLog;
import com.evnoto.util.LogUtils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

public class BaseVideoActivity4 extends Activity {
    protected static final String TAG = "BaseVideoActivity4";
    private static BaseVideoActivity4 instance;
    /**
     * Message codes for the handler. Codes 5 and 7 have cases in handleMessage, and onDestroy
     * removes any pending messages with codes 2 and 5.
     */
    private final int MSG_ADJUST_SELFVIEW = 2;
    private final int MSG_ADJUST_SELFVIEW_DIRECTION = 5;
    private final int MSG_DELAY_AUTOFOCUS = 7;
    /**
     * These views are static, so every instance shares them. onResume dereferences both without a
     * null check, so they must be assigned before onResume runs.
     */
    public static SurfaceView localVideoSurfaceview;
    public static SurfaceView remoteVideoSurfaceview;
    public static LinearLayout buttonGroup;
    // 相机显示状态
    public static boolean isCameraOpen = true;
    /**
     * Local preview size in pixels, starting at 1x1. adjustSelfSurfaceSize and the two full-screen
     * methods write it, and adjustLocalView applies it.
     */
    public static int localVideoWidth = 1;
    public static int localVideoHeight = 1;
    /**
     * Remote preview size, starting at 0x0. Only adjustRomoteSurfaceSizeByOrientation writes it,
     * and only when the remote rotation is 0 or 180.
     */
    public static int remoteVideoWidth = 0;
    public static int remoteVideoHeight = 0;
    /**
     * Below API 11 AudioManager.MODE_IN_CALL is used in place of AudioManager.MODE_IN_COMMUNICATION.
     */
    public static final int AUDIO_MODE_IN_COMMUNICATION = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB ? AudioManager.MODE_IN_CALL : AudioManager.MODE_IN_COMMUNICATION;
    /**
     * Reference to this activity, set in onCreate and used there to attach the degree listener.
     */
    BaseVideoActivity4 act;
    HeadsetPlugReceiver headsetPlugReceiver;
    /**
     * Created in onCreate. addListner, removeListener and setMyDegree dereference it, so they must
     * not run before onCreate.
     */
    private PropertyChangeSupport lChangeSupport;
    /**
     * Last published degree as a decimal string. PropertyChangeSupport sends no event when the old
     * and new values are equal and non-null, so listeners hear only actual changes.
     */
    private String myDegree = "0";// 默认为0度

    // 横竖屏改变
    Handler handler = new Handler() {
        // Runs on the thread that created the handler, normally the main thread, so
        // setCameraDisplayOrientation can touch the window and camera from here. Unlisted codes
        // fall through to default and do nothing.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                // 横竖屏变化改变自己位置提示
                case MSG_ADJUST_SELFVIEW_DIRECTION:
                    LogUtils.e("MSG_ADJUST_SELFVIEW_DIRECTION");
                    setCameraDisplayOrientation();
                    break;
                case MSG_DELAY_AUTOFOCUS:
                    ManageLog.D(TAG, "sendBroadcase SLK_DELAY_AUTOFOCUS");
                    GalnefenConnEvtAdapter.sendBroadcase("SLK_DELAY_AUTOFOCUS", null);
                    break;
                default:
            }
        }
    };

    /**
     * A generic SENSOR_SERVICE object. Use this sensor service if natural
     * orientation of the device is same as default orientation
     */
    protected SensorManager sensorManager;
    /**
     * Last accelerometer axis values, and lastVal, the light reading last logged. lastVal changes
     * only when a new reading differs from it by more than 200.
     */
    float mLastX, mLastY, mLastZ, lastVal;
    private boolean mInvalidate;
    private boolean mInitialized;
    private Sensor sensorAcceleromete = null;
    private Sensor mProximity = null;
    private Sensor mLight = null;
    /**
     * Degree from the latest accelerometer sample: 0, 90, 180 or 270. It keeps its previous value
     * when the Z axis dominates or the dominant axis reads exactly zero.
     */
    private int rorate_degree = 0;
    /**
     * Counts accelerometer events so that only every third one publishes a degree.
     */
    private long count = 0;
    /**
     * Set by initVedioSurface when it finishes the activity because a surface is missing.
     */
    protected boolean b_active_finish = false;//主动挂断时无需进界面
    TelephonyManager telephonyManager = null;
    PhoneStateListener mTelephonyListener = new PhoneStateListener() {
        // Only the ringing state acts: it stops the live stream through LiveController. Idle and
        // off-hook just print the state.
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE://挂断
                    System.out.println("挂断");
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://接听
                    System.out.println("接听");
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    System.out.println("响铃:来电号码" + incomingNumber);
                    LiveSDKLog.d("响铃:来电号码" + incomingNumber);
                    ManageLog.D("slk---", "响铃:来电号码" + incomingNumber);
                    LiveController.getInstance().stopLive();
                    break;
            }
        }
    };

    /**
     * Creates the change support before adding the listener, because addListner dereferences it.
     * Broadcast and headset receivers are registered here once, to pair with their removal in
     * onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lChangeSupport = new PropertyChangeSupport(this);
        act = this;
        act.addListner(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent event) {
                LogUtil.d("oldDegree=" + event.getOldValue());
                LogUtil.d("newDegree=" + event.getNewValue());
                // New values always come from setMyDegree as decimal strings of rorate_degree, so
                // parseInt gets 0, 90, 180 or 270.
                int newDegree = Integer.parseInt((String) event.getNewValue());
                onMySensorChanged(newDegree);
            }
        });

        // mReceiver is a field initialiser, so it already exists when bindBroadcast registers it.
        bindBroadcast();// 绑定广播
        registerHeadsetPlugReceiver();

        logD("MSG_ADJUST_SELFVIEW_DIRECTION");
        // The listener registration is wrapped in try/catch, so a failure from listen is only
        // logged and creation continues.
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        }
        if (telephonyManager != null) {
            try {
                telephonyManager.listen(mTelephonyListener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (Exception e) {
                ManageLog.D(TAG, "Exception=" + e.toString());
            }
        }
    }

    /**
     * 有线耳机插拔广播
     */
    private void registerHeadsetPlugReceiver() {
        // Reuses any existing receiver object. Registration itself still happens on every call, so
        // this should run once per matching unregisterHearSet.
        if (headsetPlugReceiver == null) {
            headsetPlugReceiver = new HeadsetPlugReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetPlugReceiver, intentFilter);
    }

    /**
     * 取消注册
     */
    private void unregisterHearSet() {
        // Called from onDestroy. It pairs with the registration done in onCreate.
        unregisterReceiver(headsetPlugReceiver);
    }

    @Override
    protected void onStart() {
        super.onStart();
        logD("onStart");
    }

    /**
     * Orientation is fixed one second later, giving the preview time to start. Audio goes to the
     * earpiece path in communication mode when a headset is present, and otherwise to the speaker
     * in normal mode. Both previews are then started on the static surfaces.
     */
    @Override
    protected void onResume() {
        super.onResume();

        GalnefenConnEvtAdapter.getService().mianTi(true);
        if (handler != null) {
            //横竖屏变化改变自己位置提示
            handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW_DIRECTION, 1000);
        }
        //音频路由
        if (SpeakerUtil.isHeadsetOn(getBaseContext())) {
            SpeakerUtil.setSpeakerOnOrOff(getBaseContext(), false);
            CallAudioPlayer.getInstance().setAudioMode(AUDIO_MODE_IN_COMMUNICATION);
        } else {
            SpeakerUtil.setSpeakerOnOrOff(getBaseContext(), true);
            CallAudioPlayer.getInstance().setAudioMode(AudioManager.MODE_NORMAL);
        }

        // 启动摄像头(本地/远程) 根据启动摄像头控件判断控制是否能启动摄像头
        GalnefenConnEvtAdapter.getService().startCameraPreview(localVideoSurfaceview);
        logD("GalnefenConnEvtAdapter startCameraPreview");

        // 启动远程摄像头
        GalnefenConnEvtAdapter.getService().StartRemotePreview(remoteVideoSurfaceview);

        // 视频 surfaceview 层次控制
        localVideoSurfaceview.setZOrderOnTop(false);
        remoteVideoSurfaceview.setZOrderOnTop(true);

        // The sensor setup runs only while sensorManager is null. onStop nulls it through
        // unregisterSensorListener, so each resume after a stop registers the sensors again, and a
        // resume without a stop does not register them twice.
        if (sensorManager == null) {
            //获取原始传感器，进行陀螺仪控制
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

            sensorAcceleromete = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mProximity = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            mLight = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            // getDefaultSensor returns null on devices without that sensor, so each registration
            // is skipped for a missing sensor. All three sensors share proxiListener, which
            // branches on the sensor type.
            if (sensorManager != null && sensorAcceleromete != null) {
                sensorManager.registerListener(proxiListener, sensorAcceleromete, SensorManager.SENSOR_DELAY_NORMAL);
                Log.e("slk", "-----register");
            }
            if (sensorManager != null && mProximity != null) {
                sensorManager.registerListener(proxiListener, mProximity, SensorManager.SENSOR_DELAY_NORMAL);
            }
            if (sensorManager != null && mLight != null) {
                sensorManager.registerListener(proxiListener, mLight, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }

        logD("onResume");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i(TAG, "onConfigurationChanged");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        logD("onRestart");
    }

    /**
     * Sensors are released here rather than in onDestroy, so the accelerometer stops publishing
     * degrees while the activity is not visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        unregisterSensorListener();
        Log.i(TAG, "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterHearSet();
        // The receiver is cleared after unregistering, so a repeated call does not unregister it a
        // second time.
        if (null != mReceiver) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        // Drops delayed layout and orientation messages so they do not run after the activity is
        // destroyed.
        if (handler != null) {
            handler.removeMessages(MSG_ADJUST_SELFVIEW);
            handler.removeMessages(MSG_ADJUST_SELFVIEW_DIRECTION);
        }
        if (telephonyManager != null) {
            try {
                telephonyManager.listen(mTelephonyListener, PhoneStateListener.LISTEN_NONE);
            } catch (Exception e) {
                ManageLog.D(TAG, "Exception=" + e.toString());
            }
        }
        logD("onDestroy");
    }

    // 建立Action广播
    public void bindBroadcast() {
        // Registers mReceiver for connectivity changes and four custom action strings. onReceive
        // compares the action with each string separately.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("GALNEFEN_ROTATE");
        filter.addAction("GALNEFEN_OPEN_CAMERA");
        filter.addAction("GALNEFEN_INIT_VEDIO_END");
        filter.addAction("GALNEFEN_SWIHCH_CAMERA");
        registerReceiver(mReceiver, filter);
    }

    /**
     * Each action is checked independently. A camera switch re-orients at once and again later.
     * The video-init-end action sizes the remote surface now and schedules orientation one second
     * later.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("GALNEFEN_OPEN_CAMERA")) {
                if (handler != null) {
                    ManageLog.D(TAG, "onReceiveGALNEFEN_OPEN_CAMERA---");
                    handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW, 1000L);
                }
            }

            if (intent.getAction().equals("GALNEFEN_SWIHCH_CAMERA")) {
                setCameraDisplayOrientation();
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW, 2000L);
                }
            }

            if (intent.getAction().equals("GALNEFEN_INIT_VEDIO_END")) {
                ManageLog.D(TAG, "GALNEFEN_INIT_VEDIO_END");
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW, 2000L);
                }
                adjustRomoteSurfaceSizeByOrientation(remoteVideoSurfaceview);

                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW_DIRECTION, 1000L);
                }
                ManageLog.D(TAG, "GALNEFEN_INIT_VEDIO_END onReceive  end");
            }
        }
    };

    /**
     * Chooses a local preview size from the screen's short side: Screen_Size is the smaller of
     * width and height. b_vertical_window is true for video format 2 or 8. add(index, value)
     * inserts rather than replaces, so the 250/188 defaults shift to indices 2 and 3, and callers
     * read the chosen pair from indices 0 and 1. Example: a 1080x1920 screen with format 2 gives
     * [352, 288, 250, 188].
     */
    public ArrayList<Integer> getSelfPreviewSize() {
        ArrayList<Integer> mlist = new ArrayList<Integer>();
        mlist.add(0, 250);
        mlist.add(1, 188);

        int videoformat = CallingData.getVideoformat();
        boolean b_vertical_window = (2 == videoformat || 8 == videoformat) ? true : false;

        int ScreenWidth = CommonUtil.getScreenWidth(getBaseContext());
        int ScreenHeight = CommonUtil.getScreenHeight(getBaseContext());
        int Screen_Size = (ScreenWidth > ScreenHeight) ? ScreenHeight : ScreenWidth;

        switch (Screen_Size) {
            case 1440://QHD
                if (b_vertical_window) {
                    mlist.add(0, 468);
                    mlist.add(1, 382);
                } else {
                    mlist.add(0, 500);
                    mlist.add(1, 376);
                }
                break;
            case 1080:
                if (b_vertical_window) {
                    mlist.add(0, 352);
                    mlist.add(1, 288);
                } else {
                    mlist.add(0, 376);
                    mlist.add(1, 282);
                }
                break;
            case 768:
            case 720:
            case 540:
                if (b_vertical_window) {
                    mlist.add(0, 234);
                    mlist.add(1, 191);
                } else {
                    mlist.add(0, 250);
                    mlist.add(1, 188);
                }
                break;
            case 480:
                if (b_vertical_window) {
                    mlist.add(0, 156);
                    mlist.add(1, 128);
                } else {
                    mlist.add(0, 166);
                    mlist.add(1, 125);
                }
                break;
            // Reached for short sides outside the listed sizes. For example, 600 with a
            // non-vertical window falls between 480 and 1080 and gets 250x188. 1200 is neither
            // 1440 nor below 1080, so it gets 376x282.
            default:
                if (b_vertical_window) {
                    if (Screen_Size < 480) {
                        mlist.add(0, 156);
                        mlist.add(1, 128);
                    } else if (Screen_Size > 480 && Screen_Size < 1080) {
                        //大于480 小于1080，640*480 全屏显示
                        mlist.add(0, 234);
                        mlist.add(1, 191);
                    } else {
                        // 1080以上，CIF全屏
                        mlist.add(0, 352);
                        mlist.add(1, 288);
                    }
                } else {
                    if (Screen_Size < 480) {
                        mlist.add(0, 166);
                        mlist.add(1, 125);
                    } else if (Screen_Size > 480 && Screen_Size < 1080) {
                        //大于480 小于1080，640*480 全屏显示
                        mlist.add(0, 250);
                        mlist.add(1, 188);
                    } else {
                        // 1080以上，CIF全屏
                        mlist.add(0, 376);
                        mlist.add(1, 282);
                    }
                }
                break;
        }

        logD("getSelfPreviewSize width=" + mlist.get(0) + " height=" + mlist.get(1));

        return mlist;
    }

    /**
     * Listeners receive a "myDegree" event each time setMyDegree changes the stored value.
     */
    public void addListner(PropertyChangeListener listener) {
        lChangeSupport.addPropertyChangeListener(listener);
    }

    public void removeListener(PropertyChangeListener listener) {
        lChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Swaps in the new value first, then fires with the old and new strings, so a listener reading
     * myDegree sees the new value.
     */
    public void setMyDegree(String myDegree) {
        String oldValue = this.myDegree;
        this.myDegree = myDegree;
        lChangeSupport.firePropertyChange("myDegree", oldValue, myDegree);
    }

    // 适应大小窗口
    public void adjustSelfSurfaceSize(SurfaceView surfaceview, boolean first) {

        // Records the full screen size in localVideoWidth and localVideoHeight and writes it into
        // the view's existing LayoutParams object in place. The cast requires the view's parent to
        // be a RelativeLayout, or a ClassCastException is thrown.
        logD("adjustSelfSurfaceSize first:" + first);

        int ScreenWidth = CommonUtil.getScreenWidth(getBaseContext());
        int ScreenHeight = CommonUtil.getScreenHeight(getBaseContext());

        ArrayList<Integer> layoutdata = getSelfPreviewSize();
        logD("adjustSelfSurfaceSize   w = " + ScreenWidth + " h =" + ScreenHeight);

        if (surfaceview == null) {
            ManageLog.D(TAG, "adjustSelfSurfaceSize surfaceview==null");
            return;
        }
        if (surfaceview != null) {
            localVideoWidth = ScreenWidth;
            localVideoHeight = ScreenHeight;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) surfaceview.getLayoutParams();

            params.width = ScreenWidth;
            params.height = ScreenHeight;

            logD(".......w<h   w = " + remoteVideoWidth + " h =" + remoteVideoHeight);
        }
        logD("adjustSelfSurfaceSize end");
    }

    // 适应大小窗口
    protected void adjustLocalView(SurfaceView surfaceview) {
        // Applies localVideoWidth and localVideoHeight to the static local view. While the camera
        // is marked closed, it shrinks the view to 1x1 instead of hiding it. It then re-orients
        // the camera for the current display rotation.
        if (surfaceview == null) {
            ManageLog.D(TAG, "adjustLocalView localVideoSurfaceview==null");
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) localVideoSurfaceview.getLayoutParams();
        logD("2 width" + localVideoHeight);
        logD("2 height" + localVideoWidth);
        if (isCameraOpen) {
            params.height = localVideoHeight;
            params.width = localVideoWidth;
        } else {
            params.height = 1;
            params.width = 1;
        }

        localVideoSurfaceview.setLayoutParams(params);
        //设置摄像头显示方向，
        setCameraDisplayOrientation();
    }

    /**
     * Skipped when CallingData.isMonitorX1() is true or no button group is set. In landscape the
     * side margins centre the group over a square area. Example: 1920x1080 gives (1920-1080)/2+20
     * = 440 on each side. Portrait uses 20.
     */
    protected void adjustButtonGruopSize() {
        if (CallingData.isMonitorX1()) return;

        if (null == buttonGroup) {
            return;
        }

        int ScreenWidth = CommonUtil.getScreenWidth(getBaseContext());
        int ScreenHeight = CommonUtil.getScreenHeight(getBaseContext());

        if (ScreenWidth > ScreenHeight) {
            logD("adjustButtonGruopSize()-横屏");
            int margin_ = (ScreenWidth - ScreenHeight) / 2 + 20;
            LinearLayout.LayoutParams params_b = (LinearLayout.LayoutParams) buttonGroup.getLayoutParams();
            params_b.leftMargin = margin_;
            params_b.rightMargin = margin_;
            buttonGroup.setLayoutParams(params_b);
        } else {
            logD("adjustButtonGruopSize()-竖屏");
            LinearLayout.LayoutParams params_b = (LinearLayout.LayoutParams) buttonGroup.getLayoutParams();
            int margin_ = 20;

            params_b.leftMargin = margin_;
            params_b.rightMargin = margin_;
            buttonGroup.setLayoutParams(params_b);
        }
    }

    // 根据对方角度调整size
    public void adjustRomoteSurfaceSizeByOrientation(SurfaceView surfaceview) {
        // Uses the remote party's rotation from CallingData. For 0 or 180 the remote view becomes
        // 352x198. Any other rotation leaves the static size as it was, which is 0x0 if it was
        // never set.
        logD("adjustRomoteSurfaceSizeByOrientation()ScreenWidth  = " + CommonUtil.getScreenWidth(getBaseContext()) + " ScreenHeight =" +
                CommonUtil.getScreenHeight(getBaseContext()));
        int remote_rotate = CallingData.getRemoterotate();

        logD("adjustRomoteSurfaceSizeByOrientation-w<h 小猫自己竖屏...");
        ArrayList<Integer> layoutdata = getSelfPreviewSize();
        if ((0 == remote_rotate) || (180 == remote_rotate)) {
            logD("adjustRomoteSurfaceSizeByOrientation-w<h 对方横屏(竖屏-横屏) ");
            remoteVideoWidth = 352;
            remoteVideoHeight = 198;
        }
        logD("---remoteVideoWidth:" + remoteVideoWidth + ",remoteVideoHeight:" + remoteVideoHeight);
        if (surfaceview != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) surfaceview.getLayoutParams();
            params.width = remoteVideoWidth;
            params.height = remoteVideoHeight;
            ManageLog.D(TAG, "4 remoteVideoSurfaceview setLayoutParams:" + remoteVideoWidth + "," + remoteVideoHeight);
            surfaceview.setLayoutParams(params);
        }
    }

    // 全屏幕显示
    protected void adjustSurfaceFullScreen(SurfaceView surfaceview) {
        // Fills the screen height and makes the width three quarters of it, keeping a 3:4 shape.
        // Negative side margins centre the wider view. Example: on 1080x1920 the width is 1440,
        // and each margin is -(1440-1080)/2 = -180.
        int ScreenWidth = CommonUtil.getScreenWidth(getBaseContext());
        int ScreenHeight = CommonUtil.getScreenHeight(getBaseContext());

        localVideoWidth = ScreenHeight * 3 / 4;//视频宽取高的3/4，保持3:4比例不变形
        localVideoHeight = ScreenHeight;

        if (surfaceview != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) surfaceview.getLayoutParams();
            params.width = localVideoWidth;
            params.height = localVideoHeight;
            params.topMargin = 0;
            params.bottomMargin = 0;
            params.leftMargin = -(localVideoWidth - ScreenWidth) / 2;
            params.rightMargin = -(localVideoWidth - ScreenWidth) / 2;
            surfaceview.setLayoutParams(params);
        }
    }

    // 横屏全屏幕显示
    protected void adjustSurfaceFullScreenLandscape(SurfaceView surfaceview) {
        // The side margins are negative when the 4:3 width exceeds the screen width and positive
        // when it is narrower, centring the view either way.
        int ScreenWidth = CommonUtil.getScreenWidth(getBaseContext());
        int ScreenHeight = CommonUtil.getScreenHeight(getBaseContext());

        localVideoHeight = ScreenHeight;
        // The width is 4/3 of the height, and the margins centre it against ScreenWidth. Example:
        // height 1080 gives width 1440; with screen width 1920 the margins are 240.
        localVideoWidth = ScreenHeight * 4 / 3;
        if (surfaceview != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) surfaceview.getLayoutParams();
            params.width = localVideoWidth;
            params.height = localVideoHeight;
            params.leftMargin = -(localVideoWidth - ScreenWidth) / 2;
            params.rightMargin = -(localVideoWidth - ScreenWidth) / 2;
            params.topMargin = 0;
            params.bottomMargin = 0;
            surfaceview.setLayoutParams(params);
        }
    }

    /**
     * When either surface is missing, the activity finishes and sets b_active_finish. Otherwise
     * both surfaces are shown, the remote holder keeps the screen on and sizes itself from the
     * layout, and the remote surface is layered above the local one.
     */
    protected void initVedioSurface(SurfaceView localSurface, SurfaceView remoteSurface) {
        if (localSurface == null || remoteSurface == null) {
            logD("initVedioSurface surfaceview is null, hangup call");
            finish();// 退出
            b_active_finish = true;//主动挂断时无需进界面

            return;
        }
        localSurface.setVisibility(View.VISIBLE);
        remoteSurface.setVisibility(View.VISIBLE);
        SurfaceHolder holder = remoteSurface.getHolder();
        holder.setKeepScreenOn(true);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.setSizeFromLayout();
        remoteSurface.setZOrderOnTop(true);
        // 播放端Onresume时remote：true local:false.
        remoteSurface.setZOrderMediaOverlay(true);
    }

    //设备角度变化时调用
    protected void onMySensorChanged(int localDegree) {

    }

    /**
     * This is a utility method to adjust the camera display direction,
     * making the preview show in a natural direction with respect to display.
     * 摄像头显示方向根据屏幕方向变化最行调整
     */
    @SuppressLint("NewApi")
    public void setCameraDisplayOrientation() {

        // Returns early when no camera is open. A camera id outside 0..count-1 falls back to
        // camera 0 before its info is read.
        int camera_id = GalnefenConnEvtAdapter.instance().getCameraType();

        Camera camera = GalnefenConnEvtAdapter.instance().getCurOpenCamera();
        if (camera == null) return;

        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        if (camera_id < 0 || camera_id >= Camera.getNumberOfCameras()) {
            camera_id = 0;
        }
        android.hardware.Camera.getCameraInfo(camera_id, info);
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        logD("setCameraDisplayOrientation()degrees = " + degrees);
        // Front cameras are mirrored, so their angle is negated. Example: a front sensor at 270
        // with the display at 90 gives (270+90)%360 = 0, then (360-0)%360 = 0. A back sensor at 90
        // with the display at 0 gives (90-0+360)%360 = 90.
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360; // compensate the mirror
        } else { // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }

        logD("setCameraDisplayOrientation()result = " + result);

        // A failure to set the orientation is caught and only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                camera.setDisplayOrientation(result);
            } catch (Exception e) {
                LogUtils.e("e==" + e.getMessage());
            }
        }
    }

    protected void logD(String msg) {
        ManageLog.D(TAG, msg);
    }

    protected void logE(String msg) {
        ManageLog.E(TAG, msg);
    }

    /**
     * Removes the sensor listener.
     */
    protected void unregisterSensorListener() {

        // Nulling sensorManager makes the next onResume fetch the sensors and register them again.
        if (sensorManager != null) {
            if (sensorAcceleromete != null) {
                sensorManager.unregisterListener(proxiListener, sensorAcceleromete);
            }
            if (mLight != null) {
                sensorManager.unregisterListener(proxiListener, mLight);
            }
            if (mProximity != null) {
                sensorManager.unregisterListener(proxiListener, mProximity);
            }
            sensorManager = null;
        }
    }

    /**
     * Maps a device degree to a requested orientation: 0 is landscape, 180 is reverse landscape,
     * 90 is portrait and 270 is reverse portrait. It requests a change only when that orientation
     * is not already requested, and ignores any other degree.
     */
    protected void setScreenOrientation(int degree) {
        int CurrentScreenOrientation = getRequestedOrientation();

        if (degree == 0 && CurrentScreenOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            logD("setScreenOrientation横屏 向左或向右 degree：" + degree);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        if (degree == 180 && CurrentScreenOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            logD("setScreenOrientation横屏 向左或向右 degree：" + degree);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }

        if (degree == 90 && CurrentScreenOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            logD("setScreenOrientation竖屏 向上或向下degree：" + degree);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }

        if (degree == 270 && CurrentScreenOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
            logD("setScreenOrientation竖屏 向上或向下degree：" + degree);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
        }
    }

    /**
     * 判断哪个轴的重力分量最大：0为X最大，1为Y最大，2为Z最大
     */
    public static int getMaxDimenFactor(float X, float Y, float Z) {
        // Each axis wins only if it is strictly largest in absolute value. Ties fall through to 2.
        // Example: X=5, Y=5, Z=1 returns 2, as does X=Y=Z=0.
        if (Math.abs(X) > Math.abs(Y) && Math.abs(X) > Math.abs(Z))
            return 0;
        if (Math.abs(Y) > Math.abs(X) && Math.abs(Y) > Math.abs(Z))
            return 1;
        if (Math.abs(Z) > Math.abs(Y) && Math.abs(Z) > Math.abs(X))
            return 2;
        return 2;

    }

    /**
     * Shared by the accelerometer, proximity and light sensors. Only the accelerometer branch
     * changes state that other code reads.
     */
    private SensorEventListener proxiListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // X dominant maps to 0 when positive and 180 when negative. Y dominant maps to 90 when
            // positive and 270 when negative. A dominant Z leaves rorate_degree unchanged.
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                switch (getMaxDimenFactor(x, y, z)) {
                    case 0://0为X最大
                        if (x > 0) {
                            rorate_degree = 0;
                        }
                        if (x < 0) {
                            rorate_degree = 180;
                        }

                        break;
                    case 1://1为Y最大
                        if (y > 0) {
                            rorate_degree = 90;
                        }
                        if (y < 0) {
                            rorate_degree = 270;
                        }

                        break;
                    // 2为Z最大
                    case 2:
                        break;
                }

                float deltaX = Math.abs(mLastX - x);
                float deltaY = Math.abs(mLastY - y);
                float deltaZ = Math.abs(mLastZ - z);

                // Keeps this sample's axis values for the next event.
                mLastX = x;
                mLastY = y;
                mLastZ = z;

                // 每3次采样通知一次角度
                count++;
                // Publishes on the 3rd, 6th, 9th and later events. setMyDegree then notifies
                // listeners only if the degree string changed.
                if (count % 3 != 0) return;

                String localDegree = rorate_degree + "";
                setMyDegree(localDegree);
            } else if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {

                // Returns early if the sensors were already released.
                if (sensorManager == null) return;
                if (mProximity == null) return;

                float parh = event.values[0];
                logD("Sensor.TYPE_PROXIMITY getMaximumRange:" + mProximity.getMaximumRange());
                // Readings below 5 are only logged.
                if (parh < 5) {
                    ManageLog.D(TAG, "MSG_DELAY_AUTOFOCUS 小于5CM触发");
                }

            } else if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
                float lux = event.values[0];

                // Compares against the last logged reading, not the previous sample. Example: with
                // lastVal 0, a reading of 150 does nothing, and 250 logs and sets lastVal to 250.
                if (Math.abs(lux - lastVal) > 200) {
                    ManageLog.D(TAG, "光传感器控制聚焦MSG_DELAY_AUTOFOCUS Sensor.TYPE_LIGHT lastVal value:" + lastVal + "  thisVal value:" +
                            lux);
                    lastVal = lux;
                }

            }


        }
    };

}
