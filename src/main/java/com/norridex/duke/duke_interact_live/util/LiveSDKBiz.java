/*
 * Drives a live interactive video session through the Galnefen SDK: initialization, login, dialing
 * and hanging up, starting and stopping the live stream, and camera controls such as zoom, flash
 * and focus. SDK results arrive on callback objects and are forwarded to the BaseHandler as
 * Message codes taken from the SDK_* constants. initSDK must run first because it creates the
 * shared global connection and the record client. Most other methods fail if the global connection
 * is missing. The interactive client is built by resetCB, set4gAndWiFi or lazily by keepBackCamera
 * and setLiveParam. The camera helpers read and write Camera.Parameters on whatever camera that
 * client reports.
 */
package com.norridex.duke.duke_interact_live.util;

import android.content.Context;
import android.hardware.Camera;
import android.text.TextUtils;

import com.galnefen.connectevent.base.ManageLog;
import com.galnefen.global.api.GalnefenGlobalConnect;
import com.galnefen.global.api.GalnefenGlobalSDKAPI;
import com.galnefen.global.api.GalnefenInteractiveClient;
import com.galnefen.global.api.GalnefenRecordClient;
import com.norridex.duke.duke_common.base.config.AppConstants;
import com.evnoto.util.LogUtils;

import java.util.List;

/**
 * Bridges one app component and a shared Galnefen SDK session; the SDK clients are static, so every
 * instance drives the same global, interactive and record clients.
 */
public class LiveSDKBiz {
    private static final String TAG = "LiveSDKBiz";
    private Context mContext;
    /**
     * When null, as with the single-argument constructor, sendMessage drops every result, so
     * callers get no init, login or zoom notifications.
     */
    private BaseHandler mHandler;
    /**
     * Static, so every LiveSDKBiz instance shares one global connection, one interactive client
     * and one record client; releasing through one instance affects all others.
     */
    private static GalnefenGlobalConnect galnefenGlobalConnect;
    private static GalnefenInteractiveClient galnefenInteractiveClient;
    private static GalnefenRecordClient galnefenInsideRecordConn;
    /**
     * Message 'what' codes for mHandler; of these, this class itself posts only SDK_INIT,
     * SDK_LOGIN and CUR_ZOOMVALUE.
     */
    public static final int SDK_INIT = 60000;
    public static final int SDK_LOGIN = 60001;
    public static final int SDK_CONNECT = 60002;
    public static final int SDK_DISCONNECT = 60003;
    public static final int SDK_HANGUP = 60004;
    public static final int SDK_ACCEPTCALL = 60005;
    public static final int SDK_REJECTCALL = 60006;
    public static final int SDK_SEND_RESPON = 60007;
    public static final int SDK_ON_NEWCALL = 60008;
    public static final int SDK_LIVE_QUALITY = 60009;
    public static final int CUR_ZOOMVALUE = 60012;

    public static final int SDK_OPENVIDEO = 60013;
    public static final int SDK_CLOSEVIDEO=60014;
    public static final int SDK_SET_4GWIFI=60015;
    /**
     * Defaults to 1000*10 = 10000 ms; startDelay overwrites it.
     */
    int m_delay = 1000*10;
    public LiveSDKBiz(Context context) {

        mContext = context;
    }

    public LiveSDKBiz(Context context, BaseHandler mHandler) {
        this.mContext = context;
        this.mHandler = mHandler;
    }

    /**
     * Wraps the value as Message.obj, so integer results arrive boxed; with no handler the call
     * does nothing.
     */
    private void sendMessage(int what, Object obj) {
        if (mHandler != null) {
            mHandler.sendMessage(mHandler.obtainMessage(what, obj));
        }

    }

