package com.galnefen.connectevent.sdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.galnefen.connectevent.api.IAdvGalnefenConnCB_V2_4;
import com.galnefen.connectevent.api.ICommonGalnefenConnCB_V2_4;
import com.galnefen.connectevent.api.IGroupGalnefenConnCB_V2_4;
import com.galnefen.connectevent.api.IRecordGalnefenConnCB_V2_4;
import com.galnefen.connectevent.api.ITopicGalnefenConnCB_2_4;
import com.galnefen.connectevent.base.GalnefenConnStatus;
import com.galnefen.connectevent.base.CallStatus;
import com.galnefen.connectevent.base.CallingData;
import com.galnefen.connectevent.base.CommonConstant;
import com.galnefen.connectevent.base.EnumMediaFormat;
import com.galnefen.connectevent.base.ManageLog;
import com.galnefen.connectevent.sdk.camera.AbstractCamera;
import com.galnefen.connectevent.sdk.camera.CameraImpl;
import com.galnefen.connectevent.utils.CallAudioPlayer;
import com.galnefen.connectevent.utils.CommonUtil;
import com.galnefen.connectevent.utils.ImageFormatUtil;
import com.galnefen.connectevent.utils.LogUtil;
import com.galnefen.connectevent.utils.NetWorkUtil;
import com.galnefen.connectevent.utils.PermissionUtil;
import com.galnefen.connectevent.utils.RootCmd;
import com.galnefen.connectevent.utils.SpeakerUtil;
import com.galnefen.livesdk.imp.LiveSDKLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.sql.Date;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

public class GalnefenConnEvtAdapter {
    /**
     * Filled during class initialization by calling getInstance, so the deprecated instance() and
     * getService() return the same object as the lazy holder singleton rather than a second
     * adapter.
     */
    @Deprecated
    private static GalnefenConnEvtAdapter cs = GalnefenConnEvtAdapter.getInstance();
    private static final String TAG = "GalnefenConnEvtAdapter";
    /**
     * Picks MODE_IN_CALL below API 11, where MODE_IN_COMMUNICATION does not exist; mianTi applies
     * this mode when it turns the loudspeaker off.
     */
    public static final int AUDIO_MODE_IN_COMMUNICATION = (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB)?AudioManager.MODE_IN_CALL:AudioManager.MODE_IN_COMMUNICATION;

    /**
     * Bound to the main looper, so every notice from sendNotify, the delayed device-report
     * fallback and the 3-second network poll run on the UI thread in posting order, whichever
     * thread posted them; sendNotify replaces it if a send fails.
     */
    private static Handler eventHandler = new UIHandler();
    /**
     * Written only by SetAppContext and read by almost every method (permission checks, network
     * checks, broadcasts, assets), so SetAppContext has to be called before Init or any call that
     * reaches it.
     */
    public static Context context;
    /**
     * Empty until a successful init event stores the native unique id, or the GetDeviceId value
     * when native returns an empty id; once non-empty, GetDeviceId returns it without querying
     * TelephonyManager.
     */
    static String deviceId = "";
    /**
     * The Wi-Fi and mobile addresses and the mobile interface name are rewritten by each
     * getLocalIpAddress call; set4Gwifi and processNetChange read them to decide whether two
     * usable addresses exist.
     */
    private String ip_wifi = "";
    private String ip_4g = "";
    private String name_4g = "";
    private String topicAppkey = "";
    /**
     * Shared by setVideoMute, tryRestartCamera, startCamera_ and pushFrame; while true, camera
     * frames are dropped before reaching native and the local preview is hidden. A disconnect
     * event resets it to false.
     */
    private static boolean isVideoMute = false;
    /**
     * When set by setDelayed, makecall writes 0 to property 90 before placing the call;
     * clearDelayed clears the flag and writes 1 back.
     */
    private static boolean isDelayed = false;
    /**
     * Chooses which values runDi writes before a video call; incoming video-call and monitor-call
     * events force it back to true, so closeDi only lasts until the next such event.
     */
    static public boolean openDi = true;
    /**
     * While true, startCamera_ opens camera id 0 whatever facing was requested and records the
     * camera as back-facing; the disconnect event clears it so the next call starts with the front
     * camera.
     */
    static public boolean keepBack = false;
    /**
     * Baseline that processNetChange compares the current active address against; Init sets it
     * first and an empty value makes processNetChange ignore every change, which is how network
     * events before initialization are skipped.
     */
    private static String lastLocalIp = "";//当前网络ip
    private static String lastLocalIp2 = "";//当前4G网络IP
    /**
     * Network type code from getNetType at Init or at the last reported change; a different type
     * alone is enough for processNetChange to report a change even if the address is the same.
     */
    private static int lastNetType;
    /**
     * Set by GalnefenDetectDevice; when true, the forced bandwidth-detect event also builds and
     * delivers the device report with the measured bandwidth.
     */
    private static boolean isForceDetect = false;
    public static boolean getBackCameraKeeper(){
        return keepBack;
    };
    public static void keepCameraBack(boolean v){
        keepBack = v;
    }
    /**
     * Callback slots filled by the static setters and read by handleNotice; any of them may be
     * null until its setter runs, and only some events check for null and return early.
     */
    private static ICommonGalnefenConnCB_V2_4 iCommonCB = null;
    private static IRecordGalnefenConnCB_V2_4 iRecordCB = null;
    private static IAdvGalnefenConnCB_V2_4 iAdvCB = null;
    private static IGroupGalnefenConnCB_V2_4 iGroupCB = null;
    private static ITopicGalnefenConnCB_2_4 iTopicCB = null;                //话题
    /**
     * What-code for the fallback device report: forceDetectUpload queues it 60 s ahead, and the
     * login, unregister, forced-bandwidth and non-forced detect paths remove it.
     */
    private static final int FLAG_ON_DETECT_DEVICE = 110;
    /**
     * If no bandwidth result removes the queued fallback within these 60,000 ms, UIHandler
     * delivers a device report with a fixed 400 kb/s up and down bandwidth.
     */
    private static final int TIMER_ON_DETECT_DEVICE = 60 * 1000;//定时强制探测时间
    /**
     * STARTED_PREVIEW and INITED_VCORE are bit flags OR-ed into videoStatus, so they must stay
     * distinct powers of two; 0x02 marks a started camera preview and 0x01 a remote renderer set
     * up by startRemotePreview.
     */
    private static final int STARTED_PREVIEW = 0x02;
    /**
     * What-code of the network poll; each handled NET_CHANGE re-runs processNetChange and queues
     * the next poll through startNetChangeCheck while the 4G/Wi-Fi switch stays on.
     */
    public static final int NET_CHANGE = 0x3;
    /**
     * What-code of every message sendNotify posts; UIHandler treats msg.obj of such a message as a
     * Notice and passes its id and data to handleNotice.
     */
    public static final int EVENT_CONNECT = 0x0;
    public static final int TIMER_WHOLE_OCCUPY = 0x01;
    private static final int INITED_VCORE = 0x01;
    /**
     * Private so that only Holder creates the instance; every static path reaches the adapter
     * through getInstance.
     */
    private GalnefenConnEvtAdapter() {
    }

    /**
     * True only when the negotiated format is 720p and modelDetect matched the device model;
     * startCamera_ uses it to choose between the native surface path and the software preview
     * callback path. modelDetect runs on its own thread, so a call made right after Init may still
     * see false.
     */
    public boolean checkIsHardCoding(){
       return mediaFormat == EnumMediaFormat.P720&&isSpecialModel;
    }
    /**
     * Writes property 97 as 1 or 0 from checkIsHardCoding; it is called from callBefore before
     * each outgoing and incoming call, so it reflects the mediaFormat set by the latest
     * setCameraSizeByFormat or setMediaFormat.
     */
    public void setHardCoding(){
        if(checkIsHardCoding()){
            ManageLog.D(TAG,"------setExtIntProperty:property_id_enable_rd_codec_97=1");
            setExtIntProperty(97,1);
        }else{
            ManageLog.D(TAG,"------setExtIntProperty:property_id_enable_rd_codec_97=0");
            setExtIntProperty(97,0);
        }
    }
    /**
     * Stores the callback used by most handleNotice cases; register it before Init so the init
     * event, which is also sent locally when native init returns -2, finds a receiver.
     */
    public static void SetCommonCB(ICommonGalnefenConnCB_V2_4 commoncb) {
        iCommonCB = commoncb;
    }

    public static void SetRecordCB(IRecordGalnefenConnCB_V2_4 recordcb) {
        iRecordCB = recordcb;
    }

    public static void SetAdvCB(IAdvGalnefenConnCB_V2_4 advcb) {
        iAdvCB = advcb;
    }

    public static void SetGroupCB(IGroupGalnefenConnCB_V2_4 groupcb) {
        iGroupCB = groupcb;
    }

    public static void SetTopicCB(ITopicGalnefenConnCB_2_4 topiccb) {
        iTopicCB = topiccb;
    }


    /**
     * Must run before any other method, since context is static and read by Init, network checks
     * and broadcasts; it also sets the log root to the application package name.
     */
    public static void SetAppContext(Context Applicationcontext) {
        context = Applicationcontext;
        CommonConstant.LOG_ROOT = Applicationcontext.getApplicationContext().getPackageName();
        ManageLog.D(TAG, "CommonConstant.LOG_ROOT=" + CommonConstant.LOG_ROOT);
    }

    /**
     * Without camera and microphone permission the call is hung up with reason 6104 and false is
     * returned, so makecall places no call; the other setup steps still run.
     */
    private boolean callBefore(int calltype){
        // The camera and microphone permission result is kept for the return value, while the
        // beep, mixing and codec properties below are still applied whether or not permission was
        // granted.
        boolean granted = PermissionUtil.checkSelfPermission(context, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
        if (!granted) {
            Log.i(TAG, "getGalnefenLiveClient: not camera and record permission");
            GalnefenConnEvtJni.GalnefenHangupCall(6104);
        }
        // Only call type 2 runs runDi, and what runDi writes depends on the static openDi switch
        // at that moment.
        if (calltype == 2) {
            ManageLog.D(TAG, "视频外呼 开滴声---");
            runDi();
            ManageLog.D(TAG, "视频外呼 开滴声end---");
        }
        //检测是否有耳机插入,有的话认为戴了耳机,混音关闭,避免回声（相当于关闭外放）
        if (SpeakerUtil.isHeadsetOn(context)) {
            ManageLog.I(TAG, "通话前检测到有耳机插入,关闭增益");
            setExtIntProperty(105, 0);//关闭混音
        } else {
            ManageLog.I(TAG, "通话前未检测到有耳机插入，打开增益");
            setExtIntProperty(105, 1);//打开混音
        }
        // Runs last so that property 97 reflects the media format and device-model result known at
        // call setup time.
        setHardCoding();
        return granted;
    }
    /**
     * Returns 0 in most cases, including the no-root case; the real outcome of enabling is
     * reported through the set-4G/Wi-Fi event, whose data is -2 when mobile data cannot be forced,
     * -3 without root, or the route-rule result from processNetChange.
     */
    public int set4Gwifi(boolean open) {
        // Repeat requests for the current state are ignored, so nothing is re-applied when the
        // switch is already in the asked state.
        if(open != state_network){
            if(open){
                ManageLog.I(TAG,"打开4gfiwi开关");
                // Enabling needs root because processNetChange adds an IP rule for the mobile
                // address through RootCmd once both addresses are known.
                if(RootCmd.haveRoot(context)){
                    // Both addresses come from the latest getLocalIpAddress call (Init, poll or
                    // connectivity broadcast); with both present, property 103 is set and the
                    // change is applied at once.
                    if(!TextUtils.isEmpty(ip_wifi)&&!TextUtils.isEmpty(ip_4g)){
                        Log.i(TAG, "有两个ip--更新网络");
                        setExtIntProperty(103, 1);//有两个ip--更新网络
                        processNetChange(open);
                        state_network = open;
                    }else {//缺少wifi或4g的ip,强制使用移动网络
                        // Below API 21 mobile data cannot be requested while Wi-Fi is up, so the
                        // switch stays off and the event carries -2.
                        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                            Log.i(TAG, "21以下，不能强制打开移动网络");
                            sendNotify(CbEventIdDef.GALNEFEN_ANDROID_ON_SET_4GWIFI,String.valueOf(-2));
                            return -1;
                        }else {
                            // The request completes asynchronously: the state flips and the
                            // polling loop starts only inside onAvailable, so state_network still
                            // holds the old value when this method returns 0.
                            int resul = NetWorkUtil.forceSendRequestByMobileData(context, new ConnectivityManager.NetworkCallback(){
                                @SuppressLint("NewApi")
                                @Override
                                public void onAvailable(Network network) {
                                    super.onAvailable(network);
                                    Log.i(TAG, "onAvailable: ---");
                                    setExtIntProperty(103, 1);//有两个ip--更新网络
                                    processNetChange(open);
                                    state_network = open;
                                     startNetChangeCheck();
                                }
                            });
                            // A negative result means the mobile network request could not be
                            // made; the event carries -2 and the method returns -1 with
                            // state_network unchanged.
                            if(resul<0){
                                Log.i(TAG, "21以下，不能强制打开移动网络");
                                sendNotify(CbEventIdDef.GALNEFEN_ANDROID_ON_SET_4GWIFI,String.valueOf(-2));
                                return -1;
                            }
                        }
                    }
                }else {
                    // Without root the switch is not enabled; the event carries -3 while the
                    // method still returns 0.
                    Log.i(TAG, "set4gwifi---没有Root权限");
                    sendNotify(CbEventIdDef.GALNEFEN_ANDROID_ON_SET_4GWIFI,String.valueOf(-3));
                    return 0;
                }
            }else {
                ManageLog.I(TAG, "关闭4gfiwi开关");
                // Disabling writes 0 to property 103 and runs processNetChange with false, which
                // clears the mobile address before comparing; startNetChangeCheck later sees the
                // flag off and cancels any queued poll.
                setExtIntProperty(103, 0);
                processNetChange(open);
                state_network = open;
            }
        }else {
            ManageLog.I(TAG,"不需要改变4g、wifi状态："+state_network);
        }
        return 0;
    }
    /**
     * Lazy holder idiom: the JVM initializes Holder once on first use, so the single instance is
     * created without explicit locking.
     */
    public static GalnefenConnEvtAdapter getInstance(){
        return Holder.INSTANCE;
    }
    private static final class Holder{
        private static final GalnefenConnEvtAdapter INSTANCE = new GalnefenConnEvtAdapter();
    }
    /**
     * Returns the field captured at class load, which is the same object getInstance returns.
     */
    @Deprecated
    public static GalnefenConnEvtAdapter
    instance() {
        return cs;
    }

    @Deprecated
    public static GalnefenConnEvtAdapter
    getService() {
        return cs;
    }

    /**
     * Synchronous pass-through; the integer ip, port and timeout are handed to native unchanged
     * and its result string is returned as is.
     */
    public String DoIperfDetect(int ip, int port, int timeout) {
        return GalnefenConnEvtJni.GalnefenDoIperfDetect(ip,port,timeout);
    }

    /**
     * Looper is fixed to the main looper in the constructor, so every handled event reaches app
     * callbacks on the UI thread even when native posts from a worker thread.
     */
    static class UIHandler extends Handler {

        UIHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Event notices return right after dispatch, so super.handleMessage is not reached
                // for them; debug-callback events are dispatched without the log line to keep the
                // log free of them.
                case 0x0: {
                    Notice myNoticeEvent = (Notice) msg.obj;
                    if (myNoticeEvent.eventid != CbEventIdDef.GALNEFEN_ANDROID_ON_SDK_DEBUG_CALL_BACK) {
                        ManageLog.D(TAG, "handleNotice(eventid=" + myNoticeEvent.eventid + ":" + StringUtils.getString(myNoticeEvent.eventid) + " , data="
                                + myNoticeEvent.data + ")");
                    }
                    handleNotice(myNoticeEvent.eventid, myNoticeEvent.data);
                    return;
                }
                // One poll step: applies any address change with the current switch state, then
                // asks startNetChangeCheck for the next step, which stops the loop once the switch
                // is off.
                case NET_CHANGE:
                    GalnefenConnEvtAdapter.getInstance().processNetChange(getInstance().getState_network());//网络状态之间的切换
                    getInstance().startNetChangeCheck();
                    break;
                // Expects a semicolon-separated string in msg.obj; only the first field is used,
                // reported to the common callback as an occupy result with reason 211 and the text
                // "null" as the number, e.g. "A12;x" gives OnOccupyingAgent("A12", 211, "null").
                case 1: {
                    String s = (String) msg.obj;
                    String[] sInfo = s.split(";");
                    iCommonCB.OnOccupyingAgent(sInfo[0], 211, "null");
                    return;
                }
                // Forwards the abnormal-SDK notice to the common callback without any payload.
                case CbEventIdDef.GALNEFEN_ANDROID_ON_SDK_ABNORMAL:
                    ManageLog.D(TAG, "---GALNEFEN_ANDROID_ON_SDK_ABNORMAL");
                    iCommonCB.OnSDKAbnormal();
                    break;

