/*
 * Collects analytics events and ships them as protobuf records over the shared CdtvSocketService
 * socket, and action logs also go to StatService as custom events. initialize must run first,
 * because it stores the Application, keys, channel, clock offset and user id in static fields that
 * the send methods read. Each send method fills empty inputs, builds a MobileAnalysis record and
 * wraps its bytes in an angmar_common envelope typed "mobile_analysis", with the record name as
 * the request. A timer counts seconds while the app is paused or in the background, and the
 * session id made by getInstance is stamped on each record.
 */
package com.jalrirex.protollib.util;

import android.app.Application;
import android.content.Context;

import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;
import com.evnoto.util.PhoneUtil;
import com.jalrirex.protollib.model.DeviceInfo;
import com.jalrirex.protollib.protobuf.AngmarCommon;
import com.jalrirex.protollib.protobuf.MobileAnalysis;
import com.jalrirex.protollib.service.CdtvSocketService;
import com.google.gson.Gson;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;

import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class MATool {

    /**
     * Empty until initialize sets it; initMTAConfig passes it to StatConfig.setAppKey.
     */
    public static String MTA_KEY = "";

    /**
     * Used in two forms: as text for StatConfig's install channel and as an int in client_session.
     */
    public static int CHANNEl_ID = 1000;

    /**
     * Stamped as appkey on each record built here; it holds a placeholder until initialize
     * replaces it.
     */
    private static String APP_KEY = "YOUR_APP_KEY";
    public static String SERVER_IP = "203.0.113.10";
    public static int SERVER_PORT = 3333;


    public static Application mApplication;
    /**
     * Offset in seconds that getSystemTime adds to the device clock.
     */
    public static long mTimeDifference;
    /**
     * Sent as user_gps inside the device-info JSON of client_session.
     */
    public static String location = "";

    private static MATool instance;

    /**
     * Kept as a decimal string because stringToInt parses it for each record; "0" is written
     * whenever initialize or onPauseCdtv gets an id that ObjTool.isNotNull rejects.
     */
    public static String mUserId = "0";

    /**
     * Static and shared by all callers; it is set when getInstance first creates the instance and
     * changes only through setSessionid.
     */
    private static String sessionid;


    /**
     * Call this before any send or lifecycle hook, since mApplication feeds the device-id lookups
     * and StatConfig. The parameters shadow the static fields, hence the MATool. qualifiers.
     * initMTAConfig gets true here, so StatService receives the key, channel, debug output and
     * instant sending.
     */
    public static void initialize(Application application, long timeDifference, String APP_KEY, String SERVER_IP, int SERVER_PORT, String location, String mUserId, String MTA_KEY, int CHANNEl_ID) {
        mApplication = application;
        mTimeDifference = timeDifference;
        MATool.APP_KEY = APP_KEY;
        MATool.SERVER_IP = SERVER_IP;
        MATool.SERVER_PORT = SERVER_PORT;
        MATool.location = location;
        MATool.MTA_KEY = MTA_KEY;
        MATool.CHANNEl_ID = CHANNEl_ID;
        if (ObjTool.isNotNull(mUserId)) {
            MATool.mUserId = mUserId;
        } else {
            MATool.mUserId = "0";
        }
        initMTAConfig(true);
    }

    private static void initMTAConfig(boolean debugMode) {
        if (debugMode) {
            // 调试时，使用实时发送
            StatConfig.setAppKey(mApplication, MTA_KEY);
            StatConfig.setInstallChannel(mApplication, CHANNEl_ID + "");
            StatConfig.setDebugEnable(true);
            StatConfig.setStatSendStrategy(StatReportStrategy.INSTANT);
        } else {
            // 发布时，不开启调试
            StatConfig.setDebugEnable(false);
            StatConfig.setAutoExceptionCaught(true);
            // 设置启动时发送
            StatConfig.setStatSendStrategy(StatReportStrategy.APP_LAUNCH);
        }
    }

    /**
     * Returns milliseconds; for example, an offset of 5 adds 5000 ms to the device clock.
     */
    public static long getSystemTime() {
        return (System.currentTimeMillis() + mTimeDifference * 1000l);
    }

    /**
     * Checked by each send method; while it is false they build and send nothing. Nothing in this
     * class changes it.
     */
    static boolean flag = true;

    /**
     * Synchronized so that one instance and one session UUID are created, even if several threads
     * call it first.
     */
    public static synchronized MATool getInstance() {

        if (!ObjTool.isNotNull(instance)) {

            instance = new MATool();

            sessionid = UUID.randomUUID().toString();
        }

        return instance;
    }


    /**
     * Seconds counted by the task that startTime schedules; stopTime resets it to 0.
     */
    private int backstageTime = 0;

    // 记录时间
    private Timer timer = null;

    public int getBackstageTime() {
        return backstageTime;
    }

    public void setBackstageTime(int time) {
        backstageTime = time;
    }

    /**
     * Cancels any running timer first, so only one counter runs. The new task fires at once (delay
     * 0) and then every second: after about 3 s backstageTime reads 4. When no timer existed
     * before, the count is not reset and goes on from its current value.
     */
    public void startTime() {
        stopTime();
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // 时间存放
                backstageTime++;
            }
        }, 0, 1000);

    }

    /**
     * timer is not set to null after cancel, so later calls cancel it again (no effect on a
     * cancelled Timer) and still reset the count.
     */
    public void stopTime() {
        if (ObjTool.isNotNull(timer)) {
            timer.cancel();
            setBackstageTime(0);
        }
    }

    public String getSessionid() {
        return sessionid;
    }


    public void setSessionid(String sessionid) {
        MATool.sessionid = sessionid;
    }

    public static void onResumeCdtv(Context context) {
        StatService.onResume(context);
    }

    /**
     * Starts the counter only when AppUtil.isAppOnForeground returns false; otherwise it does
     * nothing. context is not used.
     */
    public static void onStopCdtv(Context context) {
        if (!AppUtil.isAppOnForeground())

        {
            getInstance().startTime();
            LogUtils.e("后台onStop");
        }
    }

    /**
     * Replaces mUserId, with "0" for a rejected id, then restarts the counter and sends a pageview
     * action log. The endDatetime argument goes into the record's datetime field, and the time of
     * this call becomes end_datetime. StatService.onPause runs last.
     */
    public static void onPauseCdtv(Context context, String pagename, String endDatetime, String userId) {
        if (ObjTool.isNotNull(userId)) {
            mUserId = userId;
        } else {
            mUserId = "0";
        }
        getInstance().startTime();
        LogUtils.e("锁屏onPause");
        getInstance().sendActionAddTimeLog(context, pagename, "pageview", "", endDatetime, mUserId);
        StatService.onPause(context);
    }

    /**
     * Keeps the first 10 digits of the millisecond time, which gives whole seconds for current
     * times: 1234567890123 becomes "1234567890". A shorter value is returned unchanged.
     */
    private String getTime() {
        String time = String.valueOf(getSystemTime());
        if (time != null && time.length() >= 10) {
            time = time.substring(0, 10);
        }
        return time;
    }

    /**
     * 普通的发送数据日志转protobuf
     *
     * @param context
     * @param pagename
     * @param action
     * @param extendinfo
     */
    public void sendActionLog(Context context, String pagename, String action, String extendinfo) {

        // Always 0 here; it goes into the envelope's msgResponse.
        int errorFlag = 0;
        if (flag) {
            String pagenameValue = pagename;
            if (!ObjTool.isNotNull(pagename)) {
                pagenameValue = "";
            }

            String actionValue = action;
            if (!ObjTool.isNotNull(action)) {
                actionValue = "";
            }
            String extendinfoValue = extendinfo;
            if (!ObjTool.isNotNull(extendinfo)) {
                extendinfoValue = "";
            }
            // Computed once, so the protobuf record and the StatService properties carry the same
            // time.
            String datetime = getTime();
            MobileAnalysis.action_log action_log = MobileAnalysis.action_log.newBuilder().setAppkey(APP_KEY)
                    .setDatetime(datetime).setUuid(PhoneUtil.getDeviceId(mApplication)).setSessionid(getSessionid())
                    .setUserId(stringToInt(mUserId)).setPagename(pagenameValue).setExtendinfo(extendinfoValue).setAction(actionValue)
                    .setCtx(context.getClass().getName()).build();
            AngmarCommon.angmar_common common = AngmarCommon.angmar_common.newBuilder().setMsgData(action_log.toByteString()).setMsgRequest("action_log")
                    .setMsgResponse(errorFlag).setMsgType("mobile_analysis").build();
            // MTA event properties use the raw arguments
            Properties prop = new Properties();
            prop.put("ctx", context.getClass().getName());
            prop.put("datetime", datetime);
            // Concatenating with "" turns a null into the text "null"; Properties, a Hashtable,
            // would throw on a null value.
            prop.put("extendinfo", "" + extendinfo);
            prop.put("pagename", "" + pagename);
            prop.put("sessionid", getSessionid());
            // Stored as an Integer; stringToInt runs outside the try, so a non-numeric mUserId
            // throws out of this method.
            prop.put("userId", stringToInt(mUserId));
            prop.put("uuid", PhoneUtil.getDeviceId(mApplication));


            // action is the event id as given, without the "" substitute used in the record.
            StatService.trackCustomKVEvent(context, action, prop);

            // This catch covers only failures before the message is queued, such as getService
            // returning null after a failed construction.
            try {
                CdtvSocketService.getService().sendMessage(common);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 只有onpause发送带时间的
     *
     * @param context
     * @param pagename
     * @param action
     * @param extendinfo
     * @param dateTime
     * @param userId
     */
    private void sendActionAddTimeLog(Context context, String pagename, String action, String extendinfo, String dateTime, String userId) {
        int errorFlag = 0;
        if (flag) {
            String pagenameValue = pagename;
            if (!ObjTool.isNotNull(pagename)) {
                pagenameValue = "";
            }

            String actionValue = action;
            if (!ObjTool.isNotNull(action)) {
                actionValue = "";
            }

            String extendinfoValue = extendinfo;
            if (!ObjTool.isNotNull(extendinfo)) {
                extendinfoValue = "";
            }
            // The end time is taken now, when the hook fires; the start time comes from the
            // caller.
            String endDateTime = getTime();
            MobileAnalysis.action_log action_log = MobileAnalysis.action_log.newBuilder().setAppkey(APP_KEY)
                    .setDatetime(dateTime)
                    .setEndDatetime(endDateTime)
                    .setUuid(PhoneUtil.getDeviceId(mApplication)).setSessionid(getSessionid())
                    .setUserId(stringToInt(userId)).setPagename(pagenameValue).setExtendinfo(extendinfoValue).setAction(actionValue)
                    .setCtx(context.getClass().getName()).build();
            AngmarCommon.angmar_common common = AngmarCommon.angmar_common.newBuilder().setMsgData(action_log.toByteString()).setMsgRequest("action_log")
                    .setMsgResponse(errorFlag).setMsgType("mobile_analysis").build();
            // MTA event properties use the raw arguments
            Properties prop = new Properties();
            prop.put("ctx", context.getClass().getName());
            prop.put("datetime", dateTime);
            prop.put("end_datetime", endDateTime);
            // Put without the "" + guard, so a null extendinfo makes Properties throw
            // NullPointerException; onPauseCdtv passes "".
            prop.put("extendinfo", extendinfo);
            prop.put("pagename", "" + pagename);
            prop.put("sessionid", getSessionid());
            prop.put("userId", stringToInt(mUserId));
            prop.put("uuid", PhoneUtil.getDeviceId(mApplication));


            StatService.trackCustomKVEvent(context, action, prop);
            try {
                CdtvSocketService.getService().sendMessage(common);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 错误日志
     * @param ctx
     * @param errmsg
     */
    public void sendErrorLog(String ctx, String errmsg) {

        int errorFlag = 0;
        if (flag) {

            if (!ObjTool.isNotNull(errmsg)) {
                errmsg = "";
            }

            if (!ObjTool.isNotNull(ctx)) {
                ctx = "";
            }
            // Uses the device clock in seconds directly, without the mTimeDifference offset that
            // getTime applies.
            MobileAnalysis.error_log error_log = MobileAnalysis.error_log.newBuilder().setAppkey(APP_KEY)
                    .setDatetime(System.currentTimeMillis() / 1000 + "").setUuid(PhoneUtil.getDeviceId(mApplication))
                    .setSessionid(getSessionid()).setUserId(stringToInt(mUserId)).setErrmsg(errmsg).setCtx(ctx)
                    .build();
            AngmarCommon.angmar_common common = AngmarCommon.angmar_common.newBuilder().setMsgData(error_log.toByteString()).setMsgRequest("error_log")
                    .setMsgResponse(errorFlag).setMsgType("mobile_analysis").build();
            try {
                CdtvSocketService.getService().sendMessage(common);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 客户端日志
     * @param context
     */
    public void sendClientSession(Context context) {
        int errorFlag = 0;
        if (flag) {
            String datetime = getTime();

            // Reads the device id and app version through the given context rather than
            // mApplication; device_info carries the JSON text from getPhoneInfo.
            MobileAnalysis.client_session session = MobileAnalysis.client_session.newBuilder().setAppkey(APP_KEY)
                    .setAppVersion(PhoneUtil.getApplicationVersion(context)).setChannel(CHANNEl_ID).setDatetime(datetime)
                    .setDeviceInfo(getPhoneInfo(context)).setUuid(PhoneUtil.getDeviceId(context)).setSessionid(getSessionid())
                    .setUserId(stringToInt(mUserId)).build();

            AngmarCommon.angmar_common common = AngmarCommon.angmar_common.newBuilder().setMsgData(session.toByteString()).setMsgRequest("client_session").setMsgResponse(errorFlag)
                    .setMsgType("mobile_analysis").build();
            try {
                CdtvSocketService.getService().sendMessage(common);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Builds a DeviceInfo and returns it as Gson JSON text. The resolution is width and height
     * joined by an underscore, for example "1080_1920".
     */
    private String getPhoneInfo(Context context) {
        DeviceInfo info = new DeviceInfo();
        info.setDevice_number(PhoneUtil.getDeviceId(context));
        info.setMobile_model(PhoneUtil.getPhoneModel());
        info.setMobile_resolution(PhoneUtil.getDMWidth(context) + "_" + PhoneUtil.getDMHeight(context));
        info.setNetwork_operator(NetWorkUtil.getProviderId(context));
        info.setNetwork_operator_name(NetWorkUtil.getProvider(context));
        info.setNetwork_type(NetWorkUtil.getCurrentNetworkType(context));
        info.setOperate_system("Android");
        info.setSystem_version(PhoneUtil.getPhoneVersion());
        info.setUser_gps(location);
        info.setIp(NetWorkUtil.getlocalip(context));
        Gson gson = new Gson();
        return gson.toJson(info);
    }

    /**
     * Parses a decimal int. A null, a non-numeric string such as "abc", or a value beyond int
     * range throws NumberFormatException, and that exception leaves the calling send method.
     */
    public static int stringToInt(String str) {

        return Integer.valueOf(str);
    }
}