    /**
     * 初始化 SDK 方法
     */
    public int initSDK() {
        // The check keeps one shared global client, so a second initSDK call reuses it rather than
        // creating another.
        if (galnefenGlobalConnect == null) {//----------------------------------------------------判断是否为空，保证单例
            //创建globalClient实例
            galnefenGlobalConnect = GalnefenGlobalSDKAPI.createGlobalClient();
        }
        //初始化GLOBAL，初始化结果参照gCallBack
        int ret=galnefenGlobalConnect.init(mContext.getApplicationContext(), gCallBack);
        LogUtils.d("SDK.InitLive同步返回值："+ret);
        //获取录制事件回调类
        galnefenInsideRecordConn = galnefenGlobalConnect.getGalnefenRecordConn(recordConnCb);
        // A return of -2 is treated as already initialized: SDK_INIT is posted with 0 at once, as
        // onInit(0) would, so the handler can go on to login. Any other value returns -1 and the
        // caller must wait for the asynchronous onInit result.
        if(ret==-2){//已经初始化，再登录一次
            sendMessage(SDK_INIT, 0);
            LogUtils.d("SDK.InitLive已经初始化，直接登录："+ret);
            return 0;
        }
        return -1;

    }

    /**
     * 登录 SDK 方法
     */
    public void loginSDK(String sPUserName, String sPPwd, String sPAppID, String sAppKey, String sExtend) {
        // Requires initSDK to have created galnefenGlobalConnect; the outcome arrives later
        // through gCallBack.onLogin as SDK_LOGIN.
        galnefenGlobalConnect.login(sPUserName, sPPwd, sPAppID, sAppKey, sExtend);//这是个异步的
    }

    /**
     * Its result is also posted as SDK_LOGIN by onLoginWithToken, so the handler cannot tell which
     * login path produced it.
     */
    public void loginWithTokenSDK(String userId, String token, String sPAppID, String sAppKey, String exendInfo) {
        galnefenGlobalConnect.loginWithToken(userId,token,sPAppID,sAppKey,exendInfo);
    }
    /*-------------------------------------实物回调 start-------------------------------------*/

    GalnefenInteractiveClient.GalnefenInteractiveClientCb interactiveClientCb;//直播 音视频的回调

    /**
     * Releases any existing interactive client before requesting a new one, so interactiveClientCb
     * must be set through setGalnefenInteractiveClientCb first or the new client gets a null
     * callback.
     */
    public void resetCB() {
        release();
        // The name "interactive" is the same key release() frees; orientation is reset to 0 each
        // time, so setOrientation must be called again after any rebuild.
        galnefenInteractiveClient = galnefenGlobalConnect.getGalnefenInteractiveClient("interactive", interactiveClientCb);//获取实现点播功能的实例对象,只产生一个对象
        galnefenInteractiveClient.setOrientation(0);
    }

    /**
     * Returns the text between the first ':' and the first ','. For "type:call,id:1", begin is 5
     * and end is 9, giving "call". With no ':' the slice starts at index 0. If the ',' is missing
     * or comes before the ':', or the input is null or empty, the result is "".
     */
    private String getCMD(String tempCmd) {
        String cmd = "";
        if (!TextUtils.isEmpty(tempCmd)) {
            int iBegein = tempCmd.indexOf(":") + 1;
            int iEnd = tempCmd.indexOf(",");
            if (iEnd > iBegein) {
                cmd = tempCmd.substring(iBegein, iEnd);
            }
        }
        LogUtils.d("CMD类型：" + cmd);
        return cmd;

    }

    /**
     * Lazily builds the interactive client when none exists, which needs galnefenGlobalConnect from
     * initSDK.
     */
    public void keepBackCamera(boolean flag) {
        if (galnefenInteractiveClient == null) {
            resetCB();
        }
        // Needs a successful resetCB; the lazy build above requires initSDK to have run.
        galnefenInteractiveClient .keepBackCamera(flag);
    }