                // Fallback when no forced bandwidth result arrived within 60 s: the report pairs a
                // fixed 400/400 kb bandwidth string with the current video ability and authority,
                // the same shape GalnefenDetectDevice builds.
                case FLAG_ON_DETECT_DEVICE:
                    String deviceInfo = "";
                    try {
                        JSONObject object = new JSONObject();
                        deviceInfo = object.put("bw", "{\"up_bw_kb\": 400,\"down_bw_kb\":400}")
                                .put("videoAbility", getDeviceMyAbility())
                                .put("authority", getAuthority()).toString();
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    ManageLog.D(TAG, "---不使等待forcedetect回调，定时返回" + deviceInfo);
                    iCommonCB.OnDetectDevice(deviceInfo);
                    break;
            }
            // Reached by the cases that break (network poll, abnormal, detect fallback) and by
            // unknown codes; the base Handler implementation does nothing with them.
            super.handleMessage(msg);
        }

    }

    /**
     * The fallback is queued before the native call, so a bandwidth event handled later on the UI
     * thread can find and remove it; calling twice queues two fallbacks, and removeMessages clears
     * both.
     */
    public int forceDetectUpload(int type) {
        ManageLog.D(TAG, "forceDetectUpload(" + type + ")");
        Message msg = eventHandler.obtainMessage();
        msg.what = FLAG_ON_DETECT_DEVICE;
        eventHandler.sendMessageDelayed(msg, TIMER_ON_DETECT_DEVICE);
        return GalnefenConnEvtJni.GalnefenForceDetectUpload(type);
    }

    /**
     * Builds {"isCameraAvailable":bool,"isAudioAvailable":bool}; the camera value comes from
     * actually opening a camera, which can report false while this adapter already holds one open.
     */
    public static String getAuthority() {
        String authority = "";
        try {
            JSONObject object = new JSONObject();
            authority = object.put("isCameraAvailable", getCameraAbility())
                    .put("isAudioAvailable", CommonUtil.isRecordUsefull()).toString();
        } catch (JSONException e) {
            LogUtil.d("getAuthority JSONException" + e.toString());
            e.printStackTrace();
        }
        return authority;
    }

    /**
     * True only when neither the recording probe nor the playback probe failed to initialize; each
     * probe creates and releases a real audio object.
     */
    public static boolean isAudioAvailable() {
        return !getLuYinExeption() && !getFangYinExeption();
    }

    /**
     * Takes only the first character of the release string as the major version, e.g. release
     * "7.1.2" gives 7, which is at least 6, so property 85 is set to 3; "5.0" gives 5 and sets 2.
     */
    public static void setRenderLib(){
        if(Integer.parseInt(android.os.Build.VERSION.RELEASE.substring(0, 1))>=6.0){
            ManageLog.D(TAG,"setRenderLib>=6.0");
            GalnefenConnEvtJni.SetExtIntProperty(85, 3);
        }else{
            ManageLog.D(TAG,"setRenderLib<6.0   >4.0");
            GalnefenConnEvtJni.SetExtIntProperty(85, 2);
        }
    }
    /**
     * Runs cat on cpu0's maximum frequency file and turns its kHz value into roughly GHz by
     * dividing by 1024 twice, e.g. "1800000" gives 1800000 / 1048576 ≈ 1.72; an IO error, empty
     * output or unparsable text all yield 1.1.
     */
    public static float getMaxCpuFreq() {
        String result = "";
        String[] args;
        InputStream in;
        try {
            args = new String[]{"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
            ProcessBuilder processBuilder = new ProcessBuilder(args);
            Process process = processBuilder.start();
            in = process.getInputStream();
            // Output is read in 24-byte chunks and appended; Float.parseFloat trims surrounding
            // whitespace and control characters, including the newline cat prints.
            byte[] re = new byte[24];
            while (in.read(re) != -1) {
                result = result + new String(re);
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            result = "1.1";
        }
        LogUtil.d("getMaxCpuFreq1=" + result);
        float value = 1.1f;
        try {
            value = "".equalsIgnoreCase(result) ? 1.1f : Float.parseFloat(result) / 1024 / 1024;
        } catch (Exception e) {
        }
        LogUtil.d("getMaxCpuFreq2=" + value);
        return value;
    }
    /**
     * Static results of the latest getDeviceMyAbility call; each is the default ability value
     * capped by the tier chosen there, or 0 when the device does not qualify for video.
     */
    private static int camera_size;//摄像头尺寸

    private static int dev_enc_size_max;//编码尺寸

    private static int dev_enc_fr_max;//编码帧率

    private static int dev_enc_bitrate_max;//编码码率

    private static int screen_size;//屏幕尺寸

    private static int dev_dec_size_max;//解码尺寸

    private static int dev_dec_fr_max;//解码帧率

    private static int dev_dec_bitrate_max;//解码码率


    /**
     * Returns a JSON string with the eight capability fields; each call recomputes them from live
     * checks (network quality, API level, storage size, CPU cores and frequency) and also
     * overwrites the static fields above.
     */
    public static String getDeviceMyAbility() {
        String videoAbility = "";
        int coreNum = getNumberOfCPUCores();
        float freq = getMaxCpuFreq();
        // Video needs a good network, API 14 or higher and at least 768 MB of data-partition
        // storage; failing any of these zeroes every field in the last branch.
        if (NetWorkUtil.isGoodNetSupportVideo(context) && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH && getTotalInternalMemorySizeByM() >= 768) {
            // Top tier, four or more cores: caps are 16/16/15/1024 for both encode and decode
            // sides. With the built-in defaults this yields camera 16, encode size 16, frame rate
            // 15, bitrate 1024, screen 4, decode size 4, decode frame rate 10, decode bitrate 512,
            // since each field is the smaller of default and cap.
            if (coreNum >= 4) {
                try {
                    JSONObject object = new JSONObject(getDefaultAbility());
                    camera_size = object.getInt("camera_size") < 16 ? object.getInt("camera_size") : 16;
                    dev_enc_size_max = object.getInt("dev_enc_size_max") < 16 ? object.getInt("dev_enc_size_max") : 16;
                    dev_enc_fr_max = object.getInt("dev_enc_fr_max") < 15 ? object.getInt("dev_enc_fr_max") : 15;
                    dev_enc_bitrate_max = object.getInt("dev_enc_bitrate_max") < 1024 ? object.getInt("dev_enc_bitrate_max") : 1024;
                    screen_size = object.getInt("screen_size") < 16 ? object.getInt("screen_size") : 16;
                    dev_dec_size_max = object.getInt("dev_dec_size_max") < 16 ? object.getInt("dev_dec_size_max") : 16;
                    dev_dec_fr_max = object.getInt("dev_dec_fr_max") < 15 ? object.getInt("dev_dec_fr_max") : 15;
                    dev_dec_bitrate_max = object.getInt("dev_dec_bitrate_max") < 1024 ? object.getInt("dev_dec_bitrate_max") : 1024;
                } catch (JSONException e) {
                    LogUtil.d( "JSONException=" + e.toString());
                    e.printStackTrace();
                }
            } else if (coreNum >= 2 && freq >= 1.0) {
                try {
                    JSONObject object = new JSONObject(getDefaultAbility());
                    camera_size = object.getInt("camera_size") < 4 ? object.getInt("camera_size") : 4;
                    dev_enc_size_max = object.getInt("dev_enc_size_max") < 4 ? object.getInt("dev_enc_size_max") : 4;
                    dev_enc_fr_max = object.getInt("dev_enc_fr_max") < 10 ? object.getInt("dev_enc_fr_max") : 10;
                    dev_enc_bitrate_max = object.getInt("dev_enc_bitrate_max") < 400 ? object.getInt("dev_enc_bitrate_max") : 400;
                    screen_size = object.getInt("screen_size") < 16 ? object.getInt("screen_size") : 16;
                    dev_dec_size_max = object.getInt("dev_dec_size_max") < 16 ? object.getInt("dev_dec_size_max") : 16;
                    dev_dec_fr_max = object.getInt("dev_dec_fr_max") < 15 ? object.getInt("dev_dec_fr_max") : 15;
                    dev_dec_bitrate_max = object.getInt("dev_dec_bitrate_max") < 1024 ? object.getInt("dev_dec_bitrate_max") : 1024;
                } catch (JSONException e) {
                    LogUtil.d( "JSONException=" + e.toString());
                    e.printStackTrace();
                }
            } else {
                try {
                    JSONObject object = new JSONObject(getDefaultAbility());
                    camera_size = object.getInt("camera_size") < 4 ? object.getInt("camera_size") : 4;
                    dev_enc_size_max = object.getInt("dev_enc_size_max") < 4 ? object.getInt("dev_enc_size_max") : 4;
                    dev_enc_fr_max = object.getInt("dev_enc_fr_max") < 10 ? object.getInt("dev_enc_fr_max") : 10;
                    dev_enc_bitrate_max = object.getInt("dev_enc_bitrate_max") < 400 ? object.getInt("dev_enc_bitrate_max") : 400;
                    screen_size = object.getInt("screen_size") < 4 ? object.getInt("screen_size") : 4;
                    dev_dec_size_max = object.getInt("dev_dec_size_max") < 4 ? object.getInt("dev_dec_size_max") : 4;
                    dev_dec_fr_max = object.getInt("dev_dec_fr_max") < 10 ? object.getInt("dev_dec_fr_max") : 10;
                    dev_dec_bitrate_max = object.getInt("dev_dec_bitrate_max") < 400 ? object.getInt("dev_dec_bitrate_max") : 400;
                } catch (JSONException e) {
                    LogUtil.d( "JSONException=" + e.toString());
                    e.printStackTrace();
                }
            }
        } else {
            // The defaults are parsed here only inside the same try shape as the other branches;
            // the parsed object is discarded and every field becomes 0.
            try {
                new JSONObject(getDefaultAbility());
                camera_size = 0;
                dev_enc_size_max = 0;
                dev_enc_fr_max = 0;
                dev_enc_bitrate_max = 0;
                screen_size = 0;
                dev_dec_size_max = 0;
                dev_dec_fr_max = 0;
                dev_dec_bitrate_max = 0;
            } catch (JSONException e) {
                LogUtil.d( "JSONException=" + e.toString());
                e.printStackTrace();
            }
        }
        // Serializes the static fields in a fixed key order; if building fails, an empty string is
        // returned.
        try {
            JSONObject jb = new JSONObject();
            videoAbility = jb.put("camera_size", camera_size).put("dev_enc_size_max", dev_enc_size_max).put("dev_enc_fr_max", dev_enc_fr_max)
                    .put("dev_enc_bitrate_max", dev_enc_bitrate_max).put("screen_size", screen_size).put("dev_dec_size_max", dev_dec_size_max)
                    .put("dev_dec_fr_max", dev_dec_fr_max).put("dev_dec_bitrate_max", dev_dec_bitrate_max).toString();
        } catch (JSONException e) {
            LogUtil.d( "JSONException=" + e.toString());
            e.printStackTrace();
        }
        LogUtil.d( "videoAbility=" + videoAbility);
        return videoAbility;
    }
    /**
     * Counts entries of /sys/devices/system/cpu whose names match the filter below, e.g. cpu0 to
     * cpu7 give 8 while cpufreq and cpuidle are rejected; API 10 and lower return 1, and an
     * unreadable directory (listFiles returns null, caught as NullPointerException) returns 0.
     */
    public static int getNumberOfCPUCores() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            return 1;
        }
        int cores;
        try {
            cores = new File("/sys/devices/system/cpu/").listFiles(CPU_FILTER).length;
        } catch (SecurityException e) {
            cores = 0;
        } catch (NullPointerException e) {
            cores = 0;
        }
        return cores;
    }

    /**
     * Accepts a name only when it starts with "cpu" and every character after that prefix is a
     * digit, which keeps per-core directories and rejects siblings such as cpufreq.
     */
    private static final FileFilter CPU_FILTER = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            String path = pathname.getName();
            if (path.startsWith("cpu")) {
                for (int i = 3; i < path.length(); i++) {
                    if (path.charAt(i) < '0' || path.charAt(i) > '9') {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }

    };

    /**
     * Total size of the data partition in whole GB; the long division truncates before Math.round
     * sees it, e.g. 4096-byte blocks × 7,800,000 blocks = 31,948,800,000 bytes, which is 29.75 GB
     * and returns 29.
     */
    public static long getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        long size = Math.round((blockSize * totalBlocks) / 1024 / 1024 / 1024);
        LogUtil.d( "result" + size);
        return size;
    }

    /**
     * Same data-partition size in whole MB; getDeviceMyAbility compares it with 768, e.g. 4096 ×
     * 200,000 = 819,200,000 bytes gives 781 MB, which qualifies.
     */
    public static long getTotalInternalMemorySizeByM() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        long size = Math.round((blockSize * totalBlocks) / 1024 / 1024);
        LogUtil.d( "result" + size);
        return size;
    }

    /**
     * Reads cpu0's current scaling frequency in kHz and divides by 1024 twice in integer
     * arithmetic, e.g. 1,400,000 gives 1 and any value below 1,048,576 gives 0.
     */
    public static int getCurCpuFreq() {
        String result = "N/A";
        try {
            FileReader fr = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
            BufferedReader br = new BufferedReader(fr);
            String text = br.readLine();
            result = text.trim();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A missing file leaves "N/A", which fails to parse as a number, so 0 is returned.
        int sdf = 0;
        try {
            sdf = Math.round(Integer.parseInt(result) / 1024 / 1024);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        LogUtil.d( "result" + sdf);
        return sdf;
    }

    private static void log(String msgStr) {
        Log.d(TAG, msgStr);
    }

    public static String getLastLocalIp() {
        return lastLocalIp;
    }
    /**
     * Writes the local video rotation to property 53; a successful init event sets 0, and
     * AnalogThread switches between 270 and 90 for live portrait calls on the back camera.
     */
    public void setLocalRotate(int rotate) {
        Log.e("slk","-----rotate="+rotate);
        setExtIntProperty(53,
                rotate);// 设置视频旋转属性
    }

    /**
     * Writes the remote rendering rotation to property 54; it is changed together with
     * setLocalRotate by the init handler and by AnalogThread.
     */
    public void setRemotePreviewUIRotate(int rotate) {
        setExtIntProperty(54,
                rotate);// 设置视频旋转属性
    }

    public void setSoftRenderColorFormat(int format) {
        setExtIntProperty(63, format);
    }

    /**
     * Always writes a fixed 90 to property 56, whatever the current orientation.
     */
    public void setRemotePreviewAdjustRotate() {
        setExtIntProperty(56, 90);
    }

    public void setRDCodecRotate(int rotate) {
        setExtIntProperty(106, rotate);
    }

    /**
     * Property 57 mirrors the facing that startCamera_ records after opening a camera: 1 for back,
     * 0 for front.
     */
    public void enableUseBackCammera(boolean enabled) {
        Log.i(TAG, "enableUseBackCammera: enabled is " + enabled);
        setExtIntProperty(57, enabled ? 1 : 0);
    }

    /**
     * Synchronized so concurrent Init calls run one after another. Return codes: -4 when storage,
     * phone-state or account permission is missing, 3 with no network, -5 when no local IP is
     * found, otherwise the native init result with -2 turned into 0. The init event delivers the
     * final reason asynchronously.
     */
    public synchronized int Init(String str) {
        ManageLog.D(TAG, "Init----" + str);
        //授权检查
        boolean havePermission = PermissionUtil.checkSelfPermission(context, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.GET_ACCOUNTS});
        // Returns before any side effect, so a -4 result leaves no receiver, timers or files
        // behind.
        if (!havePermission) {
            return -4;
        }
        //初始化之前检查是否联网
        if (!CommonUtil.isNetworkAvailable(context)) {
            ManageLog.D(TAG, "网络不行---");
            return 3;
        }

        // The connectivity receiver is registered before the IP check, so a -5 return still leaves
        // it registered until unInit or unregister runs.
        bindBroadcast();
        // Fills the address fields and sets the baseline processNetChange compares against; it
        // must come before any network change is processed, since an empty baseline makes
        // processNetChange return early.
        lastLocalIp = GalnefenConnEvtAdapter.getInstance().getLocalIpAddress();
        lastNetType = getNetType();
        // Base directory for native files: the SD path joined with the package name, passed to
        // native as sdCardPath.
        String sdCardPath = CommonUtil.getSDPath(context) + "/" + context.getPackageName();
        ManageLog.D(TAG,"Init["+lastLocalIp+" "+sdCardPath.toString()+"]");
        if(TextUtils.isEmpty(lastLocalIp)){
            return -5;
        }
        // The ini file is copied from the app assets into that directory on each Init, overwriting
        // any earlier copy; a write failure is only logged and initialization continues.
        String butelconIni = CommonUtil.getSDPath(context)+"/"+context.getPackageName()+"/butelconnect.ini";
        ManageLog.E(TAG, "----.ini  FilePath=" + butelconIni);
        File file = new File(butelconIni);
        // Creates the package directory first so the file write has a parent to write into.
        file.getParentFile().mkdirs();
        String inIString = AppInstallReceiver.readAssets(context, "butelconnect.ini");
        try {
            AppInstallReceiver.writeFileSdcardFile(butelconIni, inIString);
        } catch (IOException e) {
            Log.d("slk","error");
            e.printStackTrace();
        }
        // Starts background model matching; its result may not be ready by the time the first call
        // is placed.
        modelDetect();
        // Each Init call creates three new Timer threads that prune log folders immediately and
        // then every 24 hours, so repeated Init calls add more timers.
        createTimerForClearLog(context.getApplicationContext().getPackageName(), "eventlogcat", "N8", "txt");
        createTimerForClearLog(context.getApplicationContext().getPackageName(), "LiveSDKLog", "Log", "txt");
        createTimerForClearLog(context.getApplicationContext().getPackageName(), "EventConnect", "Log", "txt");
        //rotation
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorAcceleromete = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Loads the native codec library from the app's lib directory before native init; the
        // result is only logged.
        setHardDll();
        //init
        String nps1 = "";
        String nps2 = "";
        ManageLog.D(TAG, "str.trim(): " + str.trim());

        // A non-blank argument is parsed for nps1 and nps2; a parse error leaves both empty and
        // the JSON is then built without them.
        if (!str.trim().equals("")) {
            try {
                JSONObject object = new JSONObject(str);
                nps1 = object.getString("nps1");
                nps2 = object.getString("nps2");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ManageLog.D(TAG, "nps1 : " + nps1 + "\n" + "nps2 : " + nps2);

            // Init JSON carries the SD directory, mapped network type, device type 2, isTokenMgr
            // 0, the model with spaces removed, a fixed SDK version string and the first local IP.
            JSONObject intJson = new JSONObject();
            try {
                ManageLog.D(TAG, "sdcardPath=" + sdCardPath);
                intJson.put("sdCardPath", sdCardPath);
                intJson.put("netType", getNetType());
                intJson.put("deviceType", 2);
                intJson.put("isTokenMgr", 0);//1表示使用新接口，0表示使用老接口
                String model = Build.MODEL.replace(" ", "");
                String sdkVesion = "Event4.1.3.9";
                intJson.put("deviceModel", model);
                intJson.put("sdkVersion", sdkVesion);
                intJson.put("localIp1", lastLocalIp);
                // Both server addresses are added only when both are non-empty; a single one is
                // dropped.
                if (!nps1.isEmpty() && !nps2.isEmpty()) {
                    intJson.put("nps1", nps1);
                    intJson.put("nps2", nps2);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ManageLog.D(TAG, "intJson.toString()=" + intJson.toString());
            // Native init reports its final reason later through the init event; the synchronous
            // value is what the caller gets back.
            int ret = GalnefenConnEvtJni.GalnefenInit(intJson.toString());
            // A -2 result is returned to the caller as 0 and a local init event with reason 0 is
            // queued, so the init handler and OnInit still run as after a successful init.
            if (ret == -2) {

                sendNotify(CbEventIdDef.GALNEFEN_ANDROID_ON_INTI, "{\"reason\":0}");
                ret = 0;
            }
            return ret;
        } else {
            // Blank argument: same JSON without server addresses, and the same -2 to 0 mapping.
            JSONObject intJson = new JSONObject();
            try {
                ManageLog.D(TAG, "sdcardPath=" + sdCardPath);
                intJson.put("sdCardPath", sdCardPath);
                intJson.put("netType", getNetType());
                intJson.put("deviceType", 2);
                intJson.put("isTokenMgr", 0);//1表示使用新接口，0表示使用老接口
                String model = Build.MODEL.replace(" ", "");
                String sdkVesion = "Event4.1.3.9";
                intJson.put("deviceModel", model);
                intJson.put("sdkVersion", sdkVesion);
                intJson.put("localIp1", lastLocalIp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ManageLog.D(TAG, "intJson.toString()=" + intJson.toString());
            int ret = GalnefenConnEvtJni.GalnefenInit(intJson.toString());
            if (ret == -2) {
                sendNotify(CbEventIdDef.GALNEFEN_ANDROID_ON_INTI, "{\"reason\":0}");
                ret = 0;
            }
            return ret;

        }
    }

    /**
     * The codec library path is built from the package name under /data/data, e.g. package
     * com.x.app gives /data/data/com.x.app/lib/libRDCodec.so.
     */
    private void setHardDll() {
        String dllpath = "/data/data/"+context.getPackageName()+"/lib/libRDCodec.so";
        Log.d(TAG, "dllpath===" + dllpath);
        int codecresult = GalnefenConnEvtJni.GalnefenInitRdCodec(dllpath);
        Log.d(TAG, "-----codecresult===" + codecresult);
    }

    /**
     * Runs on a new thread and sets isSpecialModel from the model name with spaces removed;
     * substring matching means model variants that extend a listed name also match.
     * checkIsHardCoding reads the flag.
     */
    public void modelDetect() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String model = Build.MODEL.replace(" ", "");
                Log.d(TAG, "build.model===" + model);
                // The list entries are written without spaces because the model string was
                // stripped of them first.
                if (model.contains("ZTEA2015")
                        || model.contains("SM-N9200")
                        || model.contains("Nexus5")
                        || model.contains("VTR-AL00")
                        || model.contains("EVA-AL00")
                        || model.contains("MHA-AL00")
                        || model.contains("ALP-AL00")
                        || model.contains("R7Plusm")
                        || model.contains("SM-G9350")
                        || model.contains("LetvX501")
                        || model.contains("HUAWEINXT-AL10")
                        || model.contains("HUAWEIGRA-UL10")

                        ) {
                    setSpecialModel(true);
                } else {
                    setSpecialModel(false);
                }
            }
        }).start();
    }


    //删除指定目录下多余的日志，保留10个日志文件
    private void createTimerForClearLog(final String PackageName, final String parentname, final String preName, final String endName) {
        // A new Timer per folder; the first run happens at once and later runs every 24 hours.
        Timer timer = new Timer();
        long time = 24 * 60 * 60 * 1000;// 24小时
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Log.d("NetPhoneApplication", "进入删除多余的日志文件线程");
                try {
                    // Folder is SD path, package name, then the given subfolder; a missing folder
                    // or a plain file skips this run without error.
                    File file = new File(CommonUtil.getSDPath() + File.separator + PackageName + File.separator + parentname);
                    if (!file.exists() || !file.isDirectory()) {
                        return;
                    }
                    //返回指定格式的所有文件
                    List<File> files = Arrays.asList(file.listFiles(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String name) {
                            if (name.startsWith(preName) && name.endsWith(endName)) {
                                return true;
                            }
                            return false;
                        }
                    }));
                    // 按文件名排序
                    Collections.sort(files, new Comparator<File>() {
                        @Override
                        public int compare(File file1, File file2) {
                            // Names are compared with dashes removed, so names that embed a date
                            // with dashes order by that date, e.g. Log12-05 compares as Log1205.
                            return file1.getName().replace("-", "").compareTo(file2.getName().replace("-", ""));
                        }
                    });
                    if (files != null) {
                        //获取日志文件个数，多余10个，从文件排序后的文件列表头开始删除
                        if (files.size() > 10) {
                            // Keeps the ten greatest names and deletes the rest from the front of
                            // the sorted list, e.g. with 13 matching files indices 0, 1 and 2 are
                            // deleted.
                            for (int i = 0; i < files.size() - 10; i++) {
                                boolean success = files.get(i).delete();
                                Log.d("NetPhoneApplication", "delete log file:" + files.get(i).getName() + "|success:" + success);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("NetPhoneApplication", "delete log file error", e);
                }
            }
        }, 0, time);
    }

    // 横纵向判断
    public static int getMaxDimenFactor(float a, float b, float c) {
        // Returns the index (0, 1 or 2) of the argument with the strictly largest absolute value,
        // e.g. (0.1, 9.8, 0.3) gives 1; any tie for the largest falls through to 2, e.g. (5, 5, 1)
        // gives 2.
        if (Math.abs(a) > Math.abs(b) && Math.abs(a) > Math.abs(c)) {
            return 0;
        }
        if (Math.abs(b) > Math.abs(a) && Math.abs(b) > Math.abs(c)) {
            return 1;
        }
        if (Math.abs(c) > Math.abs(b) && Math.abs(c) > Math.abs(a)) {
            return 2;
        }

        return 2;
    }


    /**
     * Maps the NetWorkUtil type code to the code native expects, defaulting to 2: 4 gives 0, 8 to
     * 10 give 3, 12 and 15 give 7, 13 gives 8, 14 gives 1.
     */
    private static int getNetType() {
        int nettype = 2;
        int type = NetWorkUtil.checkNetworkType(context);

        switch (type) {
            case 4:
                nettype = 0;
                break;
            case 8:
            case 9:
            case 10:
                nettype = 3;
                break;
            case 12:
            case 15:
                nettype = 7;
                break;
            case 13:
                nettype = 8;
                break;
            case 14:
                nettype = 1;
                break;
            default:
                break;
        }
        return nettype;
    }


    /**
     * Native uninit runs first and its result is returned; the receiver is then unregistered,
     * which is tolerated even when it was never registered.
     */
    public int unInit() {
        ManageLog.D(TAG, "unInit()");
        int ret = GalnefenConnEvtJni.GalnefenUnInit();
        ManageLog.D(TAG, "GalnefenUnInit result=" + ret);
        //停止广播接受
        unregister();
        return ret;
    }


    /**
     * Returns 3 without calling native when no network is available; otherwise the native result,
     * with the final outcome arriving as the register event.
     */
    public int register(String num, String pass) {
        if (!CommonUtil.isNetworkAvailable(context)) {
            ManageLog.D(TAG, "网络问题");
            return 3;
        }
        ManageLog.D(TAG, "register[" + num + ",***]");
        int ret = GalnefenConnEvtJni.GalnefenRegister(num, pass);
        ManageLog.D(TAG, "GalnefenRegister result=" + ret);
        return ret;
    }

    /**
     * Returns 2 when CommonUtil reports a repeat within 2000 ms and 3 without network; only then
     * is native unregister called.
     */
    public int unregister(String num, String nube, String pass) {
        if (CommonUtil.isFastDoubleClick(2000)) {
            ManageLog.D(TAG, "快速点击");
            return 2;
        }
        if (!CommonUtil.isNetworkAvailable(context)) {
            ManageLog.D(TAG, "网络问题");
            return 3;
        }
        ManageLog.D(TAG, "unRegister[appkey:" + num +
                ",num:" + nube + ",pass:***"
                + "]");
        int ret = GalnefenConnEvtJni.GalnefenUnRegister(num, nube, pass);
        ManageLog.D(TAG, "GalnefenUnRegister result=" + ret);
        return ret;
    }

    /**
     * Empty until getProperty runs; login starts that read on a background thread, so the value
     * may still be empty right after login returns.
     */
    public static String getMediaUrl = "";
    public static String getBackMediaUrl = "http://backup-media.example";

    /**
     * Loads the ini file from the app assets each call; on IOException only getMediaUrl falls back
     * to its default and the backup field keeps its previous value.
     */
    public static String getProperty() {
        Properties props = new Properties();
        try {
            props.load(context.getApplicationContext().getAssets().open("butelconnect.ini"));
            getMediaUrl = props.getProperty("MediaUrl", "http://media.example");
            getBackMediaUrl = props.getProperty("MediaUrl", "http://backup-media.example");
            Log.d(TAG, "getMediaUrl_MediaUrl=" + getMediaUrl);
        } catch (IOException e) {
            Log.d(TAG, "IOException" + e.toString());
            getMediaUrl = "http://media.example";
            e.printStackTrace();
        }
        return getMediaUrl;
    }
    /**
     * Returns 3 without network and -5 when CallStatus reports 3 or higher; otherwise native login
     * runs and the ini read starts on its own thread after it.
     */
    public int login(String appkey, String num, String pass, String nickname, String userUniqueIdentifer) {
        //没网络
        if (!CommonUtil.isNetworkAvailable(context)) {
            ManageLog.D(TAG, "网络问题");
            return 3;
        }
        if (CallStatus.getStatus() >= 3) {
            return -5;
        }
        ManageLog.D(TAG, "login[appkey:" + appkey +
                ",num:" + num + ",pass:***" + ",nikename:" + nickname
                + "]");
        int ret = GalnefenConnEvtJni.GalnefenLogin(appkey, num, pass, nickname, userUniqueIdentifer);

        //异步读取媒体地址配置
        new Thread(new Runnable() {
            @Override
            public void run() {
                getProperty();
            }
        }).start();

        ManageLog.D(TAG, "GalnefenLogin result=" + ret);
        return ret;
    }

    /**
     * Unlike login, no network or call-status check is made here; native decides the result.
     */
    public int loginWithToken(String appkey, String token, String nube, String nickname, String userUniqueIdentifer) {
        ManageLog.D(TAG, "loginWithToken[appkey:" + appkey +
                ",token:***" + ",num:" + nube + ",nikename:" + nickname + "userUniqueIdentifer" + userUniqueIdentifer
                + "]");
        return GalnefenConnEvtJni.GalnefenLoginWithToken(appkey, token, nube, nickname, userUniqueIdentifer);
    }

    /**
     * Returns 2 for a repeat within 2000 ms without calling native.
     */
    public int logout() {
        if (CommonUtil.isFastDoubleClick(2000)) {
            ManageLog.D(TAG, "快速点击");
            return 2;
        }
        ManageLog.D(TAG, "logout()");
        int ret = GalnefenConnEvtJni.GalnefenLogout();
        ManageLog.D(TAG, "GalnefenLogout result=" + ret);
        return ret;
    }

    /**
     * Returns the string "3" without network; otherwise a fresh UUID is used as sid and the result
     * is JSON {"reason":ret,"guid":sid} for both success and failure, so callers read reason to
     * tell them apart, e.g. {"reason":0,"guid":"…"}.
     */
    public String galnefenOccupyingAgentEvent(String accessNum, String calleeNube, int calltype, int poi_sel) {
        //没网络
        if (!CommonUtil.isNetworkAvailable(context)) {
            ManageLog.D(TAG, "网络问题");
            return "3";
        }
        String sid = StringUtils.getUUID();
        ManageLog.D(TAG, "GalnefenOccupyingAgentEvent(" + accessNum + ";" + calleeNube + ";" + calltype + ";" + sid + ";" + poi_sel + ")");
        int ret = GalnefenConnEvtJni.GalnefenOccupyingAgentEvent(accessNum, calleeNube, calltype, sid, poi_sel);
        ManageLog.D(TAG, "GalnefenOccupyingAgentEvent result=" + ret);
        JSONObject jsonObject = new JSONObject();
        ManageLog.D(TAG, "GalnefenOccupyingAgentEvent result=" + ret);
        if (ret == 0) {
            try {
                jsonObject.put("reason", ret);
                jsonObject.put("guid", sid);
            } catch (Exception e) {
                LogUtil.d("e=" + e.toString());
            }
            return jsonObject.toString();
        } else {
            try {
                jsonObject.put("reason", ret);
                jsonObject.put("guid", sid);
            } catch (Exception e) {
                LogUtil.d("e=" + e.toString());
            }
            return jsonObject.toString();
        }
    }


    /**
     * Order matters: network check (3), optional playback-delay property, then callBefore; a
     * missing camera or microphone permission hangs up with 6104 and returns -1 before native make
     * call runs.
     */
    public int makecall(String num,int calltype, String extra,
                        String sid, int outCallMediaFormat, int flag) {
        //没网络
        if (!CommonUtil.isNetworkAvailable(context)) {
            ManageLog.D(TAG, "网络问题");
            return 3;
        }
        // Playback delay set by setDelayed writes 0 to property 90 for this call; clearDelayed
        // writes 1 back.
        if (isDelayed) {
            ManageLog.D(TAG, "设置播放延时 ---");
            GalnefenConnEvtJni.SetExtIntProperty(90, 0);
        }
        if (!callBefore(calltype)) {
            return -1;
        }
        ManageLog.D(TAG, "makecall[" + num + " " + calltype
                + " " + extra + " " + sid + " " + outCallMediaFormat + " " + flag + "]");
        // The sid and its length are both passed to native, so sid must be non-null.
        int ret = GalnefenConnEvtJni.GalnefenMakeCall(num, calltype, extra, sid, sid.length(), outCallMediaFormat, flag);
        ManageLog.D(TAG, "GalnefenMakeCall result=" + ret);
        return ret;
    }

    public int GalnefenSetExtCallType(int call_type) {
        ManageLog.D(TAG, "GalnefenSetExtCallType call_type=" + call_type);
        int ret = GalnefenConnEvtJni.GalnefenSetExtCallType(call_type);
        ManageLog.D(TAG, "GalnefenSetExtCallType result=" + ret);
        return ret;
    }

    public int GalnefenUpdateUniqueTraceID(String sid) {
        ManageLog.D(TAG, "GalnefenUpdateUniqueTraceID[" + sid + "]");
        int ret = GalnefenConnEvtJni.GalnefenUpdateUniqueTraceID(sid);
        ManageLog.D(TAG, "GalnefenUpdateUniqueTraceID result=" + ret);
        return ret;
    }

    public int GalnefenMakeCallByUid(String userUniqueID, String extra, int mediaType, String sid, int flag) {
        ManageLog.D(TAG, "GalnefenMakeCallByUid[" + userUniqueID + " "
                + extra + " " + mediaType + sid + "  " + flag + "]");
        int ret = GalnefenConnEvtJni.GalnefenMakeCallByUid(userUniqueID, extra, mediaType, sid, flag);
        ManageLog.D(TAG, "GalnefenMakeCallByUid result=" + ret);
        return ret;

    }

    /**
     * Unlike makecall, no callBefore runs here, so neither permissions nor beep, mixing or codec
     * properties are touched; the call-type 2 branch only logs.
     */
    public int monitorcall(String num,int calltype,String sid) {
        //没网络
        if (!CommonUtil.isNetworkAvailable(context)) {
            ManageLog.D(TAG, "网络问题");
            return 3;
        }
        if (calltype == 2) {
            ManageLog.D(TAG, "视频外呼 开滴声---");
            ManageLog.D(TAG, "视频外呼 开滴声end---");
        }
        ManageLog.D(TAG, "makecall[" + num + " " + calltype + " " + sid + "]");
        int ret = GalnefenConnEvtJni.GalnefenMonitorCall(num, calltype, sid);
        ManageLog.D(TAG, "GalnefenMakeCall result=" + ret);
        return ret;
    }

    public int answercall() {
        ManageLog.D(TAG, "answercall()");
        int ret = GalnefenConnEvtJni.GalnefenAnswerCall();
        ManageLog.D(TAG, "answercall result=" + ret);
        return ret;
    }

    /**
     * The ring player is stopped after the native hangup whatever result native returns.
     */
    public int hungupcall(int reason) {
        ManageLog.D(TAG, "hungupcall(reason:" + reason + ")");
        int ret = GalnefenConnEvtJni.GalnefenHangupCall(reason);
        stopRing();
        ManageLog.D(TAG, "GalnefenHangupCall result=" + ret);
        return ret;
    }

    /**
     * A null id array becomes an empty array with count 0, so native always receives a non-null
     * array with a matching count.
     */
    public int markMsgRead(String[] sid, String server_id, int seq_no) {
        ManageLog.D(TAG, "markMsgRead size = "+ (sid == null ? 0 : sid.length)+",server_id = " + server_id + ",seq_no=" +seq_no);
        String[] tmp = sid;
        int count;
        if (tmp == null) {
            tmp = new String[0];
            count = 0;
        } else {
            count = tmp.length;
        }
        int ret = GalnefenConnEvtJni.GalnefenIMMarkMsgRead(tmp, count, server_id, seq_no);
        ManageLog.D(TAG, "markMsgRead return =" + ret);
        return ret;
    }

    /**
     * Sequence counter used when a caller passes seq_no 0; it starts at 1 and advances once per
     * such call, e.g. two calls with 0 use 1 then 2.
     */
    private int im_h_seq_no = 1;
    /**
     * Null app or type arrays are replaced with empty arrays and count 0, mirroring markMsgRead;
     * the result arrives as the history-message event.
     */
    public int getIMHistoryMsg(String dest_id, int is_group, long start, long end, String[] apps, String[] types, int seq_no) {
        String[] tmp_apps = apps;
        String[] tmp_types= types;
        int apps_count;
        int types_count;
        if (apps == null) {
            tmp_apps = new String[0];
            apps_count= 0;
        } else {
            apps_count= apps.length;
        }
        if (types == null) {
            tmp_types = new String[0];
            types_count= 0;
        } else {
            types_count= types.length;
        }

        // A caller-supplied non-zero seq_no is passed through unchanged and does not advance the
        // counter.
        if (seq_no == 0) {
            seq_no = im_h_seq_no++;
        }
        ManageLog.D(TAG, "getIMHistoryMsg(dest_id=" + dest_id + ",is_group="+is_group+",start="+start+",end="+end+",apps_count="+apps_count+",types_count="+types_count+",seq_no="+seq_no);
        int ret = GalnefenConnEvtJni.GalnefenIMGetHistoryMsg(dest_id,is_group,start,end,tmp_apps,apps_count,tmp_types,types_count, seq_no);
        ManageLog.D(TAG, "getHistoryMsg return =" + ret);
        return ret;
    }


    /**
     * Returns "3" without network; otherwise returns the generated message id even when native
     * rejects the send, so success is only known from the send-message event. reces must be
     * non-null since its length is passed.
     */
    public String imsendmessage(String msgtype, String title, String[] reces, String text, String filepath, int durationSec, String appExtendInfo) {
        //没网络
        if (!CommonUtil.isNetworkAvailable(context)) {
            ManageLog.D(TAG, "网络不行---");
            return "3";
        }
        String sid = StringUtils.getUUID();
        ManageLog.D(TAG, "butelimsendmessage(msgtype=" + msgtype + ", title=" + title + ",reces.length=" + reces.length + ",msgid=" + sid + ",text=" + text + ",url=" + filepath + ",msgid=" + sid + ",durationSec=" + durationSec + ",appExtendInfo=" + appExtendInfo + ")");
        int ret = GalnefenConnEvtJni.GalnefenIMSendMessage(msgtype, title, reces, reces.length, sid, text, filepath, durationSec, appExtendInfo);
        ManageLog.D(TAG, "GalnefenIMSendMessage result=" + ret);
        return sid;
    }

    //只是为上传文件
    public String imuploadfile(String filePath, int timerout, String url,int width,int height) {
        // Non-positive width or height is sent as 0; a negative native result is returned as its
        // decimal text, e.g. -1 becomes "-1", otherwise the generated upload id is returned.
        ManageLog.D(TAG, "imuploadfile(path=" + filePath + ", +timerout=" + timerout + ")");
        String sid = StringUtils.getUUID();
        int ret = GalnefenConnEvtJni.GalnefenIMUpLoadFile(filePath, timerout, url, width <= 0 ? 0 : width, height <= 0 ? 0 : height, sid);

        ManageLog.D(TAG, "GalnefenIMUpLoadFile=" + ret);
        if (ret < 0) {
            return Integer.toString(ret);
        }
        return sid;
    }

    public int tekepicture(int seqNum, int type) {
        ManageLog.D(TAG, "tekepicture(seqNum=" + seqNum + ", +type=" + type + ")");
        int ret = GalnefenConnEvtJni.GalnefenTakePicture(seqNum, type);
        ManageLog.D(TAG, "GalnefenTakePicture result=" + ret);
        return ret;
    }

    public int startrecord(int type, boolean hasSound) {
        ManageLog.D(TAG, "startrecord(type=" + type + ", +hasSound=" + hasSound + ")");
        int ret = GalnefenConnEvtJni.GalnefenStartRecord(type, hasSound);
        ManageLog.D(TAG, "GalnefenStartRecord result=" + ret);
        return ret;
    }

    public int stoprecord(int type) {
        ManageLog.D(TAG, "stoprecord(type=" + type + ")");
        int ret = GalnefenConnEvtJni.GalnefenStopRecord(type);
        ManageLog.D(TAG, "GalnefenStopRecord result=" + ret);
        return ret;
    }

    /**
     * Returns 3 without network; the native result is returned and the delivery result arrives as
     * the online-notify event.
     */
    public int sendonlinenotify(String destId, String notifyInfo) {
        //没网络
        if (!CommonUtil.isNetworkAvailable(context)) {
            ManageLog.D(TAG, "网络不行---");
            return 3;
        }
        ManageLog.D(TAG, "sendonlinenotify(destnube=" + destId + ", +msg=" + notifyInfo + ")");
        int ret = GalnefenConnEvtJni.GalnefenSendOnlineNotify(destId, notifyInfo);
        ManageLog.D(TAG, "adapter GalnefenSendOnlineNotify result=" + ret);
        return ret;
    }

    /**
     * Returns "3" without network; otherwise the generated message id is returned whatever native
     * answers. Non-positive width and height are sent as 0.
     */
    public String sendImComb(String msgType, String title, String[] receivers, int receiversLen, String text, String filePath, int timeOutSec, int durationSec, String appExtendInfo,
                             int width,
                             int height) {
        //没网络
        if (!CommonUtil.isNetworkAvailable(context)) {
            ManageLog.D(TAG, "网络不行---");
            return "3";
        }
        String sid = StringUtils.getUUID();
        String tmpFilePath = "";
        // For "text2" messages the file path is replaced by a single space and the upload timeout
        // by 90 seconds, whatever the caller passed.
        if (msgType.equals("text2")) {
            tmpFilePath = " ";
            timeOutSec = 90;
        } else {
            tmpFilePath = filePath;
        }
        if (width <= 0) {
            width = 0;
        }
        if (height <= 0) {
            height = 0;
        }
        ManageLog.D(TAG, "sendImComb IMSendMessageComb(msgType=" + msgType + ", title=" + title
                + ", receiversLen=" + receiversLen + ", text=" + text + ", msgid=" + sid
                + ", filePath=" + tmpFilePath + ", timeOutSec=" + timeOutSec
                + ", durationSec=" + durationSec + ", appExtendInfo=" + appExtendInfo + ", width = " + width + ", height = " + height + ")");
        int ret = GalnefenConnEvtJni.IMSendMessageComb(msgType, title, receivers, receiversLen, text, sid, tmpFilePath, timeOutSec,
                durationSec, appExtendInfo, width, height);
        ManageLog.D(TAG, "adapter jni IMSendMessageComb result=" + ret);
        return sid;
    }

    public void initVcore(Surface surf, int AndroidVersion) {
        ManageLog.D(TAG, "initVcore(surf=" + surf + "AndroidVersion=" + AndroidVersion + ")");
        GalnefenConnEvtJni.InitVcoreSdk(surf, AndroidVersion);
    }

    public void uninitVcore() {
        ManageLog.D(TAG, "uninitVcore()");
        GalnefenConnEvtJni.UninitVcoreSdk();
    }

    /**
     * Writes 1 or 0 to property 23 and records the state in CallStatus; AnalogThread reads that
     * state and only changes property 23 itself when the user has not muted.
     */
    public int enableMute(boolean enable) {
        ManageLog.D(TAG, "enableMute(" + enable + ")");
        if (enable) {
            setExtIntProperty(23, 1);//mute(true)
        } else {
            setExtIntProperty(23, 0);//mute(false)
        }
        CallStatus.setMuteStatus(enable);
        return 0;
    }

    /**
     * Writes property 108 instead of 23 but records the same mute state in CallStatus, so isMute
     * also reports true after this call.
     */
    public void enableMuteReleaseMic(boolean enable) {
        ManageLog.D(TAG, "enableMuteReleaseMic(" + enable + ")");
        if (enable) {
            setExtIntProperty(108, 1);//property_id_mic_release(true)
        } else {
            setExtIntProperty(108, 0);//property_id_mic_release(false)
        }
        CallStatus.setMuteStatus(enable);
    }


    public int ReleaseAgent(String strAgentNube, String guid) {
        ManageLog.D(TAG, "ReleaseAgent(" + strAgentNube + ";" + guid + ")");
        return GalnefenConnEvtJni.GalnefenReleaseAgent(strAgentNube, guid);
    }

    public int GalnefenSetRemoteAudio(String strNube, int bEnable, String strSid) {
        ManageLog.D(TAG, "GalnefenSetRemoteAudio(" + strNube + ";" + bEnable + strSid + ")");
        return GalnefenConnEvtJni.GalnefenSetRemoteAudio(strNube, bEnable, strSid);
    }

    public int GalnefenSetMonitorCode(int nMonitorCode, String sData) {
        ManageLog.D(TAG, "GalnefenSetMonitorCode(" + nMonitorCode + ";" + sData + ")");
        return GalnefenConnEvtJni.GalnefenSetMonitorCode(nMonitorCode, sData);
    }

    //*********************video function*************************//

    private static int localVideoHeight = 1;
    private static int localVideoWidth = 1;

    /*remote*/
    private int remoteVideoHeight = 0;
    private int remoteVideoWidth = 0;


    /**
     * Facing of the open camera, or -1 after a failed open; startCamera_ sets it last from
     * keepBack.
     */
    public int getCameraType() {
        return cameraType;
    }

    /**
     * Does nothing when no camera is open; otherwise preview, texture and callback are detached
     * before release, then the camera reference and the three callback buffers are dropped.
     */
    public void stopCamera_() {
        if (camera == null) {
            return;
        }
        ManageLog.D(TAG, "stopCamera [" + camera + "].");
        try {
            camera.stopPreview();
            camera.setPreviewTexture(null);
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
            releaseCallbackBuffer();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens and configures the legacy camera, then starts preview on either the native surface
     * path (720p on a matched model) or the software callback path. Failures hang up with distinct
     * reasons (6100 busy, 6105 parameters, 6101 no preview view, 6042 no texture) and set
     * cameraType to -1.
     */
    @SuppressLint("NewApi")
    public void startCamera_(int cameraFacing, SurfaceHolder holder) {
        // Any value other than back (0) or front (1) is treated as front.
        if (cameraFacing != Camera.CameraInfo.CAMERA_FACING_BACK && Camera.CameraInfo.CAMERA_FACING_FRONT != cameraFacing) {
            cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
        ManageLog.D(TAG, "startCamera_ Facing [" + cameraFacing + "], holder [" + holder + "].");

        // A second call while a camera is open keeps the existing one even if its facing differs,
        // which is why switchCamera stops the camera first.
        if (camera != null) {
            ManageLog.D(TAG, "startCamera_ camera!=null && return");
            return;
        }
        // Preferred camera id from CommonUtil, used only by the fallback below when no facing
        // matched.
        int def = CommonUtil.getCameraUse();
        ManageLog.D(TAG, "getCameraUse=" + def);
        Camera.CameraInfo camInfo = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        ManageLog.D(TAG, "cameraCount [" + cameraCount + "]");
        // The loop looks for a camera with the requested facing, but opens by the facing constant
        // used as an id: id 0 when keepBack is set, id 1 otherwise.
        for (int camIdx = 0; camIdx < cameraCount; ++camIdx) {
            Camera.getCameraInfo(camIdx, camInfo);
            ManageLog.D(TAG, "cameraIdx [" + camInfo.facing + "]");
            try {
                if (camInfo.facing == cameraFacing) {
                    if(getBackCameraKeeper()) {
                        camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
                    }else if(!keepBack) {
                        camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
                    }
                    if (camera != null) {
                        cameraType = cameraFacing;
                        break;
                    } else {
                        cameraType = -1;
                    }
                }
            } catch (RuntimeException e) {
                // Camera.open throws when another app holds the camera; the call is hung up with
                // 6100 and the method returns with no camera.
                ManageLog.D(TAG, "camera open failed=" + e.toString());
                //camera的open方法被其它app占用，抛异常
                hungupcall(6100);
                cameraType = -1;
                return;
            }
        }

        // Fallback when no camera matched the facing: with keepBack, id 1 opens only when the
        // preferred value is 1, else id 0; without keepBack, id 0 opens only when the preferred
        // value is 0, else id 1. E.g. keepBack false and preferred 2 opens id 1.
        if (camera == null) {
            if(getBackCameraKeeper()) {
                try {
                    if (def==1) {
                        camera = Camera.open(1);
                    } else {
                        camera = Camera.open(0);
                    }
                } catch (Exception e) {
                    ManageLog.D(TAG, "----open 0 failed=" + e.toString());
                }
            }else if(!getBackCameraKeeper()) {
                try {
                    if (def==0) {
                        camera = Camera.open(0);
                    } else {
                        camera = Camera.open(1);
                    }
                } catch (Exception e) {
                    ManageLog.D(TAG, "----open 1 failed=" + e.toString());
                }
            }
            if (camera != null) {
                cameraType = Camera.CameraInfo.CAMERA_FACING_BACK;
            } else {
                cameraType = -1;
            }
        }
        // With no camera after both attempts, the method ends with cameraType -1 and nothing else
        // configured.
        if(camera==null){
            cameraType = -1;
            return;
        }
        // The recorded facing is finally taken from keepBack alone, replacing whatever the lines
        // above set, and property 57 follows it.
        cameraType = keepBack?Camera.CameraInfo.CAMERA_FACING_BACK:Camera.CameraInfo.CAMERA_FACING_FRONT;
        if (cameraType == Camera.CameraInfo.CAMERA_FACING_BACK) {
            enableUseBackCammera(true);
        }
        if (cameraType == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            enableUseBackCammera(false);
        }
        List<Camera.Size> size;
        // Failing to read parameters hangs up with 6105, leaving the opened camera held.
        try {
            size = camera.getParameters().getSupportedPreviewSizes();
        } catch (Exception e) {
            Log.i(TAG, "startCamera_: getParameters exception is " + e.toString());
            hungupcall(6105);
            cameraType = -1;
            return;
        }

        // Lists every supported preview size in the log only.
        for (int i = 0; i < size.size(); i++) {//打印支持的预览分辨率
            Camera.Size size1 = size.get(i);
            Log.i(TAG, "initCamera---PreviewSize,width: " + size1.width + " height: " + size1.height);
        }
        // NV21 at vwidth × vheight from setCameraSizeByFormat; if the device rejects the size,
        // setParameters throws, the error is only logged and preview continues at the camera's
        // current size.
        try {
            Camera.Parameters param = camera.getParameters();
            param.setPreviewFormat(ImageFormat.NV21);
            param.setPreviewSize(vwidth, vheight);

            LiveSDKLog.d("setPreviewSize vwidth="+vwidth+";vheight="+vheight);
            camera.setParameters(param);
        } catch (Exception e) {

            ManageLog.D(TAG, set_fps
                    + "-摄像头格式以及宽高设置异常--" + e.toString());

        }
        // Start values are set_fps × 1000 and widen to the smallest and largest numbers found in
        // any supported range; the result is then clamped to ±1 fps around set_fps. E.g. set_fps
        // 20 with ranges [15000,30000] and [30000,30000] gives 15000 and 30000, clamped to 19000
        // to 21000.
        try {
            Camera.Parameters param = camera.getParameters();
            int minFps = set_fps * 1000;
            int maxFps = set_fps * 1000;
            List<int[]> range = param.getSupportedPreviewFpsRange();
            for (int i = 0; i < range.size(); i++) {
                int[] rg = range.get(i);
                for (int j = 0; j < rg.length; j++) {
                    Log.d(TAG, "PreviewFpsRange---" + rg[j]);
                    maxFps = Math.max(rg[j], maxFps);
                    minFps = Math.min(rg[j], minFps);
                }
            }
            LiveSDKLog.d("setPreviewFpsRange1"+minFps+"---"+maxFps);
            int setFinalMinFps = Math.max(minFps, (set_fps - 1) * 1000);
            int setFinalMaxFps = Math.min(maxFps, (set_fps + 1) * 1000);
            param.setPreviewFpsRange(setFinalMinFps, setFinalMaxFps);
            LiveSDKLog.d("setPreviewFpsRange2"+setFinalMinFps+"---"+setFinalMaxFps);
            camera.setParameters(param);
        } catch (Exception e) {
            ManageLog.D(TAG, set_fps
                    + "-摄像头帧率设置异常--1-" + e.toString());
            //帧率范围设置失败时改用固定帧率
            try {
                // Reached when the range cannot be applied; a fixed preview frame rate of set_fps
                // is tried instead, and a second failure is only logged.
                Camera.Parameters param = camera.getParameters();
                param.setPreviewFrameRate(set_fps);
                camera.setParameters(param);
            } catch (Exception e1) {
                ManageLog.D(TAG, set_fps
                        + "-摄像头帧率设置异常--2-" + e.toString());
            }
        }
        // The camera-open broadcast goes out before preview starts, on both preview paths.
        sendBroadcase("GALNEFEN_OPEN_CAMERA", "null");
        Log.i(TAG, "PreviewSize---" + camera.getParameters().getPreviewSize().width + "---"
                + camera.getParameters().getPreviewSize().height);
        // Native surface path: native receives the local Surface and returns a SurfaceTexture that
        // the camera previews into, with the preview callback still pushing frames.
        if(checkIsHardCoding()) {
            ManageLog.D(TAG,"------HardCoding startPreview");
            try {
                // The holder argument wins; without it cameraPreview's surface is used, so one of
                // them must be set.
                if (holder != null) {
                    localsurface = holder.getSurface();
                } else {
                    localsurface = cameraPreview.getHolder().getSurface();
                }
                camera.setPreviewCallback(new CameraPreviewCallback());
                if (localsurface != null) {
                    int msg = GalnefenConnEvtJni.SetLocalSurface(localsurface);
                    // -45678 means native has not finished its side yet; the texture fetch and
                    // preview start are retried once after 2 s on the main thread, and the method
                    // returns at once without marking STARTED_PREVIEW or running the steps after
                    // this branch.
                    if (msg == -45678) {
                        Log.i(TAG, "startCamera_: HardCode not init");
                        eventHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.i(TAG, "startCamera_: HardCode retry...");
                                GalnefenConnEvtJni.SetLocalSurface(localsurface);
                                mSurfaceTexture = (SurfaceTexture) GalnefenConnEvtJni.GetPreviewSurface();
                                if (mSurfaceTexture != null) {
                                    startPreview(mSurfaceTexture);
                                    Log.i(TAG, "lzm camera success, surfacetexture = " + mSurfaceTexture);
                                } else {
                                    ManageLog.D(TAG, "-----Camera startPreview Error:SurfaceTexture==null");
                                    hungupcall(6042);
                                }
                            }
                        }, 2000);
                        return;
                    }
                    // The returned object is cast to SurfaceTexture; null hangs up with 6042 and
                    // preview is not started.
                    mSurfaceTexture = (SurfaceTexture) GalnefenConnEvtJni.GetPreviewSurface();
                    if (mSurfaceTexture != null) {
                        startPreview(mSurfaceTexture);
                        Log.i(TAG, "lzm camera success, surfacetexture = " + mSurfaceTexture);
                    } else {
                        ManageLog.D(TAG, "-----Camera startPreview Error:SurfaceTexture==null");
                        hungupcall(6042);
                    }
                }
                // Setting STARTED_PREVIEW also resets firstFrameTime, so pushFrame drops the first
                // 200 ms of frames again.
                getInstance().addViewStatus(STARTED_PREVIEW);
            } catch (Exception ex) {
                // Any failure on this path releases the camera and marks it unavailable, but
                // execution still continues to the steps after the branch.
                Log.i(TAG, "startPreview: exception is " + ex.toString());
                camera.release();
                camera = null;
                cameraType = -1;
            }
        }else{
            // Software path: with the buffer methods found by reflection, frames arrive in three
            // reused buffers of w×h×3/2 bytes (640×480 gives 460,800 each); otherwise the plain
            // preview callback is used.
            ManageLog.D(TAG,"------SoftCoding startPreview");
            try {
                if (setPreviewCallbackWithBuffer != null) {
                    setPreviewCallbackWithBuffer.invoke(camera,
                            new CameraPreviewCallback());
                    addCallbackBuffer(camera, vwidth, vheight);
                } else {
                    camera.setPreviewCallback(new CameraPreviewCallback());
                }
                // A null holder requires cameraPreview; without it the call is hung up with 6101
                // and the camera stays open.
                if (holder != null) {
                    camera.setPreviewDisplay(holder);
                } else {
                    //开启预览前，先把显示订阅上
                    if (cameraPreview == null) {
                        GalnefenConnEvtJni.GalnefenHangupCall(6101);
                        cameraType = -1;
                        return;
                    }
                    camera.setPreviewDisplay(cameraPreview.getHolder());
                }
                // Preview starts only after the display surface and callback are in place;
                // requestLayout then refreshes the view.
                camera.startPreview();
                cameraPreview.requestLayout();
                getInstance().addViewStatus(STARTED_PREVIEW);
            } catch (Exception ex) {
                Log.i(TAG, "startPreview: exception is " + ex.toString());
                camera.release();
                camera = null;
                cameraType = -1;
            }
        }
        // Ties frame pushing to the current call handle, which is -1 until the caller-handle event
        // arrives.
        setNativeContext4Camera(curCallHandle);
        // A video mute set earlier keeps the preview hidden after a restart.
        if (isVideoMute) {
            cameraPreview.setVisibility(SurfaceView.INVISIBLE);
        }
        // Re-applies the stored focus mode to the newly opened camera.
        abstractCamera.setFocusMode(abstractCamera.getFocusMode());
    }
    /**
     * A failure to attach the texture is only logged; preview is still started, and the camera
     * must be non-null when this runs.
     */
    private void startPreview(SurfaceTexture surfacetexture) {
        Log.i(TAG, "camera prepare 1");
        try {
            if (surfacetexture != null&&camera!=null) {
                Log.i(TAG, "lzm------------------lzm");
                camera.setPreviewTexture(surfacetexture);
            }
        } catch (IOException ex) {
            Log.i(TAG, "setPreviewTexture: exception is " + ex.toString());
        }
        Log.i(TAG, "camera prepare ---");
        camera.startPreview();
        Log.i(TAG, "camera success");
    }
    /**
     * Toggles between front and back relative to the recorded facing; the cameraIdx argument is
     * not read, and nothing happens unless a camera is open with a known facing.
     */
    public void switchCamera(int cameraIdx) {
        if (camera != null && cameraType != -1) {
            getInstance().stopCamera_();
            int cam = -1;
            if (cameraType == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cam = Camera.CameraInfo.CAMERA_FACING_BACK;
                ManageLog.D(TAG, "switch camera to CAMERA_FACING_BACK!");
            } else {
                ManageLog.D(TAG, "switch camera to CAMERA_FACING_FRONT!");
                cam = Camera.CameraInfo.CAMERA_FACING_FRONT;
            }
            if (-1 == cam)
                cam = Camera.CameraInfo.CAMERA_FACING_FRONT;

            sendBroadcase("GALNEFEN_SWIHCH_CAMERA", "null");
            cameraType = cam;
            // Restarts with cameraPreview's holder, so cameraPreview must be set; startCamera_
            // then records the facing from keepBack.
            getInstance().startCamera_(cam, cameraPreview.getHolder());
        }

    }

    /**
     * Called by the camera-reset event: ability 0 closes the camera and turns video mute on, any
     * other value reopens the camera with the recorded facing and cameraPreview's surface.
     */
    void tryRestartCamera(int ability) {
        ManageLog.D(TAG, "tryCloseCamera width*height:[" + vwidth + "*" + vheight + "].");
        if (camera == null) {
            ManageLog.D(TAG, "tryCloseCamera camera==null && return");
            return;
        }
        getInstance().stopCamera_();
        if (ability == 0) {
            isVideoMute = true;
            if (cameraPreview != null) {
                cameraPreview.setVisibility(SurfaceView.INVISIBLE);
            }
        } else {
            //按当前使用的摄像头重新打开
            getInstance().startCamera_(cameraType, null);
        }

    }

    /**
     * Shows the remote view only for the value 1; any other value hides it, and nothing happens
     * without a remote view.
     */
    void remoteCameraStatusChange(int opened) {
        ManageLog.D(TAG, "update_remote_video_status [" + opened + "]");
        if (remotePreview != null) {
            if (1 == opened) {
                remotePreview.setVisibility(SurfaceView.VISIBLE);
            } else {
                remotePreview.setVisibility(SurfaceView.INVISIBLE);
            }
        }
    }

    //----路径设定
    public static void SetRKlibPath(String path) {
        // A null or empty path leaves property 36 unchanged.
        if (path == null || path.equals("")) {
            ManageLog.D(TAG, "SetRKlibPath  path null error!");
            return;
        }
        ManageLog.D(TAG, "SetRKlibPath path " + path);
        //增加lib路径目录
        String sub_path = path.substring(0, path.lastIndexOf('/') + 1) + "lib/";


        // The library directory is the sibling lib folder of the given path, e.g.
        // /data/data/com.x.app/files gives /data/data/com.x.app/lib/; if librender.so is missing
        // there, /system/lib/ is used.
        File file = new File(sub_path + "librender.so");

        if (file.exists()) {
            ManageLog.D(TAG, "SetRKlibPath file.exists() path = " + sub_path);
            setExtStrProperty(36, sub_path);
        } else {
            ManageLog.D(TAG, "SetRKlibPath !file.exists() path = /system/lib/");
            setExtStrProperty(36, "/system/lib/");
        }
    }

    //切换surface

    public void switchSurfaceFixSize() {
        // Swaps local and remote dimensions, e.g. VGA local 640×480 and remote 640×352 become
        // local 640×352 and remote 640×480; calling it twice restores them.
        int vwidth_1 = vwidth;
        int vheight_1 = vheight;
        vwidth = vRemotewidth;
        vheight = vRemoteheight;
        vRemotewidth = vwidth_1;
        vRemoteheight = vheight_1;
    }

    /**
     * Unlike startRemotePreview, this variant registers a surface callback on the view and
     * broadcasts that video setup ended, without calling InitVcoreSdk itself or marking
     * INITED_VCORE.
     */
    public void StartRemotePreview(SurfaceView view) {
        remotePreview = view;
        SurfaceHolder remotePreviewHolder = remotePreview.getHolder();
        remotePreviewHolder.setKeepScreenOn(true);
        remotePreviewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        remotePreviewHolder.setSizeFromLayout();
        remoteSurfaceCallback = new RemoteSurfaceCallback(remotePreview);
        remotePreviewHolder.addCallback(remoteSurfaceCallback);
        remotePreview.setVisibility(View.VISIBLE);

        sendBroadcase("GALNEFEN_INIT_VEDIO_END", "null");
    }

    /**
     * A null view or a null surface hangs up with 6102; otherwise the view is sized to the remote
     * dimensions and its surface is handed to native with the API level, then INITED_VCORE is
     * marked.
     */
    public void startRemotePreview(SurfaceView view) {
        if (view == null) {
            ManageLog.E(TAG, "startRemotePreview remote surface  null error!");
            ManageLog.E(TAG, "videoErr[" + "[videoerror] remotePreview is NULL" + "]");
            GalnefenConnEvtJni.GalnefenHangupCall(6102);
            return;
        }
        remotePreview = view;
        remotePreview.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        remotePreview.getHolder().setFixedSize(vRemotewidth, vRemoteheight);
        ManageLog.D(TAG, "remotePreview setFixedSize vRemotewidth=" + vRemotewidth + " vRemoteheight=" + vRemoteheight);
        if (remotePreview != null) {
            remotePreview.setVisibility(View.VISIBLE);
            Surface surface = remotePreview.getHolder().getSurface();
            ManageLog.E(TAG, "startCameraPreview remotepreview  surface [" + surface + "].");
            if (surface == null) {
                ManageLog.E(TAG, "videoErr[" + "[videoerror] remotePreview is NULL" + "]");
                GalnefenConnEvtJni.GalnefenHangupCall(6102);
                return;
            }
            GalnefenConnEvtJni.InitVcoreSdk(surface, Build.VERSION.SDK_INT);
        }
        getInstance().addViewStatus(INITED_VCORE);
    }

    /**
     * Native uninit runs on a new thread while the view is hidden at once, so the hide does not
     * wait for native teardown.
     */
    public void stopRemotePreview4Robot() {
        ManageLog.D(TAG, "stopRemotePreview");
        if (remotePreview != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    GalnefenConnEvtJni.UninitVcoreSdk();
                }
            }).start();
            remotePreview.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides the view and removes the surface callback registered by StartRemotePreview, without
     * touching the native renderer.
     */
    public void stopRemotePreview() {
        ManageLog.D(TAG, "stopRemotePreview");
        if (remotePreview != null) {
            remotePreview.setVisibility(View.INVISIBLE);
        }
        if (remoteSurfaceCallback != null) {
            remotePreview.getHolder().removeCallback(remoteSurfaceCallback);
            remoteSurfaceCallback = null;
        }
    }

    /**
     * Hides the remote view only; remotePreview must already be set.
     */
    public void StopRemotePreview() {
        ManageLog.D(TAG, "StopRemotePreview");
        remotePreview.setVisibility(SurfaceView.INVISIBLE);
    }

    /**
     * style == 4 qvga
     * style == 16 vga
     * style == 32 720p
     */
    public int SetVideoAbility(int style) {
        ManageLog.D(TAG, "SetVideoAbility");
        ManageLog.D(TAG, "SetVideoAbility(" + style + ")");
        // Local capture and remote sizes are updated before native is told, so a camera opened
        // afterwards uses them; style values other than 4, 16 or 32 leave the sizes as they were.
        setCameraSizeByFormat(style);
        return GalnefenConnEvtJni.GalnefenSetVideoAbility(style);
    }

    public int SetBandWidth(int bandwidth, int style) {
        ManageLog.D(TAG, "SetBandWidth");
        ManageLog.D(TAG, "SetBandWidth(" + bandwidth + "  " + style + ")");
        return GalnefenConnEvtJni.GalnefenSetBandWidth(bandwidth, style);
    }

    public int NpsChange(String NpsUrl) {
        ManageLog.D(TAG, "NpsChange");
        ManageLog.D(TAG, "NpsChange(" + NpsUrl + ")");
        return GalnefenConnEvtJni.GalnefenNpsChange(NpsUrl);
    }

    public int SetEchoTail(int delayMs) {
        ManageLog.D(TAG, "SetEchoTail[" + delayMs + "]");
        return GalnefenConnEvtJni.GalnefenSetEchoDelay(delayMs);
    }

    public int RecoverDefaultSetting() {
        ManageLog.D(TAG, "RecoverDefaultSetting");
        ManageLog.D(TAG, "RecoverDefaultSetting");
        return GalnefenConnEvtJni.GalnefenRecoverDefaultSetting();
    }

    /**
     * Returns the generated message id only when native returns 0 and null otherwise, unlike
     * sendImComb, which always returns the id; non-positive width and height are sent as 0.
     */
    public String GroupSendMsgComb(String strMsgType,
            String strGroupID,
            String strText,
            String filePath,
            int upLoadFilTimeOutSec,
            int durationSec,
            String appExtendInfo, int width, int height) {
        String ret = CommonUtil.getUUID();
        if (width <= 0) {
            width = 0;
        }
        if (height <= 0) {
            height = 0;
        }

        ManageLog.D(TAG, "GroupSendMsgComb msgType =" + strMsgType + " groupId=" + strGroupID
                + "text =" + strText + "filePath =" + filePath
                + "upLoadFilTimeOutSec =" + upLoadFilTimeOutSec
                + "durationSec =" + durationSec
                + "appExtendInfo =" + appExtendInfo + ", width = " + width + ", height = " + height);

        int result = GalnefenConnEvtJni.IMSendGroupMessageComb(strMsgType, strGroupID, strText,
                ret, filePath, upLoadFilTimeOutSec, durationSec, appExtendInfo, width, height);
        ManageLog.D(TAG, "GroupSendMsgComb return =" + result);
        if (result == 0) {
            return ret;
        }
        return null;
    }

    /**
     * Owned by this singleton: opened only by startCamera_ and released by stopCamera_ or by
     * startCamera_'s failure paths.
     */
    private Camera camera = null;
    /**
     * Warm-up state for pushFrame: 0 means no frame yet, a timestamp means the warm-up has
     * started, and 1 means frames are forwarded.
     */
    private long firstFrameTime = 0;

    /**
     * Static callback buffers sized by addCallbackBuffer; releaseCallbackBuffer drops them when
     * the camera stops.
     */
    private static byte[] camera_buf_1 = null, camera_buf_2 = null, camera_buf_3 = null;

    private AnalogThread analogThread;    // 模拟线程，用于上传模拟图片

    /**
     * Bit set of STARTED_PREVIEW and INITED_VCORE, changed only by the synchronized helpers.
     */
    private int videoStatus = 0;

    /**
     * Native handle passed with every pushed frame; 0 means no native consumer, which the
     * disconnect handler checks before OnStopCameraPreview.
     */
    private long nativeCameraContext = 0;

    /**
     * True after setOrientation with portrait; AnalogThread reads it once when it starts to pick
     * the vertical or landscape image.
     */
    private boolean isLiveOrientation = false;

    private static int pre_rorate_degree = 0;
    /**
     * LIVE enables AnalogThread creation, parameter updates and the portrait rotation handling;
     * other types skip them.
     */
    private BusinessType businessType = BusinessType.BASIC;
    /**
     * Default format VGA until setCameraSizeByFormat or setMediaFormat changes it;
     * checkIsHardCoding and AnalogThread read it.
     */
    private EnumMediaFormat mediaFormat = EnumMediaFormat.VGA;
    private boolean Portraiy = false;

    /**
     * Writes 1 or 0 to property 27.
     */
    public void enableRecord(boolean enable) {
        if (enable) {
            setExtIntProperty(27, 1);
        } else {
            setExtIntProperty(27, 0);
        }
    }

    public void setRecordFile(String root) {
        setExtStrProperty(25, root);
    }

    public void setRecordType(boolean bVideo) {
        if (bVideo) {
            setExtIntProperty(26, 1);
        } else {
            setExtIntProperty(26, 0);
        }
    }


    /**
     * The root path is set first; an empty root skips native path setup (setRootFilePath returns
     * 1) but the picture is still requested.
     */
    public int takePicture(int seqNo, int filetype, String root) {
        setRootFilePath(root);
        ManageLog.D(TAG, "takePicture-seqNum=" + seqNo + ";type=" + filetype + ";filePath=" + root);
        return GalnefenConnEvtJni.GalnefenTakePicture(seqNo, filetype);
    }

    /**
     * Same order as takePicture: root path first, then native recording with the given type and
     * sound flag.
     */
    public int startAVRecord(int RecordeType, boolean hasSound, String root) {
        setRootFilePath(root);
        return GalnefenConnEvtJni.GalnefenStartRecord(RecordeType, hasSound);
    }

    public int stopAVRecord(int type) {
        return GalnefenConnEvtJni.GalnefenStopRecord(type);
    }

    public int SetExclusiveQueue(String accessNum, String queueName) {
        return GalnefenConnEvtJni.GalnefenSetExclusiveQueue(accessNum, queueName);
    }

    /**
     * Null arguments are passed to native as empty strings; the result arrives as the
     * group-operate event.
     */
    public int groupCreate(String strGroupName, String strHeadUrl, String strGroupInfo, String strUserList) {
        ManageLog.D(TAG, "groupCreate[strGroupName=" + strGroupName
                + ",strHeadUrl=" + strHeadUrl
                + ",filePath=" + strGroupInfo
                + "]");
        int ret = GalnefenConnEvtJni.GalnefenGroupCreate(strGroupName == null ? "" : strGroupName, strHeadUrl == null ? "" : strHeadUrl, strGroupInfo == null ? "" : strGroupInfo, strUserList == null ? "" : strUserList);
        ManageLog.D(TAG, "groupCreate return " + ret);
        return ret;
    }

    public int groupUpdate(String strGroupID, String strGroupName, String strHeadUrl) {

        ManageLog.D(TAG, "groupUpdate[strGroupID=" + strGroupID
                + ",strGroupName=" + strGroupName
                + ",strHeadUrl=" + strHeadUrl
                + "]");
        int ret = GalnefenConnEvtJni.GalnefenGroupUpdate(strGroupID == null ? "" : strGroupID, strGroupName == null ? "" : strGroupName, strHeadUrl == null ? "" : strHeadUrl);
        ManageLog.D(TAG, "groupUpdate return " + ret);
        return ret;
    }

    public int groupAddUsers(String strGroupID, String strUserList, String strGroupInfo) {

        ManageLog.D(TAG, "groupAddUsers[strGroupID=" + strGroupID
                + ",strUserList=" + strUserList
                + "]");
        int ret = GalnefenConnEvtJni.GalnefenGroupAddUsers(strGroupID == null ? "" : strGroupID, strUserList == null ? "" : strUserList, strGroupInfo == null ? "" : strGroupInfo);
        ManageLog.D(TAG, "groupAddUsers return " + ret);
        return ret;
    }

    public int groupDelUsers(String strGroupID, String strUserList) {

        ManageLog.D(TAG, "groupDelUsers[strGroupID=" + strGroupID
                + ",strUserList=" + strUserList
                + "]");
        int ret = GalnefenConnEvtJni.GalnefenGroupDelUsers(strGroupID == null ? "" : strGroupID, strUserList == null ? "" : strUserList);
        ManageLog.D(TAG, "groupDelUsers return " + ret);
        return ret;
    }

    public int groupQuit(String strGroupID, String strNewOwnerNube) {

        ManageLog.D(TAG, "groupQuit[strGroupID=" + strGroupID
                + ",strNewOwnerNube=" + strNewOwnerNube
                + "]");
        int ret = GalnefenConnEvtJni.GalnefenGroupQuit(strGroupID == null ? "" : strGroupID, strNewOwnerNube == null ? "" : strNewOwnerNube);
        ManageLog.D(TAG, "groupQuit return " + ret);
        return ret;
    }

    public int groupDelete(String strGroupID) {
        ManageLog.D(TAG, "groupQuit[strGroupID=" + strGroupID
                + "]");
        int ret = GalnefenConnEvtJni.GalnefenGroupDelete(strGroupID == null ? "" : strGroupID);
        ManageLog.D(TAG, "groupDelete return " + ret);
        return ret;
    }

    public int groupQueryDetail(String strGroupID) {

        ManageLog.D(TAG, "groupQueryDetail[strGroupID=" + strGroupID
                + "]");
        int ret = GalnefenConnEvtJni.GalnefenGroupQueryDetail(strGroupID == null ? "" : strGroupID);
        ManageLog.D(TAG, "groupQueryDetail return " + ret);

        return ret;
    }

    public int groupAddMySelf(String strGroupID, String strGroupInfo) {

        int ret = GalnefenConnEvtJni.GalnefenGroupAddMyself(strGroupID == null ? "" : strGroupID, strGroupInfo == null ? "" : strGroupInfo);
        ManageLog.D(TAG, "GalnefenGroupAddMyself return " + ret);
        return ret;
    }

    public int groupGetAll() {
        int ret = GalnefenConnEvtJni.GalnefenGroupGetAll();
        ManageLog.D(TAG, "GalnefenGroupGetAll return " + ret);
        return ret;
    }

    /**
     * Returns the generated id only when native returns 0 and null otherwise; the id is passed to
     * native as the first argument.
     */
    public String groupSendMsg(String strMsgType, String strGroupID,
                               String strText,
                               String filePath,
                               int durationSec,
                               String appExtendInfo) {
        String ret = CommonUtil.getUUID();

        ManageLog.D(TAG, "groupSendMsg msgType =" + strMsgType + " groupId=" + strGroupID
                + "text =" + strText + "thumUrl =" + filePath
                + "durationSec =" + durationSec
                + "appExtendInfo =" + appExtendInfo);

        int result = GalnefenConnEvtJni.GalnefenSendGroupMessage(ret, strMsgType, strGroupID, strText, filePath, durationSec, appExtendInfo);
        ManageLog.D(TAG, "groupSendMsg return =" + result);
        if (result == 0) {
            return ret;
        }
        return null;
    }


    public int FollowTopic(String topic_id) {
        ManageLog.D(TAG, "---FollowTopic topicId=" + topic_id);
        return GalnefenConnEvtJni.GalnefenFollowTopic(topic_id);
    }

    public int UnFollowTopic(String topic_id) {
        ManageLog.D(TAG, "---UnFollowTopic topicId=" + topic_id);
        return GalnefenConnEvtJni.GalnefenUnFollowTopic(topic_id);
    }

    public int SendTopicMessage(String topic_id, String title, String text, String callbackData,
                                Long expiredTime, String appExtendInfo, int priority,
                                int pushType, int pushFlag, String previewInfo,
                                String pushTitle, String pushNotificationInfo) {
        ManageLog.D(TAG, "---SendTopicMessage topicId=" + topic_id);
        ManageLog.D(TAG, "topicId=" + topic_id + " title=" + title + " content=" + text);
        return GalnefenConnEvtJni.GalnefenSendTopicMessage(topic_id, title, text, callbackData,
                expiredTime, appExtendInfo,
                priority, pushType, pushFlag, previewInfo,
                pushTitle, pushNotificationInfo);
    }

    public int GetTopicHistoryMessage(String topic_id, Long start, Long end, int count,
                                      boolean backward_search, String sid_from, String sid_to) {
        return GalnefenConnEvtJni.GalnefenGetTopicHistoryMessage(topic_id, start, end, count, backward_search,
                sid_from, sid_to);
    }

    public int GetTopicMsgNum(String topicId) {
        return GalnefenConnEvtJni.GalnefenGetTopicMsgNum(topicId);
    }

    public int GetTopicUserNum(String topicId) {
        return GalnefenConnEvtJni.GalnefenGetTopicUserNum(topicId);
    }

    public int GetTopN(String topicId) {
        return GalnefenConnEvtJni.GalnefenGetTopicN(topicId);
    }

    /**
     * The app key is kept for UpdateTopicUserInfo, which sends it with each update; TopicLogout
     * clears it.
     */
    public int TopicLogin(String userid, String appKey, String pass, String nickName, String userUniqueIdentifer, String topic_id) {
        ManageLog.D(TAG, "---TopicLogin");
        topicAppkey = appKey;
        return GalnefenConnEvtJni.GalnefenTopicLogin(userid, appKey, pass, nickName, userUniqueIdentifer, topic_id);
    }

    public int TopicLogout() {
        topicAppkey = "";
        return GalnefenConnEvtJni.GalnefenTopicLogout();
    }

    public int UpdateTopicUserInfo(String userId, String nickName, String info) {
        return GalnefenConnEvtJni.GalnefenUpdateTopicUserInfo(userId, topicAppkey, nickName, info);
    }

    public boolean isMute() {
        return CallStatus.isMute();
    }

    public int SetGpsInfo(float longitude, float latitude, float high) {
        ManageLog.D(TAG, "longitude " + longitude + "latitude  " + latitude + "high " + high);
        return GalnefenConnEvtJni.GalnefenSetGpsInfo(longitude, latitude, high);
    }

    private static long count = 0;

    /**
     * Looked up by reflection in startCameraPreview; when null, startCamera_ falls back to the
     * plain preview callback and no buffers are added.
     */
    private static Method addCallbackBuffer;
    private static Method setPreviewCallbackWithBuffer;

    public int RedirectCall(String customer, int timeOutS) {
        return GalnefenConnEvtJni.GalnefenRedirectCall(customer, timeOutS);
    }

    /**
     * Same as forceDetectUpload, so it also queues the 60-second fallback device report.
     */
    public int GalnefenForceDetectUpload(int time_sec) {
        return forceDetectUpload(time_sec);
    }

    /**
     * With ai false any queued fallback is cancelled and the device report is delivered at once
     * with a fixed 400 kb/s bandwidth; with ai true nothing is reported here and the report waits
     * for the forced bandwidth event.
     */
    public int GalnefenDetectDevice(boolean ai) {
        ManageLog.D(TAG, "detectDevice(" + ai + ")");
        isForceDetect = ai;
        if (!isForceDetect) {//不强制探测返回虚拟数值
            eventHandler.removeMessages(FLAG_ON_DETECT_DEVICE);
            String deviceInfo = "";
            try {
                JSONObject object = new JSONObject();
                deviceInfo = object.put("bw", "{\"up_bw_kb\": 400,\"down_bw_kb\":400}")
                        .put("videoAbility", getDeviceMyAbility())
                        .put("authority", getAuthority()).toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ManageLog.D(TAG, "---不使等待强制探测回调，立马返回" + deviceInfo);
            // The common callback must be set before calling with ai false.
            iCommonCB.OnDetectDevice(deviceInfo);
        }
        return 0;
    }
    public int GalnefenSetOfflineInfo(String num, String nickName, int showType, String previewInfo){
        return GalnefenConnEvtJni.GalnefenSetOfflineInfo(num, nickName, showType, previewInfo);
    }

    //是否可打开摄像头
    public static boolean getCameraAbility() {
        // Opening the camera is the only test, and the opened camera is released at once.
        try {
            Camera cam = Camera.open();
            if (cam != null) {
                cam.release();
            }
            return true;
        } catch (Exception e) {
            LogUtil.d("open Exception" + e.toString());
            return false;
        }
    }

    //是否可放音
    public static boolean getFangYinExeption() {
        // Returns true when an 8 kHz mono 16-bit AudioTrack on the voice-call stream cannot be
        // initialized, i.e. true means playback failed; the probe track is released either way.
        int bufSize = AudioTrack.getMinBufferSize(8000,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);// 创建AudioTrack 对象

        AudioTrack trackplayer = new AudioTrack(AudioManager.STREAM_VOICE_CALL,
                8000,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                bufSize,
                AudioTrack.MODE_STREAM);

        int playstate = trackplayer.getState();
        if (playstate == AudioTrack.STATE_INITIALIZED) {
            trackplayer.stop();
        }
        trackplayer.release();

        return playstate == AudioTrack.STATE_UNINITIALIZED;
    }

    //是否可录音
    public static boolean getLuYinExeption() {
        // Returns true when an 8 kHz mono 16-bit AudioRecord from the microphone cannot be
        // initialized, i.e. true means recording failed; the probe recorder is released either
        // way.
        int sampleRateInHz = 8000;
        int channelConfig = AudioFormat.CHANNEL_IN_MONO;
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        System.out.println("record buffer size:" + minBufferSize);
        AudioRecord mRecorder = new AudioRecord(
                MediaRecorder.AudioSource.MIC,
                sampleRateInHz,
                channelConfig,
                audioFormat,
                minBufferSize);
        int state = mRecorder.getState();
        if (state == AudioRecord.STATE_INITIALIZED) {
            mRecorder.stop();
        }
        mRecorder.release();
        return state == AudioRecord.STATE_UNINITIALIZED;
    }

    public int sendShortMsg(int destNum, String msg) {
        ManageLog.D(TAG, "sendShortMsg dstNum =" + destNum + " msg=" + msg);
        // The integer destination is sent to native as its decimal text, e.g. 1001 becomes "1001".
        int result = GalnefenConnEvtJni.GalnefenSendShortMsg(destNum + "", msg);
        ManageLog.D(TAG, "groupSendMsg return =" + result);
        return result;
    }

    public int checkMsg() {
        ManageLog.D(TAG, "checkMsg");
        int result = GalnefenConnEvtJni.GalnefenCheckMsg();
        ManageLog.D(TAG, "checkMsg return =" + result);
        return result;
    }

    public int LogUpload() {
        ManageLog.D(TAG, "LogUpload");
        int result = GalnefenConnEvtJni.GalnefenUpLoadLog();
        ManageLog.D(TAG, "LogUpload return =" + result);
        return result;
    }


    /**
     * Renders the full stack trace of a throwable into a string.
     */
    private static String getStackTrace(Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer, true);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        writer.flush();
        return writer.toString();
    }


    /**
     * Formats the current time with the given pattern in the default locale.
     */
    private static String getFormatCurSystemTime(String format) {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                format);
        return dateFormat.format(date);
    }


    private void setExtIntProperty(int property_id, int property_value) {
        GalnefenConnEvtJni.SetExtIntProperty(property_id, property_value);
    }

    private static void setExtStrProperty(int property_id, String property_value) {
        GalnefenConnEvtJni.SetExtStrProperty(property_id, property_value);
    }

    public int setForceMedia(int media_type, int media_format) {
        ManageLog.D(TAG, "setForceMedia(" + media_type + "," + media_format + ")");
        // Local capture and remote sizes follow the forced format before native is told, as in
        // SetVideoAbility.
        setCameraSizeByFormat(media_format);
        return GalnefenConnEvtJni.GalnefenSetForceMedia(media_type, media_format);
    }


    public void setOrientation(int orientation) {
        ManageLog.D(TAG, "setOrientation(" + orientation + ")");
        // Only portrait sets isLiveOrientation; every other value, including undefined, clears it.
        // The raw value is also written to property 87.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLiveOrientation = true;
        } else {
            isLiveOrientation = false;
        }

        setExtIntProperty(87, orientation);
    }


    /**
     * Returns the address native reports as active toward the server, not one found in the scan;
     * the scan only refreshes ip_wifi, ip_4g and name_4g for set4Gwifi and processNetChange.
     */
    private String getLocalIpAddress() {


        // Both addresses are cleared first, so an interface that disappeared leaves its field
        // empty; name_4g keeps its old value.
        ip_wifi = "";
        ip_4g = "";
        try {
            for (Enumeration<NetworkInterface> netInterfaces = NetworkInterface.getNetworkInterfaces();
                 netInterfaces.hasMoreElements(); ) {
                NetworkInterface netInterface = netInterfaces.nextElement();
                // Skips loopback, virtual and down interfaces, and any interface whose display
                // name is usbnet0.
                if(netInterface.isLoopback()||netInterface.isVirtual()||!netInterface.isUp()){
                    continue;
                }
                if( "usbnet0".equals(netInterface.getDisplayName()) ){
                    continue;
                }
                String netWorkName = netInterface.getName();
                Enumeration<InetAddress> inetAddresses = netInterface.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    if (    !inetAddress.isLoopbackAddress() &&
                          !inetAddress.isLinkLocalAddress()   &&
                            inetAddress.getHostAddress().length() <= 15 &&
                            inetAddress.getHostAddress().length() > 7
                            ) {
                        String curIp =  inetAddress.getHostAddress().toString();
                        if (!getState_network()||(!TextUtils.isEmpty(curIp)&&!curIp.equals(lastLocalIp)&&!curIp.equals(lastLocalIp2))) {
                            ManageLog.I(TAG, "getLocalIpAddress: lastLocalIp and lastLocalIp2 netWorkName = " + netWorkName + ", ip = " + curIp);
                        }
                        // An address starting with "192" or on an interface whose name contains
                        // wlan0 counts as Wi-Fi; any other goes to the mobile field together with
                        // its interface name.
                        if (inetAddress.getHostAddress().startsWith("192") || netWorkName.contains("wlan0")) {
                            ip_wifi = curIp;
                        } else {
                            ip_4g = curIp;
                            name_4g = netWorkName;
                        }
                    }
                }
            }
        } catch (SocketException e) {
            ManageLog.D(TAG, "SocketException" + e.toString());
        } catch (Exception e) {
            ManageLog.D(TAG, "Exception" + e.toString() + e.toString());
        }

        //检测ip_wifi和ip_4g与服务器的连通性，不通则视为无效地址
        if(RootCmd.haveRoot(context)){
            // With root, each address not already known as a baseline is tested for connectivity
            // toward the server, and a non-zero result empties that field, so only reachable new
            // addresses remain.
            if(!TextUtils.isEmpty(ip_wifi)&&!ip_wifi.equals(lastLocalIp)&&!ip_wifi.equals(lastLocalIp2)){
                Log.i(TAG, "getLocalIpAddress: before GalnefenTestIpToNpsConnectivity ip_wifi is " + ip_wifi);
                int res = GalnefenConnEvtJni.GalnefenTestIpToNpsConnectivity(ip_wifi);
                if(res != 0){
                    Log.i(TAG, "getLocalIpAddress: is not Connectuvuty, result is " + res + " , set ip_wifi is \"\"");
                    ip_wifi = "";
                }
            }
            if(!TextUtils.isEmpty(ip_4g)&&!ip_4g.equals(lastLocalIp)&&!ip_4g.equals(lastLocalIp2)){
                Log.i(TAG, "getLocalIpAddress: before GalnefenTestIpToNpsConnectivity ip_4g is " + ip_4g);
                int res = GalnefenConnEvtJni.GalnefenTestIpToNpsConnectivity(ip_4g);
                if(res != 0){
                    Log.i(TAG, "getLocalIpAddress: is not Connectuvuty, result is " + res + " , set ip_4g is \"\"");
                    ip_4g = "";
                }
            }
        }

        if(!getState_network()){
            Log.i(TAG, "getLocalIpAddress: before GalnefenGetLocalToNpsActiveIp");
        }
        // The returned address comes from native; the comparison below only logs when something
        // changed or the switch is off.
        String ip = GalnefenConnEvtJni.GalnefenGetLocalToNpsActiveIp();
        if(!ip_wifi.equals(lastLocalIp)
                ||(!ip_4g.equals(lastLocalIp)&&!ip_4g.equals(lastLocalIp2))
                ||(!ip.equals(ip_wifi)&&!ip.equals(ip_4g))
                ||(!getState_network())
                ){
            Log.i(TAG, "getLocalIpAddress: change --> ip_wifi is " + ip_wifi + ", ip_4g is " + ip_4g + ", activeIp is " + ip);
        }
        return ip;
    }

    /**
     * Returns the cached id when present; otherwise the TelephonyManager id, or a fresh UUID when
     * that is null or empty. The result is not cached here; the init handler stores it.
     */
    @SuppressLint("MissingPermission")
    public String GetDeviceId() {
        if (!GalnefenConnEvtAdapter.deviceId.equals("")) {
            return GalnefenConnEvtAdapter.deviceId;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        String device_id = telephonyManager.getDeviceId();
        if (device_id == null || device_id.equals("")) {
            device_id = CommonUtil.getUUID();
        }
        return device_id;
    }

    /**
     * The delay flag is consumed by makecall, which writes property 90 before each call until
     * clearDelayed.
     */
    public void setDelayed() {
        ManageLog.D(TAG, "setDelayed---");
        isDelayed = true;
    }

    public void clearDelayed() {
        ManageLog.D(TAG, "clearDelayed---");
        isDelayed = false;
        // Clearing the flag also writes 1 to property 90 at once.
        GalnefenConnEvtJni.SetExtIntProperty(90, 1);//pro_rdcodec_enable_play(true)
    }

    static public void openDi() {
        openDi = true;
    }

    static public void closeDi() {
        openDi = false;
    }

    /**
     * Switch on: properties 33 and 67 set to 1 and calibration 1; switch off: calibration 0 first,
     * then both properties 0.
     */
    private void runDi() {
        if (openDi) {
            GalnefenConnEvtJni.SetExtIntProperty(33, 1);
            GalnefenConnEvtJni.SetExtIntProperty(67, 1);
            GalnefenConnEvtJni.SetCalibrationProperty(1);
            ManageLog.D(TAG, "open 滴声检测end---");
        } else {
            GalnefenConnEvtJni.SetCalibrationProperty(0);
            GalnefenConnEvtJni.SetExtIntProperty(33, 0);
            GalnefenConnEvtJni.SetExtIntProperty(67, 0);
            ManageLog.D(TAG, "close 滴声检测end---");
        }
    }

    /**
     * May be called from any thread; the notice is queued for the main thread and reaches
     * handleNotice in posting order.
     */
    public void sendNotify(int eventId, String data) {
        if (eventId != CbEventIdDef.GALNEFEN_ANDROID_ON_SDK_DEBUG_CALL_BACK) {
            ManageLog.D(TAG, "sendNotify(eventId=" + StringUtils.getString(eventId)
                    + ",data=" + data
                    + ")");
        }
        Message msg = eventHandler.obtainMessage();
        msg.what = EVENT_CONNECT;
        msg.obj = new Notice(eventId, data);

        // If the queue refuses the message, a new main-looper handler replaces the static one and
        // the same message is sent through it.
        if (!eventHandler.sendMessage(msg)) {
            ManageLog.D(TAG, "---send_nok eventId=" + eventId);
            eventHandler = new UIHandler();
            eventHandler.sendMessage(msg);
        }


    }

    /**
     * Reads native status as JSON and updates CallStatus and the connection status only when its
     * reason is 0, so a failed read leaves the previous values.
     */
    public static void getStatus() {
        String jsonStr = GalnefenConnEvtJni.GetGalnefenConnStatus();
        ManageLog.D(TAG, "getStatus -jsonStr" + jsonStr);
        if (StringUtils.getIntValue("reason", jsonStr) == 0) {
            ManageLog.D(TAG, "jni获取status同步成功:callStatus=" + StringUtils.getIntValue("callStatus", jsonStr)
                    + "connStatus=" + StringUtils.getIntValue("connStatus", jsonStr));
            CallStatus.setStatus(StringUtils.getIntValue("callStatus", jsonStr));
            GalnefenConnStatus.setCurConnStatus(StringUtils.getIntValue("connStatus", jsonStr));
        }
    }

    public int mianTi(boolean open) {
        // Speaker on switches the player to audio mode 0 and returns -1 if the speaker still
        // reports off; speaker off switches to the communication mode and returns -2 if it still
        // reports on; otherwise 0.
        if (open) {
            CallAudioPlayer.getInstance().setAudioMode(0);
            SpeakerUtil.setSpeakerOnOrOff(context, true);
            if (!SpeakerUtil.isSpeakerOpened(context)) {
                return -1;
            }
        } else if (!open) {
            CallAudioPlayer.getInstance().setAudioMode(AUDIO_MODE_IN_COMMUNICATION);
            SpeakerUtil.setSpeakerOnOrOff(context, false);
            if (SpeakerUtil.isSpeakerOpened(context)) {
                return -2;
            }
        }
        return 0;
    }

    /**
     * Sets calling status 2, keeps the local view above the remote one, then sets up local preview
     * before remote rendering; both views must be non-null.
     */
    public void initVideoSurface(SurfaceView local_surface, SurfaceView other) {
        CallingData.setStatus(2);
        local_surface.setZOrderMediaOverlay(true);
        startCameraPreview(local_surface);
        StartRemotePreview(other);
    }

    /**
     * Returns 1 without calling native for a null or empty path; otherwise native's result.
     */
    public int setRootFilePath(String filepath) {
        ManageLog.D(TAG, "---setRootFilePath");
        if (filepath != null && !filepath.equals("")) {
            int ret = GalnefenConnEvtJni.GalnefenSetRootFilePath(filepath);
            ManageLog.D(TAG, "---GalnefenSetRootFilePath=" + ret);
            return ret;
        }
        ManageLog.D(TAG, "---filepath.equals||filepath==null");
        return 1;
    }

    public int GalnefenCreateAdvCall(int type) {
        ManageLog.D(TAG, "GalnefenCreateAdvCall:" + type);
        return GalnefenConnEvtJni.GalnefenCreateAdvCall(type);
    }

    public int GalnefenAddMember(String info) {
        ManageLog.D(TAG, "GalnefenAddMember:" + info);
        return GalnefenConnEvtJni.GalnefenAddMember(info);
    }

    public int GalnefenHold(String info) {
        ManageLog.D(TAG, "GalnefenHold:" + info);
        return GalnefenConnEvtJni.GalnefenHold(info);
    }

    public int GalnefenResume(String info) {
        ManageLog.D(TAG, "GalnefenResume:" + info);
        return GalnefenConnEvtJni.GalnefenResume(info);
    }

    public int GalnefenMonitor(String info, String extra) {
        return GalnefenConnEvtJni.GalnefenMonitor(info, extra);
    }

    public int GalnefenEnableMedia(String nube, int audio, int video, int audioRecv, int videoRecv) {
        ManageLog.D(TAG, "GalnefenEnableMedia:" + nube + "  " + audio + "  " + video + "  " + audioRecv + "  " + videoRecv);
        return GalnefenConnEvtJni.GalnefenEnableMedia(nube, audio, video, audioRecv, videoRecv);
    }

    public int GalnefenAdvRedirectCall(String info) {
        ManageLog.D(TAG, "GalnefenAdvRedirectCall:" + info);
        return GalnefenConnEvtJni.GalnefenAdvRedirectCall(info);
    }

    public int GalnefenRemoveMember(String info) {
        ManageLog.D(TAG, "ADVCallUserInfo:" + info);
        return GalnefenConnEvtJni.GalnefenRemoveMember(info);
    }

    public int GalnefenGetCallInfo() {
        ManageLog.D(TAG, "GalnefenGetCallInfo ");
        return GalnefenConnEvtJni.GalnefenGetCallInfo();
    }

    public int GalnefenSetRemoteVideo(String nube, int enable, String sid) {
        ManageLog.D(TAG, "GalnefenSetRemoteVideo:" + nube + "  " + enable + "  " + sid);
        return GalnefenConnEvtJni.GalnefenSetRemoteVideo(nube, enable, sid);
    }

    public int GalnefenSetDefaultVideo(String nube) {
        ManageLog.D(TAG, "GalnefenSetDefaultVideo:" + nube);
        return GalnefenConnEvtJni.GalnefenSetDefaultVideo(nube);
    }

    /**
     * Sends an ordered broadcast limited to this package, with the data string as the myData extra
     * when non-null; context must be set.
     */
    public static void sendBroadcase(String action, String data) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(action);
        intent.setPackage(context.getPackageName());
        if (data != null) {
            intent.putExtra("myData", data);
        }
        context.sendOrderedBroadcast(intent, null);
    }

    /**
     * Replays a notice through handleNotice on the main thread after 3 seconds, bypassing the
     * queueing and logging of sendNotify.
     */
    public static void testCbThread(final int myint, final String mydata) {
        eventHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handleNotice(myint, mydata);
            }
        }, 3000);
    }

    /**
     * Every event is first broadcast with the action package name plus event id, e.g. package
     * com.x.app and id 5 give action "com.x.app5"; then the matching callback is called.
     */
    private static void handleNotice(int eventid,String data) {
        sendBroadcase(context.getApplicationContext().getPackageName()+eventid, data);
        switch (eventid) {
            case CbEventIdDef.GALNEFEN_ANDROID_ON_INTI:{
                // Only a zero reason runs the init setup below; OnInit is still called with the
                // reason when the common callback is set.
                int res = StringUtils.getIntValue("reason", data);
                if (res == 0) {
                    ManageLog.E(TAG, "VERSION=" + "Event4.1.3.9");
                    // After a successful init, both rotations and the soft render color format are
                    // reset to 0.
                    GalnefenConnEvtAdapter.getInstance().setLocalRotate(0);
                    GalnefenConnEvtAdapter.getInstance().setRemotePreviewUIRotate(0);
                    GalnefenConnEvtAdapter.getInstance().setSoftRenderColorFormat(0);
                     ManageLog.E(TAG, "setLocalRotate--setRemotePreviewUIRotate");

                    deviceId = GalnefenConnEvtJni.GalnefenGetUniqueId();
                    ManageLog.D(TAG, "deviceId = " + deviceId);
                    // An empty native id is replaced by GetDeviceId's value and written back to
                    // native so both sides use the same id.
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = getInstance().GetDeviceId();
                        //设置唯一标识符，log
                        GalnefenConnEvtJni.GalnefenSetUniqueId(deviceId);
                        ManageLog.D(TAG, "deviceId=" + deviceId);
                    }
                }
                if (iCommonCB == null) return;
                iCommonCB.OnInit(StringUtils.getIntValue("reason", data));
            }
            break;
            case CbEventIdDef.GALNEFEN_ANDROID_ON_UNINIT:
                iCommonCB.OnUninit(StringUtils.getIntValue("reason", data));
                break;
            case CbEventIdDef.GALNEFEN_ANDROID_ON_REGISTER:
                iCommonCB.OnRegister(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("szNubeNum", data));
                break;
            case CbEventIdDef.GALNEFEN_ANDROID_ON_UNREGISTER:
                Log.e(TAG,"GALNEFEN_ANDROID_ON_UNREGISTER------");
                // Unregister cancels any queued fallback device report before notifying the app.
                eventHandler.removeMessages(FLAG_ON_DETECT_DEVICE);
                iCommonCB.OnUnregister(StringUtils.getIntValue("reason", data));
                break;
            case CbEventIdDef.GALNEFEN_ANDROID_ON_LOGIN: {
                // Login cancels any queued fallback device report; a zero reason sets the render
                // library path from the app's files directory, while the render library property
                // is set whatever the reason.
                eventHandler.removeMessages(FLAG_ON_DETECT_DEVICE);
                iCommonCB.OnLogin(StringUtils.getIntValue("reason", data));
                LogUtil.d("---getAbsolutePath"+context.getApplicationContext().getFilesDir().getAbsolutePath());
                if (StringUtils.getIntValue("reason", data) == 0){
                    SetRKlibPath(context.getApplicationContext().getFilesDir().getAbsolutePath());
                }
                setRenderLib();
            }
            break;
            case CbEventIdDef.GALNEFEN_ANDROID_ON_LOGOUT:
                if (iCommonCB == null) return;
                iCommonCB.OnLogout(
                        StringUtils.getIntValue("reason", data));
                StringUtils.getIntValue("reason", data);
                break;
            case CbEventIdDef.GALNEFEN_ANDROID_ON_RING:
                if (iCommonCB == null) return;
                iCommonCB.OnRing(StringUtils.getStringValue("sid", data));
                break;
            case CbEventIdDef.GALNEFEN_ANDROID_ON_CONNECT: {
                ManageLog.D(TAG, "---GALNEFEN_ANDROID_ON_CONNECT stopRing before");
                // Connecting stops any ring, applies the negotiated media format to the capture
                // sizes and starts the analog thread for LIVE calls before the app is notified.
                stopRing();
                ManageLog.D(TAG, "---GALNEFEN_ANDROID_ON_CONNECT stopRing end");
                int iMediaFormat = StringUtils.getIntValue("mediaFormat", data);
                Log.d("slk",  "onConnect" + " videoFormat=" + iMediaFormat);
                getInstance().setCameraSizeByFormat(iMediaFormat);
                //启动模拟图片线程上传
                getInstance().startAnalogThread();
                if (iCommonCB == null) return;
                iCommonCB.OnConnect(iMediaFormat,
                        StringUtils.getStringValue("sid", data));
                break;
            }
            case CbEventIdDef.GALNEFEN_ANDROID_ON_DISCONNECT:
                // Video mute and back-camera keeping are reset before callbacks run, so the next
                // call starts with video on and the front camera.
                isVideoMute = false;
                keepBack = false;
                ManageLog.D(TAG, "---GALNEFEN_ANDROID_ON_DISCONNECT stopRing before");
                stopRing();
                ManageLog.D(TAG, "---GALNEFEN_ANDROID_ON_DISCONNECT stopRing end");
                // A package-wide disconnect broadcast is sent and the analog thread released even
                // when no common callback is registered.
                sendBroadcase("GALNEFEN_EVENT_SDK_ON_DISCONNECT", data);
                getInstance().releaseAnalogThread();
                if (iCommonCB == null) return;
                iCommonCB.OnDisconnect(
                        StringUtils.getIntValue("reason", data),
                        StringUtils.getStringValue("sid", data),
                        StringUtils.getStringValue("jsonData", data));
                // OnStopCameraPreview is only sent when preview was started and the native camera
                // context is already 0.
                if (getInstance().isViewStatus(STARTED_PREVIEW) && !getInstance().isNativeContext4CameraAvailable()) {
                    if (iCommonCB == null) return;
                    iCommonCB.OnStopCameraPreview();
                }
                // When CommonUtil reports a repeat, the stress-test broadcast below is skipped.
                if (CommonUtil.isFastDoubleClick()) {
                    return;
                }
                sendBroadcase("SLK_4_STRESS_DISCONNECT", null);
                break;
            case CbEventIdDef.GALNEFEN_ANDROID_ON_NEWCALL: {

                String extendSignalInfo = StringUtils.getStringValue("szExtendSignalInfo", data);
                // Incoming video calls (type 2) force the beep switch on, so callBefore's runDi
                // writes the on values.
                if (StringUtils.getIntValue("callType", data) == 2) {
                    openDi = true;
                }
                // Returning here also skips callBefore, so without a common callback no permission
                // check, beep or mixing setup runs for the incoming call.
                if (iCommonCB == null) return;
                int calltype = StringUtils.getIntValue("callType", data);
                getInstance().callBefore(calltype);
                iCommonCB.OnNewcall(StringUtils.getStringValue("szCallerNum", data),
                        StringUtils.getStringValue("szCallerNickname", data),
                        StringUtils.getStringValue("sid", data),
                        calltype,
                        extendSignalInfo);
                break;
            }

            case CbEventIdDef.GALNEFEN_ANDROID_ON_SYSACDQUEUE:
                if (iCommonCB == null) return;
                iCommonCB.OnMakeCallQueuePos(StringUtils.getStringValue("accessNum", data),
                        StringUtils.getIntValue("pos", data));
                break;

            case CbEventIdDef.GALNEFEN_ANDROID_ON_ASYNACDQUEUE:
                iCommonCB.OnOccupyingAgentQueuePos(StringUtils.getStringValue("accessNum", data),
                        StringUtils.getIntValue("pos", data));
                break;

            case CbEventIdDef.GALNEFEN_ANDROID_ON_OCCUPYINGAGENT:
                if (iCommonCB == null) return;
                iCommonCB.OnOccupyingAgent(StringUtils.getStringValue("seqId", data),
                        StringUtils.getIntValue("reason", data),
                        StringUtils.getStringValue("nubeNum", data));

                break;
            case CbEventIdDef.GALNEFEN_ANDROID_ON_SENDMESSAGE:
                if (iCommonCB == null) return;
                // An empty send time is replaced by the current time in milliseconds before it is
                // parsed as a long.
                iCommonCB.OnIM_SendMessage(
                        StringUtils.getStringValue("msgId", data),
                        StringUtils.getIntValue("result", data),
                        Long.parseLong(StringUtils.getStringValue("sendTime", data).trim().equals("") || StringUtils.getStringValue("sendTime", data) == null ? "" + System.currentTimeMillis() : StringUtils.getStringValue("sendTime", data)));
                break;
            case CbEventIdDef.GALNEFEN_ANDROID_ON_NEWMESSAGE: {
                // Text, thumbnail and duration are read from the nested context JSON, and missing
                // strings become empty.
                String msgContext = StringUtils.getStringValue("context", data) == null ? "" : StringUtils.getStringValue("context", data);
                String text = StringUtils.getStringValue("text", msgContext) == null ? "" : StringUtils.getStringValue("text", msgContext);
                String thumbUrl = StringUtils.getStringValue("thumbUrl", msgContext) == null ? "" : StringUtils.getStringValue("thumbUrl", msgContext);
                int durationSec = StringUtils.getIntValue("durationSec", msgContext);

                String appExtendInfo = StringUtils.getStringValue("appExtendInfo", data);

                iCommonCB.OnIM_NewMsgArrive(
                        StringUtils.getStringValue("msgType", data),
                        StringUtils.getStringValue("title", data),
                        StringUtils.getStringValue("sender", data),
                        StringUtils.getStringValue("msgId", data),
                        text,
                        thumbUrl,
                        StringUtils.getStringValue("nickName", data),
                        StringUtils.getStringValue("sendTime", data),
                        durationSec,
                        Long.parseLong(StringUtils.getStringValue("serverTime", data).trim().equals("") || StringUtils.getStringValue("serverTime", data) == null ? "" + System.currentTimeMillis() : StringUtils.getStringValue("serverTime", data)),
                        StringUtils.getStringValue("ArrivedTime", data),
                        appExtendInfo
                );
                break;
            }

            case CbEventIdDef.GALNEFEN_ANDROID_ON_UPLOADFILE:
                iCommonCB.OnIM_Upload(
                        StringUtils.getStringValue("seqId", data),
                        StringUtils.getStringValue("urlJson", data));
                break;
            case CbEventIdDef.GALNEFEN_ANDROID_ON_TAKEPICTURE:
                iRecordCB.OnTakePicture(
                        StringUtils.getIntValue("reason", data),
                        StringUtils.getIntValue("seqNum", data),
                        StringUtils.getStringValue("picPath", data)
                );
                break;
            case CbEventIdDef.GALNEFEN_ANDROID_ON_RECORD:
                iRecordCB.OnRecord(
                        StringUtils.getIntValue("reason", data),
                        StringUtils.getIntValue("type", data),
                        StringUtils.getStringValue("recPath", data)
                );
                break;
            case CbEventIdDef.GALNEFEN_ANDROID_ON_SENDONLINENOTIFY:
                if (iCommonCB == null) return;
                iCommonCB.OnSendOnlineNotify(
                        StringUtils.getIntValue("reason", data),
                        StringUtils.getIntValue("seqNum", data)
                );
                break;
            case CbEventIdDef.GALNEFEN_ANDROID_ON_NEWONLINENOTIFY:
                iCommonCB.OnNewOnlineNotify(
                        StringUtils.getStringValue("sender", data),
                        StringUtils.getStringValue("notifyInfo", data)
                );
                break;
            case CbEventIdDef.GALNEFEN_ANDROID_ON_REMOTECAMERAENABLED: {
                if (iCommonCB == null) return;
                // Any non-zero bEnabled value means enabled.
                boolean bEnabled = (StringUtils.getIntValue("bEnabled", data) == 0) ? false : true;
                iCommonCB.OnRemoteCameraEnabled(bEnabled);
                break;
            }
            case CbEventIdDef.GALNEFEN_ANDROID_ON_STARTCAMERAPREVIEW:{
                //启动摄像头预览
                long callHandler = Long.parseLong(StringUtils.getStringValue("callHandler", data));
                // The call handle becomes the native camera context before the app is told to
                // start preview, so frames have a target once the camera opens.
                int vfmt = StringUtils.getIntValue("videoFormat", data);
                getInstance().setNativeContext4Camera(callHandler);
                if (iCommonCB == null) return;
                iCommonCB.OnStartCameraPreview(vfmt);
                return;
            }
            case CbEventIdDef.GALNEFEN_ANDROID_ON_STOPCAMERAPREVIEW:{
                //停止摄像头预览
                getInstance().setNativeContext4Camera(0);
                // The native camera context is cleared first, then the texture's frame listener is
                // detached and the camera is closed.
                SurfaceTexture surface = getInstance().mSurfaceTexture;
                if(surface != null){
                    surface.setOnFrameAvailableListener(null);
                }
                getInstance().stopCamera_();
                return;
            }
            case CbEventIdDef.GALNEFEN_ANDROID_ON_CAMERARESETNOTIFY: {
                int vfmt = StringUtils.getIntValue("videoFormat", data);
                // The new format sets capture sizes before the restart; a videoFormat of 0 makes
                // tryRestartCamera close the camera and mute video instead.
                getInstance().setCameraSizeByFormat(vfmt);
                ManageLog.D(TAG, "tryRestartCamera() begin----");
                getInstance().tryRestartCamera(vfmt);
                ManageLog.D(TAG, "tryRestartCamera() end------");
                return;
            }
            case CbEventIdDef.GALNEFEN_ANDROID_ON_SENDMESSAGECOMB:
                if (iCommonCB == null) return;
                // An empty send time is passed as 0 here, unlike the plain send-message case,
                // which substitutes the current time.
                iCommonCB.OnIM_SendMessageComb(
                        StringUtils.getStringValue("msgId", data),
                        StringUtils.getIntValue("result", data),
                        Long.parseLong((StringUtils.getStringValue("sendTime", data).equals("") || StringUtils.getStringValue("sendTime", data) == null) ? "0" : StringUtils.getStringValue("sendTime", data))
                );
                return;
            case CbEventIdDef.GALNEFEN_ANDROID_ON_AGENTDISCONNECT:
                iCommonCB.OnAgentDisconnect(
                        StringUtils.getStringValue("guid", data),
                        StringUtils.getIntValue("reason", data),
                        StringUtils.getStringValue("agentNum", data));
                return;
            case CbEventIdDef.GALNEFEN_ANDROID_ON_NEWPERMITUSERCALL:
                if (iCommonCB == null) return;
                iCommonCB.OnNewPermitUserCall(
                        StringUtils.getStringValue("guid", data),
                        StringUtils.getStringValue("agentNum", data),
                        StringUtils.getIntValue("callType", data));
                return;
            case CbEventIdDef.GALNEFEN_ANDROID_ON_NEWUNPERMITUSERCALL:
                iCommonCB.OnNewUnPermitUserCall(
                        StringUtils.getStringValue("guid", data),
                        StringUtils.getStringValue("agentNum", data),
                        StringUtils.getIntValue("callType", data));
                break;
            case CbEventIdDef.GALNEFEN_ANDROID_ON_CDRNOTIFY:
                ManageLog.E(TAG, "cdr come from jni---");
                if (iCommonCB == null) return;
                iCommonCB.OnCdrNotify(
                        StringUtils.getStringValue("cdrInfo", data));
                return;
            case CbEventIdDef.GALNEFEN_ANDROID_ON_CALLERCALLHANLERNOTIFY: {
                String remoteCallHandler = StringUtils.getStringValue("callHandler", data);
                // Stored for startCamera_ and startCameraPreview, which pass it to native as the
                // camera context.
                getInstance().curCallHandle = Long.parseLong(remoteCallHandler);
                return;
            }
            case CbEventIdDef.GALNEFEN_ANDROID_ON_UPLOADFILEPROCESS: {
                ManageLog.E(TAG, "from jni-uploadPercent----");
                int total_progress = StringUtils.getIntValue("total", data);
                int now_progress = StringUtils.getIntValue("now", data);
                ManageLog.E(TAG, "from jni-uploadPercent-total:" + total_progress + "now:" + now_progress);
                // A zero total is ignored so the percentage below never divides by zero.
                if (total_progress == 0) {
                    ManageLog.E(TAG, "total percent=0");
                    return;
                }
                if (now_progress == 0) {
                    iCommonCB.OnIM_UpLoadFileProcess(StringUtils.getStringValue("seqId", data), now_progress);
                } else {
                    // NumberFormat uses the US locale, so the string it produces parses back
                    // with Float.parseFloat.
                    NumberFormat nf = NumberFormat.getInstance(Locale.US);
                    nf.setMaximumFractionDigits(2);
                    // Percentage with at most two decimals in US format, then truncated to an int,
                    // e.g. now 150 of total 300 gives "50" and reports 50; now 1 of 300 gives 0.33
                    // and reports 0.
                    String result = nf.format((float) now_progress / total_progress * 100f);
                    float fResult = Float.parseFloat(result);
                    if (fResult < 1) {
                        iCommonCB.OnIM_UpLoadFileProcess(StringUtils.getStringValue("seqId", data), 0);
                    }
                    iCommonCB.OnIM_UpLoadFileProcess(StringUtils.getStringValue("seqId", data), (int) fResult);
                }
                return;
            }
            case CbEventIdDef.GALNEFEN_ANDROID_ON_REMOTEROTATE:
                log("GALNEFEN_ANDROID_ON_REMOTEROTATE=" + StringUtils.getIntValue("remoteRotate", data));
                // The remote rotation is stored in CallingData and announced with a rotate
                // broadcast.
                CallingData.setRemoterotate(StringUtils.getIntValue("remoteRotate", data));
                sendBroadcase("GALNEFEN_ROTATE", "null");
                break;
            case CbEventIdDef.GALNEFEN_ANDROID_ON_GROUP_OPERATE_CALLBACK: {
                String message = StringUtils.getStringValue("message", data);
                int seq = StringUtils.getIntValue("seq", data);
                iGroupCB.OnGroupOperateCallBack(StringUtils.getIntValue("result", data),
                        StringUtils.getIntValue("type", data),
                        message,
                        seq);
                break;
            }

            case CbEventIdDef.GALNEFEN_ANDROID_ON_GROUP_EVENT_NOTIFY: {
                String message = StringUtils.getStringValue("message", data);
                int seq = StringUtils.getIntValue("seq", data);
                iGroupCB.OnNewGroupEventNotify(StringUtils.getIntValue("type", data), message, seq);
                break;
            }

            case CbEventIdDef.GALNEFEN_ANDROID_ON_GROUP_MGR_SENDMESSAGE: {
                // A blank send time is reported as 0; otherwise it is parsed as a long.
                if (StringUtils.getStringValue("sendTime", data).trim().equals("")) {
                    iGroupCB.OnGroupSendMsg(
                            StringUtils.getStringValue("msgId", data),
                            0,
                            StringUtils.getIntValue("result", data));
                } else {
                    iGroupCB.OnGroupSendMsg(
                            StringUtils.getStringValue("msgId", data),
                            Long.parseLong(StringUtils.getStringValue("sendTime", data).trim().equals("") || StringUtils.getStringValue("sendTime", data) == null ? "" + System.currentTimeMillis() : StringUtils.getStringValue("sendTime", data)),
                            StringUtils.getIntValue("result", data));
                }
                break;
            }

            case CbEventIdDef.GALNEFEN_ANDROID_ON_GROUP_NEW_MESSAGE_ARRIVE: {
                // The server time stays 0 when the field is missing or empty; content fields come
                // from the nested context JSON.
                long serverTime = 0;
                String contentJson = StringUtils.getStringValue("context", data);
                int durationSec = StringUtils.getIntValue("durationSec", contentJson);
                String content = StringUtils.getStringValue("text", contentJson);
                String mediaUrl = StringUtils.getStringValue("thumbUrl", contentJson);
                if ((StringUtils.getStringValue("serverTime", data) == null || StringUtils.getStringValue("serverTime", data).equals(""))) {
                    ManageLog.D(TAG, "serverTime=null");
                } else {
                    ManageLog.D(TAG, "serverTime=" + StringUtils.getStringValue("serverTime", data));
                    serverTime = Long.parseLong(StringUtils.getStringValue("serverTime", data).trim().equals("") || StringUtils.getStringValue("serverTime", data) == null ? "" + System.currentTimeMillis() : StringUtils.getStringValue("serverTime", data));
                    ManageLog.D(TAG, "serverTime=long()" + Long.parseLong(StringUtils.getStringValue("serverTime", data).trim().equals("") || StringUtils.getStringValue("serverTime", data) == null ? "" + System.currentTimeMillis() : StringUtils.getStringValue("serverTime", data)));
                }
                String appExtendInfo = StringUtils.getStringValue("appExtendInfo", data);

                iGroupCB.OnGroupNewMsgArrive(
                        StringUtils.getStringValue("msgType", data),
                        StringUtils.getStringValue("sender", data),
                        StringUtils.getStringValue("msgId", data),
                        content,
                        mediaUrl,
                        StringUtils.getStringValue("nickName", data),
                        StringUtils.getStringValue("sendTime", data),
                        durationSec,
                        StringUtils.getStringValue("groupID", data),
                        serverTime,
                        StringUtils.getStringValue("ArriveTime", data),
                        appExtendInfo
                );
                break;
            }
            case CbEventIdDef.GALNEFEN_ANDROID_ON_LOGIN_WITH_TOKEN:
                if (iCommonCB == null) {
                    return;
                }
                iCommonCB.OnLoginWithToken(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("token", data));
                // Unlike the plain login event, the render library path is set here whatever the
                // reason.
                SetRKlibPath(context.getApplicationContext().getFilesDir().getAbsolutePath());
                setRenderLib();
                break;
            case CbEventIdDef.GALNEFEN_ANDROID_ON_SEND_SHORT_MSG: {
                if (iCommonCB == null) {
                    return;
                }
                iCommonCB.OnSendShortMsg(StringUtils.getIntValue("msgId", data), StringUtils.getIntValue("reason", data));
            }
            break;
            case CbEventIdDef.GALNEFEN_ANDROID_ON_NEW_SHORT_MSG_ARRIVE:
                if (iCommonCB == null) {
                    return;
                }
                iCommonCB.OnNewShortMsgArrive(
                        StringUtils.getStringValue("sender", data),
                        StringUtils.getStringValue("message", data));
                break;
            case CbEventIdDef.GALNEFEN_ANDROID_ON_X_ONE_ALARM_NOTIFY:
                iCommonCB.X1AlarmNotify(data);
                break;
            case CbEventIdDef.GALNEFEN_ANDROID_ON_NEW_MONITORCALL: {
                //滴声检测
                String extendSignalInfo_monicall = StringUtils.getStringValue("szExtendSignalInfo", data);
                // Incoming monitor calls of type 2 force the beep switch on and enable calibration
                // directly, without callBefore.
                if (StringUtils.getIntValue("callType", data) == 2) {
                    openDi = true;
                    GalnefenConnEvtJni.SetCalibrationProperty(1);
                    ManageLog.D(TAG, "视频入呼叫 滴声检测end---");
                }
                iCommonCB.OnNewMonicall(StringUtils.getStringValue("szCallerNum", data),
                        StringUtils.getStringValue("szCallerNickname", data),
                        StringUtils.getStringValue("sid", data),
                        StringUtils.getIntValue("callType", data), extendSignalInfo_monicall);
                break;
            }
            case CbEventIdDef.GALNEFEN_ANDROID_ON_SDK_DEBUG_CALL_BACK:
                if (iCommonCB == null) {
                    return;
                }
                iCommonCB.OnSDKDebugInfo(
                        StringUtils.getStringValue("debugInfo", data)
                );
                break;
            case CbEventIdDef.GALNEFEN_ANDROID_ON_LOG_UPLOAD_CALL_BACK:
                if (iCommonCB == null) {
                    return;
                }
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_LOG_UPLOAD_CALL_BACK");
                iCommonCB.OnUploadLog(
                        StringUtils.getIntValue("reason", data)
                );
                break;
            case CbEventIdDef.GALNEFEN_ANDROID_ON_GROUP_MGR_SENDMESSAGE_COMB:
                // A blank send time is reported as 0 with a missing message id sent as an empty
                // string.
                if (StringUtils.getStringValue("sendTime", data).trim().equals("") || StringUtils.getStringValue("sendTime", data) == null) {
                    String msdId = "";
                    if (StringUtils.getStringValue("msgId", data) == null) {
                        msdId = "";
                    } else {
                        msdId = StringUtils.getStringValue("msgId", data);
                    }
                    iGroupCB.OnGroupSendMsgComb(
                            msdId,
                            0,
                            StringUtils.getIntValue("result", data)
                    );
                } else {
                    iGroupCB.OnGroupSendMsgComb(
                            StringUtils.getStringValue("msgId", data),
                            Long.parseLong(StringUtils.getStringValue("sendTime", data).trim().equals("") || StringUtils.getStringValue("sendTime", data) == null ? "" + System.currentTimeMillis() : StringUtils.getStringValue("sendTime", data)),
                            StringUtils.getIntValue("result", data)
                    );
                }
                break;

            case CbEventIdDef.GALNEFEN_ANDROID_ON_FIRST_I_FRAME_ARRIVE:
                // The first-frame broadcast goes out before the common callback is called.
                sendBroadcase("GALNEFEN_ON_FIRST_I_FRAME", "null");
                iCommonCB.OnFirstIFrameArrive();
                break;
            case CbEventIdDef.GALNEFEN_ANDROID_ON_SET_EXCLUSICVE_QUEUE:
                iCommonCB.OnSetExclusiveQueue(StringUtils.getIntValue("reason", data));
                break;

            case CbEventIdDef.GALNEFEN_ANDROID_ON_REDIRECTCALL:
                iCommonCB.OnRedirectCall(StringUtils.getIntValue("reason", data));
                break;
            case CbEventIdDef.GALNEFEN_ANDROID_ON_REDIRECTCALL_PROCESSING:
                iCommonCB.OnRedirectCallProcessing(StringUtils.getStringValue("num", data));
                break;
            case CbEventIdDef.GALNEFEN_ANDROID_FORCEDETECTBW:
                // The measured bandwidth result cancels the queued fallback report before being
                // passed on.
                eventHandler.removeMessages(FLAG_ON_DETECT_DEVICE);
                iCommonCB.OnForceDetectBW(StringUtils.getIntValue("upBw", data), StringUtils.getIntValue("downBw", data));
                // With a forced detect, the device report carries the measured bandwidth.
                // Otherwise GalnefenDetectDevice already reported fixed 400 kb/s values.
                if (isForceDetect) {//主动返回
                    String deviceInfo = "";
                    try {
                        JSONObject object = new JSONObject();
                        deviceInfo = object.put("bw", data)
                                .put("videoAbility", getDeviceMyAbility())
                                .put("authority", getAuthority()).toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    iCommonCB.OnDetectDevice(deviceInfo);
                }
                break;
            case CbEventIdDef.GALNEFEN_ANDROID_ON_MAKE_CALL_END:
                if (iCommonCB == null) {
                    return;
                }
                iCommonCB.OnMakecallEnd();
                break;
            case CbEventIdDef.GALNEFEN_ANDROID_ON_NETQOSNOTIFY:
                if (iCommonCB == null) {
                    return;
                }
                iCommonCB.OnNetQosNotify(StringUtils.getIntValue("reason", data));
                break;
            // Each advanced-call event logs its reason and message and is dropped when no advanced
            // callback is registered.
            case CbEventIdDef.GALNEFEN_ANDROID_ON_ADV_CREATEADVCALL: {
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_ADV_CREATEADVCALL: " + StringUtils.getIntValue("reason", data));
                if (iAdvCB == null) {
                    return;
                }
                iAdvCB.OnAdvCreateCall(StringUtils.getIntValue("reason", data));
                break;
            }
            case CbEventIdDef.GALNEFEN_ANDROID_ON_ADV_ADDMEMBER: {
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_ADV_ADDMEMBER: " + StringUtils.getIntValue("reason", data) + StringUtils.getStringValue("msg", data));
                if (iAdvCB == null) {
                    return;
                }
                iAdvCB.OnAdvAddMember(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("msg", data));
                break;
            }
            case CbEventIdDef.GALNEFEN_ANDROID_ON_ADV_HOLD: {
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_ADV_ADDMEMBER: " + StringUtils.getIntValue("reason", data) + StringUtils.getStringValue("msg", data));
                if (iAdvCB == null) {
                    return;
                }
                iAdvCB.OnAdvHold(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("msg", data));
                break;
            }
            case CbEventIdDef.GALNEFEN_ANDROID_ON_ADV_RESUME: {
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_ADV_RESUME: " + StringUtils.getIntValue("reason", data) + StringUtils.getStringValue("msg", data));
                if (iAdvCB == null) {
                    return;
                }
                iAdvCB.OnAdvReusume(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("msg", data));
                break;
            }
            case CbEventIdDef.GALNEFEN_ANDROID_ON_ADV_MONITOR: {
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_ADV_MONITOR: " + StringUtils.getIntValue("reason", data) + StringUtils.getStringValue("msg", data));
                if (iAdvCB == null) {
                    return;
                }
                iAdvCB.OnAdvMonitor(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("msg", data));
                break;
            }
            case CbEventIdDef.GALNEFEN_ANDROID_ON_ADV_ENABLEMEDIA: {
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_ADV_ENABLEMEDIA: " + StringUtils.getIntValue("reason", data) + StringUtils.getStringValue("msg", data));
                if (iAdvCB == null) {
                    return;
                }
                iAdvCB.OnAdvEnableMedia(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("msg", data));
                break;
            }
            case CbEventIdDef.GALNEFEN_ANDROID_ON_ADV_REDIRECTCALL: {
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_ADV_REDIRECTCALL: " + StringUtils.getIntValue("reason", data) + StringUtils.getStringValue("msg", data));
                if (iAdvCB == null) {
                    return;
                }
                iAdvCB.OnAdvRedirectCall(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("msg", data));
                break;
            }
            case CbEventIdDef.GALNEFEN_ANDROID_ON_ADV_REMOVEMEMBER: {
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_ADV_REMOVEMEMBER: " + StringUtils.getIntValue("reason", data) + StringUtils.getStringValue("msg", data));
                if (iAdvCB == null) {
                    return;
                }
                iAdvCB.OnAdvRemoveMember(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("msg", data));
                break;
            }
            case CbEventIdDef.GALNEFEN_ANDROID_ON_ADV_GETCALLINFO: {
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_ADV_GETCALLINFO: " + StringUtils.getIntValue("reason", data) + StringUtils.getStringValue("msg", data));
                if (iAdvCB == null) {
                    return;
                }
                iAdvCB.OnAdvGetCallInfo(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("msg", data));
                break;
            }
            case CbEventIdDef.GALNEFEN_ANDROID_ON_ADV_SETREMOTEVIDEO: {
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_ADV_SETREMOTEVIDEO: " + StringUtils.getIntValue("reason", data) + StringUtils.getStringValue("msg", data));
                if (iAdvCB == null) {
                    return;
                }
                iAdvCB.OnAdvSetRemoteVideo(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("msg", data));
                break;
            }
            case CbEventIdDef.GALNEFEN_ANDROID_ON_ADV_SETDEFAULTVIDEO: {
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_ADV_SETDEFAULTVIDEO: " + StringUtils.getIntValue("reason", data) + StringUtils.getStringValue("msg", data));
                if (iAdvCB == null) {
                    return;
                }
                iAdvCB.OnAdvSetDefaultVideo(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("msg", data));
                break;
            }
            case CbEventIdDef.GALNEFEN_ANDROID_ON_SETREMOTEAUDIO: {
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_SETREMOTEAUDIO: " + StringUtils.getIntValue("reason", data) + " " + StringUtils.getStringValue("msg", data));
                if (iAdvCB == null) {
                    return;
                }
                iAdvCB.OnSetRemoteAudio(StringUtils.getIntValue("reason", data), StringUtils.getStringValue("msg", data));
                break;
            }
            case CbEventIdDef.GALNEFEN_ANDROID_ON_BROADCAST_MSG_ARRIVED: {
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_BROADCAST_MSG_ARRIVED data=" + data);
                if (iAdvCB == null) {
                    return;
                }
                iAdvCB.OnBroadCastMsgArrived(data);
                break;
            }
            case CbEventIdDef.GALNEFEN_ANDROID_ON_DETECT_CALL_RESULT_NOTIFY: {
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_DETECT_CALL_RESULT_NOTIFY data=" + data);
                if (iAdvCB == null) {
                    return;
                }
                // The detect-call result is broadcast with its raw data before the advanced
                // callback is called.
                sendBroadcase("OnDetectCallResultNotify", data);
                iAdvCB.OnDetectCallResultNotify(
                        StringUtils.getIntValue("result", data),
                        StringUtils.getStringValue("info", data));
                break;
            }
            case CbEventIdDef.GALNEFEN_ANDROID_ON_UP_DOWN_NET_QOS:{
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_UP_DOWN_NET_QOS: " + data);
                // updown and level arrive as strings and are parsed as ints before the callback.
                iCommonCB.OnUpDownNetQosNotify(Integer.parseInt(StringUtils.getStringValue("updown", data)), Integer.parseInt(StringUtils.getStringValue("level", data)), StringUtils.getStringValue("data", data));
                break;
            }
            // Topic events are dropped when no topic callback is registered; operate results are
            // passed field by field.
            case CbEventIdDef.GALNEFEN_ANDROID_ON_TOPIC_OPERATE: {
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_TOPIC_OPERATE data=" + data);
                if (iTopicCB == null) {
                    ManageLog.D(TAG, "iTopicCB == null");
                    return;
                }
                iTopicCB.OnTopicOperateCallback(
                        StringUtils.getStringValue("operateName", data),
                        StringUtils.getIntValue("operateNum", data),
                        StringUtils.getIntValue("code", data),
                        StringUtils.getStringValue("desc", data),
                        StringUtils.getStringValue("msgid", data),
                        StringUtils.getStringValue("topic_id", data)
                );
                break;
            }
            case CbEventIdDef.GALNEFEN_ANDROID_ON_TOPIC_MESSAGE_ARRIVED: {
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_TOPIC_MESSAGE_ARRIVED data=" + data);
                if (iTopicCB == null) {
                    return;
                }
                iTopicCB.OnTopicNewMsgArrived(
                        StringUtils.getStringValue("jsonTopic", data)
                );
                break;
            }
            case CbEventIdDef.GALNEFEN_ANDROID_ON_TOPIC_EVENT_ARRIVED: {
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_TOPIC_EVENT_ARRIVED data=" + data);
                if (iTopicCB == null) {
                    return;
                }
                iTopicCB.OnTopicEventNotify(
                        StringUtils.getStringValue("jsonEvent", data),
                        StringUtils.getStringValue("topic_id", data)
                );
                break;
            }

            case CbEventIdDef.GALNEFEN_ANDROID_ONDOIPERFDETECT:
                ManageLog.D(TAG, "---GALNEFEN_ANDROID_ONDOIPERFDETECT=76");
                iCommonCB.OnDoIperfDetect(
                        StringUtils.getIntValue("reason", data),
                        StringUtils.getStringValue("res", data)
                );
                break;
            // Numeric fields arrive as strings and are parsed as ints before the callback.
            case CbEventIdDef.GALNEFEN_ANDROID_OnImTopicMsgNumOperate:
                ManageLog.D(TAG, "GALNEFEN_ANDROID_OnImTopicMsgNumOperate: " + data);
                iTopicCB.OnImTopicMsgNumOperate(
                        StringUtils.getStringValue("operateName", data),
                        Integer.parseInt(StringUtils.getStringValue("operateNum", data)),
                        Integer.parseInt(StringUtils.getStringValue("code", data)),
                        StringUtils.getStringValue("desc", data),
                        Integer.parseInt(StringUtils.getStringValue("count", data)),
                        StringUtils.getStringValue("topic_id", data)
                );
                break;
            case CbEventIdDef.GALNEFEN_ANDROID_OnImHistoryMsgArrivel:
                ManageLog.D(TAG, "GALNEFEN_ANDROID_OnImHistoryMsgArrivel: " + data);
                iCommonCB.OnImHistoryMsgArrive(
                        StringUtils.getStringValue("msgArray", data),
                        Integer.parseInt(StringUtils.getStringValue("count", data)),
                        StringUtils.getStringValue("ArrivedTime", data)
                );
                break;
            case CbEventIdDef.GALNEFEN_ANDROID_OnImTopicHistoryOperate: {
                ManageLog.D(TAG, "GALNEFEN_ANDROID_OnImTopicHistoryOperate: " + data);
                iTopicCB.OnImTopicHistoryOperate(
                        StringUtils.getStringValue("operateName", data),
                        Integer.parseInt(StringUtils.getStringValue("operateNum", data)),
                        Integer.parseInt(StringUtils.getStringValue("code", data)),
                        StringUtils.getStringValue("desc", data),
                        StringUtils.getStringValue("index", data),
                        StringUtils.getStringValue("topic_id", data)
                );
                break;
            }
            case CbEventIdDef.GALNEFEN_ANDROID_ON_GET_HISTORY_MSG: {
                if (iCommonCB == null) {
                    return;
                }
                iCommonCB.onGetHistoryMsg(
                        StringUtils.getIntValue("reason", data),
                        StringUtils.getIntValue("nSeq", data),
                        StringUtils.getStringValue("strData", data)
                );
                break;
            }
            case CbEventIdDef.GALNEFEN_ANDROID_ON_MARK_MSG_READ: {
                if (iCommonCB == null) {
                    return;
                }
                iCommonCB.onMarkMsgRead(
                        StringUtils.getIntValue("reason", data),
                        StringUtils.getStringValue("strData", data),
                        StringUtils.getIntValue("nSeq", data)
                );
                break;
            }
            // The data is the decimal code queued by set4Gwifi or processNetChange, e.g. "-2" is
            // passed on as -2.
            case CbEventIdDef.GALNEFEN_ANDROID_ON_SET_4GWIFI:
                ManageLog.D(TAG, "GALNEFEN_ANDROID_ON_SET_4GWIFI: " + data);
                iCommonCB.OnSet4Gwifi(Integer.valueOf(data));
                break;
            default:
                break;

        }
    }

    /**
     * Camera preview callback for the software and native-surface paths: it forwards the frame and
     * then hands its buffer back to the camera.
     */
    private class CameraPreviewCallback
            implements Camera.PreviewCallback {
        @Override
        public void onPreviewFrame(byte[] frame, Camera c) {
            // Frames are forwarded only when VideoFPSController.isPush() returns true; others are
            // only recycled.
            if (VideoFPSController.isPush()) {
                pushFrame(frame);
            }
            // Returning the buffer keeps the three-buffer rotation supplied; with the plain
            // callback the reflective method still runs on the frame array.
            addCallbackBuffer(c, frame);
        }
    }

    /**
     * Written by the modelDetect thread and read by checkIsHardCoding.
     */
    private boolean isSpecialModel = false;

    /**
     * Drops frames during a warm-up, then forwards them with the native camera context unless
     * video is muted. E.g. frames at 0, 100 and 250 ms: the first stores the time, the second is
     * under 200 ms, the third flips the state to 1; all three are dropped and the next frame is
     * pushed.
     */
    private void pushFrame(byte[] data) {
        if (firstFrameTime == 1) {
            if (isVideoMute) {
                return;
            }
            GalnefenConnEvtJni.PushFrame(getNativeContext4Camera(), data);
        } else if (firstFrameTime != 1) {
            if (firstFrameTime == 0) {
                firstFrameTime = System.currentTimeMillis();
            } else {
                // 丢掉开始200ms内的视频帧
                if (System.currentTimeMillis() - firstFrameTime > 200) {
                    firstFrameTime = 1;
                }
            }
        }
    }

    private synchronized void addViewStatus(int status) {
        if (STARTED_PREVIEW == status) {
            firstFrameTime = 0;
        }
        // OR-ing keeps earlier flags, e.g. 0x01 with STARTED_PREVIEW becomes 0x03.
        videoStatus = status | videoStatus;
    }

    /**
     * Clears only the given bits, e.g. 0x03 with STARTED_PREVIEW removed becomes 0x01.
     */
    private synchronized void remViewStatus(int status) {
        videoStatus = ~status & videoStatus;
    }

    /**
     * True when any of the given bits is set.
     */
    private synchronized boolean isViewStatus(int status) {
        return (status & videoStatus) > 0;
    }

    /**
     * Guarded by the instance lock because pushFrame reads the context from the camera callback
     * and from AnalogThread, while event handlers write it on the main thread.
     */
    private synchronized void setNativeContext4Camera(long nativeCameraContext) {
        this.nativeCameraContext = nativeCameraContext;
    }

    private synchronized long getNativeContext4Camera() {
        return nativeCameraContext;
    }

    private synchronized boolean isNativeContext4CameraAvailable() {
        return nativeCameraContext != 0;
    }

    /**
     * Local capture size used for camera parameters, callback buffers and the local view; replaced
     * by setCameraSizeByFormat and swapped with the remote size by switchSurfaceFixSize.
     */
    private int vwidth = 640;
    private int vheight = 480;
    /**
     * Remote size used when startRemotePreview sizes the remote view.
     */
    private int vRemotewidth = 640;
    private int vRemoteheight = 352;

    /**
     * Local surface handed to native on the native-surface path; the delayed retry reads it again.
     */
    Surface localsurface = null;
    /**
     * Texture from native that the camera previews into on the native-surface path; the
     * stop-preview event detaches its frame listener.
     */
    SurfaceTexture mSurfaceTexture = null;
    private static int rorate_degree = -1;
    /**
     * Static local preview view set by startCameraPreview and read by the camera methods and
     * setVideoMute.
     */
    public static SurfaceView cameraPreview = null;
    /**
     * Static remote view set by the start methods and read by the stop methods and
     * remoteCameraStatusChange.
     */
    public static SurfaceView remotePreview = null;
    /**
     * Also sets the camera frame-rate range and each new AnalogThread's interval, e.g. 20 gives 50
     * ms between still frames.
     */
    private int set_fps = 20;//摄像头帧率

    /**
     * Front by default; switchCamera toggles from it and tryRestartCamera reopens with it.
     */
    private int cameraType = Camera.CameraInfo.CAMERA_FACING_FRONT;

    private CameraSurfaceCallback cameraSurfaceCallback = null;
    private RemoteSurfaceCallback remoteSurfaceCallback = null;

    /**
     * Ties the camera to the local preview surface: the camera opens when the surface is created
     * and closes when it is destroyed, which is also when the analog thread takes over pushing
     * frames in a LIVE call.
     */
    class CameraSurfaceCallback
            implements SurfaceHolder.Callback {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            ManageLog.D(TAG, "camera surface changed.");

        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            ManageLog.D(TAG, "camser surfaceCreated open camera.");
            // Keeps the analog thread from pushing (stop false) before the real camera starts.
            getInstance().setAnalogThreadParams(false);
            // Always requests the front camera; keepBack still makes startCamera_ use id 0.
            getInstance().startCamera_(Camera.CameraInfo.CAMERA_FACING_FRONT, holder);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            ManageLog.D(TAG, "camera surface destroy, close camera.");

            // Closes the camera first, then wakes the analog thread with stop true so it pushes
            // the still image while the call status is 4.
            getInstance().stopCamera_();
            getInstance().notifyAnalogThread(true);
        }
    }

    public void setDeviceInfo(String info) {
        // An empty string is replaced by CommonUtil's device information; info must be non-null.
        if (info.equals("")) {
            info = CommonUtil.getDeviceInfo(context);
            ManageLog.D(TAG, "deviceInfo=" + info);
        }
        setExtStrProperty(72, info);
    }

    public static Uri ringUri = null;

    // 监听网络变化的广播接收器
    private static BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // On each connectivity broadcast, address changes are applied with the current 4G/Wi-Fi
        // switch state.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                GalnefenConnEvtAdapter.getInstance().processNetChange(getInstance().getState_network());//网络状态之间的切换
            }
        }
    };

    /**
     * Each call registers the static receiver again; Init calls it once per run.
     */
    public static void bindBroadcast() {
        IntentFilter filter =
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(mReceiver, filter);
    }

    /**
     * Nothing happens without a context; an IllegalArgumentException for a receiver that was never
     * registered is swallowed.
     */
    public static void unregister() {
        if (context == null || mReceiver == null) {
            return;
        }
        try {
            context.unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException e) {
            ManageLog.D(TAG, "receiver not registered");
        }
    }

    //4gwifi
    private boolean state_network = false;
    public boolean getState_network() {
        return state_network;
    }

    //4gwifi
    protected void startNetChangeCheck() {
        // With the switch off any queued poll is cancelled and no new one is queued; with it on,
        // one poll is queued 3 s out, and the NET_CHANGE handler calls back here after each poll
        // to keep the loop going.
        if (!getState_network()) {//开关关闭:4gwifi开关打开-->关闭了
            eventHandler.removeMessages(NET_CHANGE);
            return;
        }
        eventHandler.sendEmptyMessageDelayed(NET_CHANGE, 3000);//网络3秒检测一次
    }

    /**
     * Refreshes addresses, drops the mobile address when it is the active one or the switch is
     * off, and reports to native only when the active address, network type or mobile address
     * changed; the baselines are then updated.
     */
    private void processNetChange(boolean state_network) {
        String currentLocalIp = GalnefenConnEvtAdapter.getInstance().getLocalIpAddress();
        int tmpNettype = getNetType();
        boolean isConnect = NetWorkUtil.isNetworkConnected(context);
        if(!isConnect){
            ManageLog.D(TAG,"isNetwork UNConnected");
        }
        // Before Init has stored a baseline IP, changes are ignored.
        if (TextUtils.isEmpty(getLastLocalIp())) {//未初始化时不处理网络切换
            return;
        }
        // The secondary address is only kept when it differs from the active address and the
        // switch is on.
        if(currentLocalIp.equals(ip_4g)||!state_network){
            ip_4g = "";
        }
        if (!TextUtils.isEmpty(currentLocalIp) && (!currentLocalIp.equals(lastLocalIp) || tmpNettype != lastNetType || !ip_4g.equals(lastLocalIp2))) {
            // With both addresses and the switch on, the route rule for the mobile address is
            // added on a new thread and its result is queued as the set-4G/Wi-Fi event.
            if(!TextUtils.isEmpty(ip_wifi)&&!TextUtils.isEmpty(ip_4g)&&state_network) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {//添加路由并通知结果
                        sendNotify(CbEventIdDef.GALNEFEN_ANDROID_ON_SET_4GWIFI, String.valueOf(RootCmd.addIpRule(context, ip_4g, name_4g)));
                    }
                }).start();
            }
            ManageLog.D(TAG, "---ip change now lastLocalIp IP=" + lastLocalIp);
            ManageLog.D(TAG, "---ip change now LastestLocalIp IP=" + currentLocalIp + ",ip_4g=" + ip_4g + ",tmpNettype=" + tmpNettype);
            // Native is told before the baselines change; the new active address, type and
            // secondary address become the next comparison baseline.
            GalnefenConnEvtJni.GalnefenProcessNetChange(currentLocalIp,tmpNettype,ip_4g);
            StringUtils.setLastip(currentLocalIp);
            lastLocalIp = currentLocalIp;
            lastNetType = tmpNettype;
            lastLocalIp2 = ip_4g;
            ManageLog.D(TAG, "---After ip change now latest IP=" + currentLocalIp + "  lastNetType=" + lastNetType + currentLocalIp + ",ip_4g=" + ip_4g);
        }
    }

    private static Sensor sensorAcceleromete = null;
    private static SensorManager sensorManager;

    /**
     * Takes no action and always returns 0.
     */
    public int enableRing(boolean enable) {
        return 0;
    }

    /**
     * Pushes a still image as NV21 video frames at roughly set_fps while the camera surface is
     * gone during a LIVE call, and waits on a condition otherwise; the adapter creates, updates,
     * wakes and interrupts it.
     */
    public class AnalogThread extends Thread {
        /**
         * Asset path parts; the full path is base plus _vert or _land plus _qvga.png, _vga.png or
         * _720p.png.
         */
        private static final String IMG_PATH = "galnefen-drawable/off_lining";
        private static final String VERTICAL = "_vert";
        private static final String LANDSCAPE = "_land";
        private static final String IMG_QVGA = "_qvga.png";
        private static final String IMG_VGA = "_vga.png";
        private static final String IMG_720P = "_720p.png";
        private String imgPath = "";
        /**
         * The run loop holds this lock while pushing or waiting; notifyThread takes it to signal
         * the waiting loop.
         */
        private final ReentrantLock reentrantLock = new ReentrantLock();
        private final Condition condition = reentrantLock.newCondition();
        /**
         * Written from other threads through setParams, hence volatile; both must be true for
         * frames to be pushed.
         */
        private volatile boolean isStop = false;
        private volatile boolean isCall = false;
        /**
         * Computed once from set_fps when the thread object is created, e.g. 20 fps gives 50 ms;
         * later setVideoFps calls do not change it.
         */
        private long interval = (1000 / set_fps);
        private byte[] data = null;
        private byte[] pushData = null;
        /**
         * Marks that the first still frame of the current push period was sent; reset when the
         * thread goes back to waiting.
         */
        private boolean isFirstFrame = false;

        @Override
        public void run() {
            //选取图片
            if(isLiveOrientation){
                imgPath = IMG_PATH + VERTICAL;
            }else {
                imgPath = IMG_PATH + LANDSCAPE;
            }

            // 720p and VGA select their own image; every other format uses the QVGA image.
            switch (mediaFormat) {
                case P720:
                    imgPath += IMG_720P;
                    break;
                case VGA:
                    imgPath += IMG_VGA;
                    break;
                default:
                    imgPath += IMG_QVGA;
                    break;
            }

            Log.i(TAG, "AnalogThread run: imgPath = " + imgPath + ", interval = " + interval);

            // If the asset cannot be opened the thread ends without pushing anything.
            AssetManager am = context.getResources().getAssets();
            Bitmap img = null;
            try {
                InputStream ins = am.open(imgPath);
                img = BitmapFactory.decodeStream(ins);
                ins.close();
            } catch (IOException e) {
                Log.i(TAG, "AnalogThread run: open image fail!, exception is " + e.toString());
                return;
            }
            // 生成nv21数据
            data = ImageFormatUtil.getNV21ByBitmap(img);
            // The push buffer has the same size as the converted frame and is reused for every
            // push.
            pushData = new byte[data.length];

            while (!isInterrupted()) {
                reentrantLock.lock();
                try {
                    // Frames are pushed only when the camera surface was destroyed (stop true) and
                    // the call status was 4 when the parameters were set.
                    if (isStop && isCall) {
                        // At the start of a push period, a LIVE portrait call on the back camera
                        // switches both rotations to 270.
                        if (!isFirstFrame) {
                            Log.i(TAG, "AnalogThread run: pushframe");
                            isFirstFrame = true;
                            // 直播流程，如果手机竖屏直播，需要对底层分辨率进行旋转
                            if (GalnefenConnEvtAdapter.getInstance().getBusinessType() == BusinessType.LIVE
                                    && GalnefenConnEvtAdapter.getInstance().getPortraiy()
                                    && GalnefenConnEvtAdapter.getInstance().getCameraType() == Camera.CameraInfo.CAMERA_FACING_BACK) {
                                GalnefenConnEvtAdapter.getInstance().setLocalRotate(270);
                                GalnefenConnEvtAdapter.getInstance().setRemotePreviewUIRotate(270);
                            }
                        }
                        // 强制在图片上传时mute
                        if (!isMute()) {
                            // Audio is forced muted while still frames are pushed, unless the user
                            // muted already.
                            setExtIntProperty(23, 1);
                        }
                        // The lock is held during the sleep, so a notifyThread call can wait up to
                        // one interval.
                        Thread.sleep(interval);
                        System.arraycopy(data, 0, pushData, 0, data.length - 1);

                        // Goes through the adapter's pushFrame, so the warm-up drop and video mute
                        // apply to still frames as well.
                        GalnefenConnEvtAdapter.this.pushFrame(pushData);
                    } else {
                        Log.i(TAG, "AnalogThread run: thread is waitting...");
                        // On entering the wait, audio mute is lifted unless the user muted, and
                        // portrait back-camera LIVE calls return to 90 degrees.
                        if (!isMute()) {
                            setExtIntProperty(23, 0);
                        }
                        // 还原默认摄像头角度
                        if (GalnefenConnEvtAdapter.getInstance().getBusinessType() == BusinessType.LIVE && GalnefenConnEvtAdapter.getInstance().getPortraiy()
                                && GalnefenConnEvtAdapter.getInstance().getCameraType() == Camera.CameraInfo.CAMERA_FACING_BACK) {
                            GalnefenConnEvtAdapter.getInstance().setLocalRotate(90);
                            GalnefenConnEvtAdapter.getInstance().setRemotePreviewUIRotate(90);
                        }
                        isFirstFrame = false;
                        // Waits until notifyThread signals; an interrupt while waiting or sleeping
                        // ends the loop.
                        condition.await();
                    }
                } catch (InterruptedException e) {
                    Log.i(TAG, "AnalogThread run: been interrupt，exit thread");
                    break;
                } finally {
                    // The lock is released on every pass, including the interrupt exit.
                    reentrantLock.unlock();
                }
            }
            // Frame buffers are dropped when the thread ends.
            data = null;
            pushData = null;
            isFirstFrame = false;
            Log.i(TAG, "AnalogThread run: thread is destory!");
        }

        /**
         * Only updates the flags; the loop does not see them until notifyThread wakes it.
         */
        public void setParams(boolean stop, boolean isCall) {
            this.isStop = stop;
            this.isCall = isCall;
            Log.i(TAG, "AnalogThread setParams: stop is " + stop + ", isCall is " + isCall);
        }

        /**
         * Wakes the loop so it re-reads the flags set by setParams.
         */
        public void notifyThread() {
            reentrantLock.lock();
            Log.i(TAG, "AnalogThread notifyThread: notify thread");
            condition.signalAll();
            reentrantLock.unlock();
        }

        public boolean isPushFrame() {
            return this.isFirstFrame;
        }
    }

    /**
     * Camera helper used for focus: startCamera_ re-applies its focus mode and a touch on the
     * local preview triggers focusOnTouch.
     */
    private AbstractCamera abstractCamera = new CameraImpl();

    /**
     * Only LIVE calls get a thread; an existing one is interrupted and replaced.
     */
    private void startAnalogThread() {
        if (getBusinessType() == BusinessType.LIVE ) {
            releaseAnalogThread();
            analogThread = new AnalogThread();
            analogThread.start();
        }

    }

    /**
     * Refreshes call status from native, then sets isCall from status 4 without waking the thread.
     */
    private void setAnalogThreadParams(boolean stop) {
        if (analogThread != null && getBusinessType() == BusinessType.LIVE) {
            getStatus();
            analogThread.setParams(stop, (CallStatus.getStatus() == 4));
        }
    }

    /**
     * Same update as setAnalogThreadParams followed by a wake-up so the loop acts on it.
     */
    private void notifyAnalogThread(boolean stop) {
        if (analogThread != null && getBusinessType() == BusinessType.LIVE) {
            getStatus();
            analogThread.setParams(stop, (CallStatus.getStatus() == 4));
            analogThread.notifyThread();
        }
    }

    /**
     * Interrupts the thread and drops the reference without waiting for it to end; non-LIVE types
     * keep the reference.
     */
    private void releaseAnalogThread() {
        if (analogThread != null && getBusinessType() == BusinessType.LIVE) {
            if (!analogThread.isInterrupted()) {
                analogThread.interrupt();
            }
            analogThread = null;
        }
    }

    /**
     * Has no body; ringing is only stopped through stopRing.
     */
    public static void startRing(int arg) {
    }

    static public void stopRing() {
        ManageLog.D("ring", "stopRing");
        CallAudioPlayer.getInstance().stopPlay();
        ManageLog.D("ring", "stopRing");
    }

    /**
     * Writes +1 or -1 to property 45.
     */
    public void adjustRemoteVideoBitrate(boolean bigger) {
        if (bigger) {
            setExtIntProperty(45, 1);
        } else {
            setExtIntProperty(45, -1);
        }
    }

    /**
     * Returns false when the state is unchanged; otherwise updates the preview visibility, tells
     * native whether the camera is enabled, broadcasts the camera-open action and returns true.
     */
    public boolean setVideoMute(boolean isMute) {

        if (isMute != isVideoMute) {
            ManageLog.D(TAG, "1 isMute=" + isMute);
            isVideoMute = isMute;

            // During a connected call (status 4) visibility follows the mute state; the block
            // below applies the same visibility again in every case.
            if (cameraPreview != null) {
                if (CallStatus.getStatus() == 4) {
                    if (isVideoMute) {
                        cameraPreview.setVisibility(SurfaceView.INVISIBLE);
                    } else {
                        cameraPreview.setVisibility(SurfaceView.VISIBLE);
                    }
                }

            }
            int cameraState;
            if (isMute) {
                if (cameraPreview != null) {
                    cameraPreview.setVisibility(SurfaceView.INVISIBLE);
                }
                cameraState = 0;
                LogUtil.d("---camera close");
            } else {
                cameraState = 1;
                if (cameraPreview != null) {
                    LogUtil.d("---camera open");
                    cameraPreview.setVisibility(SurfaceView.VISIBLE);
                }
            }

            //设置摄像头状态
            GalnefenConnEvtJni.EnableCamera(cameraState > 0 ? true : false);
            // The camera-open broadcast is sent for both muting and unmuting.
            sendBroadcase("GALNEFEN_OPEN_CAMERA", "null");
            ManageLog.D(TAG, "sendBroadcase-GALNEFEN_OPEN_CAMERA");

            return true;
        } else {
            return false;
        }

    }

    /**
     * Stores the rate for the next camera open and new AnalogThreads and also writes it to
     * property 15.
     */
    public void setVideoFps(int fps) {
        set_fps = fps;
        setExtIntProperty(15, fps);
    }

    /**
     * Writes 0 to property 70.
     */
    public void answerWithoutVideo() {

        setExtIntProperty(70, 0);//answer_video(0)
    }

    /**
     * 4 selects QVGA, 16 VGA and 32 720p, each setting local and remote sizes from the enum; other
     * values leave format and sizes unchanged.
     */
    public void setCameraSizeByFormat(int iMediaFormat) {
        if (iMediaFormat == 4) {
            mediaFormat = EnumMediaFormat.QVGA;
            vwidth = mediaFormat.getWidth();
            vheight = mediaFormat.getHeight();
            vRemotewidth = mediaFormat.getRemoteWidth();
            vRemoteheight = mediaFormat.getRemoteHeight();
        } else if (iMediaFormat == 16) {
            mediaFormat = EnumMediaFormat.VGA;
            vwidth = mediaFormat.getWidth();
            vheight = mediaFormat.getHeight();
            vRemotewidth = mediaFormat.getRemoteWidth();
            vRemoteheight = mediaFormat.getRemoteHeight();
        } else if (iMediaFormat == 32) {
            mediaFormat = EnumMediaFormat.P720;
            vwidth = mediaFormat.getWidth();
            vheight = mediaFormat.getHeight();
            vRemotewidth = mediaFormat.getRemoteWidth();
            vRemoteheight = mediaFormat.getRemoteHeight();
        }
    }

    public BusinessType getBusinessType() {
        return businessType;
    }

    public void setBusinessType(BusinessType businessType) {
        this.businessType = businessType;
    }

    public EnumMediaFormat getMediaFormat() {
        return mediaFormat;
    }

    public void setMediaFormat(EnumMediaFormat mediaFormat) {
        this.mediaFormat = mediaFormat;
    }

    public AnalogThread getAnalogThread() {
        return analogThread;
    }

    public Boolean getPortraiy() {
        return Portraiy;
    }

    public void setPortraiy(Boolean portraiy) {
        Portraiy = portraiy;
    }

    public void setSpecialModel(boolean specialModel) {
        this.isSpecialModel = specialModel;
    }

    public boolean isSpecialModel() {
        return isSpecialModel;
    }

    public AbstractCamera getAbstractCamera() {
        return abstractCamera;
    }


    /**
     * Default values that getDeviceMyAbility caps per tier; the tabs inside are JSON whitespace.
     */
    public static String getDefaultAbility() {
        return "{\"camera_size\":\t16,\"dev_enc_size_max\":\t16,\"dev_enc_fr_max\":\t15,\"dev_enc_bitrate_max\":\t1024,\"screen_size\":\t4,\"dev_dec_size_max\":\t4,\"dev_dec_fr_max\":\t10,\"dev_dec_bitrate_max\":512}";
    }

    /**
     * Event id and raw JSON data carried from sendNotify to handleNotice.
     */
    static class Notice {
        public int eventid;
        public String data;

        public Notice(int eventid, String data) {
            this.eventid = eventid;
            this.data = data;
        }
    }

    /**
     * Chosen by the app through setBusinessType; only LIVE changes camera-off behavior.
     */
    public enum BusinessType {
        BASIC,
        LIVE,
        INTERLIVE
    }

    /**
     * -1 until the caller call-handle event stores the native handle.
     */
    private long curCallHandle = -1;
    public Camera getCurOpenCamera() {
        return camera;
    }

    /**
     * Registers the local preview view: looks up the buffer methods by reflection once, sets the
     * native camera context, sizes the view, and adds a surface callback that opens the camera
     * when the surface is created. A null view only logs.
     */
    public void startCameraPreview(SurfaceView surface) {
        ManageLog.D(TAG, "startCameraPreview");
        if (surface == null) {
            ManageLog.E(TAG, "startCameraPreview camera surface null error!");
            return;
        }
        cameraPreview = surface;
        // Class.getMethod throws rather than returning null when a method is missing; the
        // exception is printed and the field stays null.
        try {
            if (addCallbackBuffer == null) {
                addCallbackBuffer = Camera.class.getMethod(
                        "addCallbackBuffer", byte[].class);
            }
            if (addCallbackBuffer == null) {
                ManageLog.E(TAG, "method addCallbackBuffer no found!");
            }

            if (setPreviewCallbackWithBuffer == null) {
                setPreviewCallbackWithBuffer = Camera.class.getMethod(
                        "setPreviewCallbackWithBuffer",
                        Camera.PreviewCallback.class);
            }
            if (setPreviewCallbackWithBuffer == null) {
                ManageLog.E(TAG, "method setPreviewCallbackWithBuffer no found!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setNativeContext4Camera(curCallHandle);
        cameraPreview.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The view is fixed to the current capture size, so setCameraSizeByFormat must run before
        // this to size it for the call format.
        cameraPreview.getHolder().setFixedSize(vwidth, vheight);
        cameraSurfaceCallback = new CameraSurfaceCallback();
        cameraPreview.getHolder().addCallback(cameraSurfaceCallback);

        cameraPreview.setVisibility(SurfaceView.VISIBLE);
        // A finger lift on the preview triggers focus at that point; returning false leaves the
        // event to other handlers.
        cameraPreview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    abstractCamera.focusOnTouch(view, motionEvent);
                    return false;
                }

                return false;
            }
        });
    }

    /**
     * Clears STARTED_PREVIEW, tells native pushing stopped and zeroes the camera context, then
     * hides the view and removes its surface callback; the camera itself closes when the surface
     * is destroyed or on the stop event.
     */
    public void stopCameraPreview() {
        GalnefenConnEvtAdapter.getInstance().remViewStatus(STARTED_PREVIEW);
        ManageLog.D(TAG, "stopCameraPreview");
        GalnefenConnEvtJni.PushFrame4Stop();
        setNativeContext4Camera(0);
        if (cameraPreview != null) {
            cameraPreview.setVisibility(SurfaceView.INVISIBLE);
            if (cameraSurfaceCallback != null) {
                cameraPreview.getHolder().removeCallback(cameraSurfaceCallback);
                cameraSurfaceCallback = null;
            }
        }
    }

    /**
     * Drops the three static callback buffers.
     */
    void releaseCallbackBuffer() {
        camera_buf_1 = null;
        camera_buf_2 = null;
        camera_buf_3 = null;
    }

    void addCallbackBuffer(Camera c, int w, int h) {
        ManageLog.D(TAG, "addCallbackBuffer width*height:["
                + w + "*" + h + "].");
        // NV21 needs 1.5 bytes per pixel, e.g. 1280×720 gives 1,382,400 bytes; three buffers let
        // the camera fill one while others are processed.
        int bufsize = w*h*3/2;
        camera_buf_1 = new byte[bufsize];
        camera_buf_2 = new byte[bufsize];
        camera_buf_3 = new byte[bufsize];
        addCallbackBuffer(c, camera_buf_1);
        addCallbackBuffer(c, camera_buf_2);
        addCallbackBuffer(c, camera_buf_3);
    }

    /**
     * Returns a buffer to the camera through the reflected method; nothing happens when that
     * method was not found, and errors are only printed.
     */
    void addCallbackBuffer(Camera c, byte[] buf) {
        try {
            if (addCallbackBuffer != null) {
                addCallbackBuffer.invoke(c, new Object[]{buf});
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