    /**
     * Created with the instance, so it already exists when initSDK passes it to init. Only the
     * init and login events are forwarded; register, logout, unregister and notify are ignored.
     */
    GalnefenGlobalConnect.GalnefenGlobalConnectCb gCallBack = new GalnefenGlobalConnect.GalnefenGlobalConnectCb() {
        @Override
        public void onInit(int ret) {
            LogUtils.d("LiveSDKBizSDK.OnInitLive异步返回值:" + ret);
            sendMessage(SDK_INIT, ret);
        }

        @Override
        public void onLogin(int ret) {
            LogUtils.d("LiveSDKBizSDK.onLogin匿名登录成功" + ret);
            sendMessage(SDK_LOGIN, ret);
        }

        @Override
        public void onLoginWithToken(int ret, String sPUserName) {
            LogUtils.d("LiveSDKBizSDK.onLoginWithToken匿名登录成功" + ret);
            sendMessage(SDK_LOGIN, ret);
        }

        @Override
        public void onRegister(int ret, String sPUserName) {

        }

        @Override
        public void onLogout(int i) {

        }

        @Override
        public void onUnregister(int ret) {
        }

        @Override
        public void onNotify(int ret, String msg) {

        }
    };

    /*-------------------------------------实物回调 end-------------------------------------*/

    /**
     * 拨号
     */
    public void sendInteractiveLive(String callNumber, String flag) {
        LogUtils.d("sendInteractiveLive: dstNum=" + callNumber);
        // Each dial releases and recreates the interactive client, so orientation and other
        // per-client settings made earlier are lost.
        resetCB();
        galnefenInteractiveClient.sendInteractiveLiveRequest(callNumber, flag, "Call", "ext_info");
    }

    public void cancelIntercativeLive(String dstNum) {
        // With no client there is no call to cancel, so this returns quietly instead of failing.
        if(galnefenInteractiveClient==null){
            return;
        }
        LogUtils.d("cancelIntercativeLive: dstNum=" + dstNum);
        galnefenInteractiveClient.cancelInteractiveLive(dstNum, "Hangup", "ext_info");//取消交互直播呼叫
    }

    public void release() {
        LogUtils.d("release---");
        if (galnefenInteractiveClient != null) {
            // Nulling the static field after release lets the lazy paths and resetCB know a fresh
            // client is needed.
            galnefenGlobalConnect.releaseButeInteractiveClient("interactive");//------------------------必须释放
            galnefenInteractiveClient = null;
        }
    }
    public void set4gAndWiFi(){
        release();
        // Unlike resetCB this passes an empty name and does not set orientation, and it checks the
        // result for null before use.
        galnefenInteractiveClient =galnefenGlobalConnect.getGalnefenInteractiveClient("", interactiveClientCb);//获取实现点播功能的实例对象,只产生一个对象
        if(galnefenInteractiveClient!=null){
            galnefenInteractiveClient.Set4gAndWiFi(true);
        }

    }


    /**
     * Precondition: an interactive client must exist, since this dereferences it directly; per the
     * note, call before dialing.
     */
    public void setOrientation(int flag) {
        galnefenInteractiveClient.setOrientation(flag);//----------------------如果横竖屏有问题，在拨号之前设置
    }


    /**
     * 停止直播
     */
    public void stopInteractiveLive() {
        LogUtils.d("sdk.stopInteractiveLive---");
        if (galnefenInteractiveClient != null) {
            int iRet = galnefenInteractiveClient.stopInteractiveLive(0);//结束直播
            ManageLog.D(TAG, "stopInteractiveLive  :" + iRet);
        }
        if (needRecord()) {
            stopRecord();
        }
    }

    /**
     * 开始直播
     */

    public int startInteractiveLive(int flag) {
        // Stays 0 when no client exists, so a 0 return does not prove the live stream started.
        int iRet = 0;
        if (galnefenInteractiveClient != null) {
            iRet = galnefenInteractiveClient.startInteractiveLive(flag);
            ManageLog.D(TAG, "startInteractiveLive  :" + iRet);
        }
        if (needRecord()) {
            checkRecord();
        }
        return iRet;
    }

    public Camera getCamera() {
        // Callers below treat a null camera as unavailable, but the interactive client itself must
        // be non-null here.
        return galnefenInteractiveClient.getCurCamera();
    }//获取camera------------------------

    public int switchCamera() {// 切换摄像头
        return galnefenInteractiveClient.switchCamera();
    }

    public void setMute(boolean isMute) {//--------------------------------------静音
        galnefenInteractiveClient.setMute(isMute);
    }

    public boolean isMute() {
        return galnefenInteractiveClient.isMute();
    }

    /**
     * 设置连续对焦模式
     */
    public void setAutoFocus(Camera camera) {
        if (camera == null) {
            LogUtils.d("camera对象未获取到");
            return;
        }

        Camera.Parameters parameter = camera.getParameters();
        if (parameter == null) {
            LogUtils.d("camera参数未获取到");
            return;
        }
        List<String> list1 = parameter.getSupportedFocusModes();
        if (list1 == null) {
            LogUtils.d("支持的聚集模式未找到");
            return;
        }
        // Prefers continuous video focus and falls back to plain auto focus; if neither is listed,
        // the camera settings are left as they are.
        if (list1.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {//------------------如果支持的模式有自动聚焦的模式
            parameter.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            camera.setParameters(parameter);
        } else if (list1.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameter.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            camera.setParameters(parameter);
        }
    }


    public boolean isSupportFlashLight() {
        Camera camera = getCamera();
        if (camera == null) {
            LogUtils.d("camera对象未获取到");
            return false;
        }

        Camera.Parameters parameter = camera.getParameters();
        if (parameter == null) {
            LogUtils.d("camera参数未获取到");
            return false;
        }
        //  获取支持的闪光灯列表
        List<String> flashLightList = parameter.getSupportedFlashModes();
        // Any non-null mode list counts as support, whatever modes it contains; turnOnOffLight
        // still checks for torch and off individually.
        if (flashLightList == null) {
            LogUtils.d("闪光灯未找到");
            return false;
        }
        LogUtils.d("支持闪光灯");
        return true;
    }

    /**
     * 判断是否支持镜头变焦
     */

    private boolean isSupportZoom() {
        LogUtils.d("判断是否支持镜头变焦");
        Camera camera = getCamera();
        if (camera == null) {
            LogUtils.d("camera对象未获取到");
            return false;
        }

        Camera.Parameters parameter = camera.getParameters();
        if (parameter == null) {
            LogUtils.d("camera参数未获取到");
            return false;
        }
        if (parameter.isZoomSupported()) {
            LogUtils.d("支持镜头变焦");
            return true;
        } else {
            LogUtils.d("不支持镜头变焦");
            return false;
        }
    }

    /**
     * 长焦，放大
     */

    public void zoomIn() {
        // getCamera is called again for the parameters and the write, so the same interactive
        // client must stay in place throughout.
        if (isSupportZoom()) {
            Camera.Parameters parameter = getCamera().getParameters();
            int maxZoom = parameter.getMaxZoom();
            int curZoom = parameter.getZoom();
            LogUtils.d("变焦MAX值：" + maxZoom + "，变焦当前值：" + curZoom);
            // The value sent is the zoom before the step. At 3 of max 10 the handler gets 3 while
            // the camera moves to 4; at 10 it gets 10 and nothing changes.
            sendMessage(CUR_ZOOMVALUE, curZoom);
            if (curZoom < maxZoom) {
                curZoom++;
                parameter.setZoom(curZoom);
                getCamera().setParameters(parameter);
                LogUtils.d("镜头拉近");
            }
        }
    }

    /**
     * 短焦，缩小
     */

    public void zoomOut() {
        if (isSupportZoom()) {
            Camera.Parameters parameter = getCamera().getParameters();
            int maxZoom = parameter.getMaxZoom();
            int curZoom = parameter.getZoom();
            LogUtils.d("变焦MAX值：" + maxZoom + "，变焦当前值：" + curZoom);
            sendMessage(CUR_ZOOMVALUE, curZoom);
            // Steps down by one only from 1 upward. At 5 the camera moves to 4 and the handler
            // gets 5; at 0 the zoom stays put.
            if (curZoom >= 1 && curZoom <= maxZoom) {
                curZoom--;
                parameter.setZoom(curZoom);
                getCamera().setParameters(parameter);
                LogUtils.d("镜头拉远");
            }
        }
    }

    /**
     * Both record events are only logged, not forwarded to the handler.
     */
    GalnefenRecordClient.GalnefenRecordConnCb recordConnCb = new GalnefenRecordClient.GalnefenRecordConnCb() {
        @Override
        public void onRecord(int iReason, int iRecType, String sPath) {
            LogUtils.d("LiveSDKBizOnRecord : reason=" + iReason + ",rectype=" + iRecType + ",recPath=" + sPath);
        }

        @Override
        public void onTakePicture(int iret, int iMsgSeq, String sPicPath) {
            LogUtils.d("LiveSDKBizOnTakePicture : reason=" + iret + ",seqNum=" + iMsgSeq + ",picturePath=" + sPicPath);
        }
    };

    public void checkRecord() {
        // Because needRecord returns false, this body and stopRecord's calls from the live start
        // and stop paths are skipped.
        if (needRecord()) {
            String strPath = AppConstants.DUKE_LIVE_VIDEO_DIR;
            LogUtils.d("开始录制本端视频到如下路径：" + strPath);
            // Drops the final character of the directory constant, the trailing '/'.
            strPath = strPath.substring(0, strPath.length() - 1);//去除末尾的/
            // galnefenInsideRecordConn is assigned in initSDK, so that must have run first.
            int iRet = galnefenInsideRecordConn.startRecord(0, true, strPath);
            LogUtils.d("开始录制方法返回值：" + iRet);
        }
    }

    /**
     * 是否录制本端视频，当前始终不录制
     */
    public boolean needRecord() {
        return false;
    }

    public void stopRecord() {
        LogUtils.d("停止本端视频录制");
        // Relies on the record client from initSDK.
        int iRet = galnefenInsideRecordConn.stopRecord(0);
        LogUtils.d("停止方法同步返回值：" + iRet);
    }

    /**
     * 开关闪光灯
     */

    public void turnOnOffLight(boolean isOpen) {
        Camera camera = getCamera();
        if (camera == null) {
            LogUtils.d("camera对象未获取到");
            return;
        }

        Camera.Parameters parameter = camera.getParameters();
        if (parameter == null) {
            LogUtils.d("camera参数未获取到");
            return;
        }
        //  获取支持的闪光灯列表
        List<String> flashLightList = parameter.getSupportedFlashModes();
        if (flashLightList == null) {
            LogUtils.d("闪光灯未找到");
            return;
        }
        String curFlashMode = parameter.getFlashMode();
        LogUtils.d(curFlashMode);
        // The mode is changed only when it differs from the current one and the device lists it;
        // otherwise setParameters is never called.
        if (isOpen) {
            if (!Camera.Parameters.FLASH_MODE_TORCH.equals(curFlashMode)) {
                if (flashLightList.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                    LogUtils.d("打开闪光灯");
                    parameter.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(parameter);
                }
            }
        } else {
            if (!Camera.Parameters.FLASH_MODE_OFF.equals(curFlashMode)) {
                if (flashLightList.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                    LogUtils.d("关闭闪光灯");
                    parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(parameter);
                }
            }
        }
    }

    /*
        设置本地媒体参数
     */
    public void setLiveParam(int cmd, int checkBit, int val) {
        LogUtils.d("设置直播参数：" + cmd + "|" + checkBit + "|" + val);
        if (galnefenInteractiveClient == null) {
            // Lazily builds the client, which needs initSDK first; the first argument to
            // setLocalMediaParam is always 1 here.
            resetCB();
        }
        LogUtils.d("SDK状态conn：" + galnefenGlobalConnect.getGalnefenConnStatus().getCurConnStatus());
        int ret= galnefenInteractiveClient.setLocalMediaParam(1, cmd, checkBit, val);
        LogUtils.d("IntersetLocalMediaParam---"+ret);
        LogUtils.d("设置参数同步返回值：" + ret);
    }


    /**
     * Only stores the value in m_delay.
     */
    public void startDelay(int delay) {
        m_delay=delay;
    }
    /**
     * Must be called before resetCB, sendInteractiveLive or set4gAndWiFi, since those hand this
     * field to the SDK when building the client.
     */
    public void setGalnefenInteractiveClientCb(GalnefenInteractiveClient.GalnefenInteractiveClientCb cb) {
        this.interactiveClientCb = cb;
    }

}
