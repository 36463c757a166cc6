/*
 * Holds the integer event codes that the native layer passes to
 * GalnefenConnEvtJni.ButeleventNotify, which forwards each one to the adapter's sendNotify, so a
 * handler compares the received id against these constants. All values share one int space. Most
 * are written as 10000 plus an offset, the later ones as literals in the same range, and
 * declaration order does not follow numeric order. Apart from the pair at 10070, no two constants
 * share a value, so a new code has to be checked against the whole list before it is added.
 */
package com.galnefen.connectevent.sdk;

public class CbEventIdDef {
    /**
     * Equals the base itself and is reused by no event. ON_INTI is 10001, and each later entry
     * adds its own offset; for example, ON_CAMERARESETNOTIFY is 10027.
     */
    public static final int GALNEFEN_ANDROID_CALLBACK = 10000;
    public static final int GALNEFEN_ANDROID_ON_INTI = 10000 + 1;
    public static final int GALNEFEN_ANDROID_ON_UNINIT = 10000 + 2;
    public static final int GALNEFEN_ANDROID_ON_REGISTER = 10000 + 3;
    public static final int GALNEFEN_ANDROID_ON_UNREGISTER = 10000 + 4;
    public static final int GALNEFEN_ANDROID_ON_LOGIN = 10000 + 5;
    public static final int GALNEFEN_ANDROID_ON_LOGOUT = 10000 + 6;
    public static final int GALNEFEN_ANDROID_ON_RING = 10000 + 7;
    public static final int GALNEFEN_ANDROID_ON_CONNECT = 10000 + 8;
    public static final int GALNEFEN_ANDROID_ON_DISCONNECT = 10000 + 9;
    public static final int GALNEFEN_ANDROID_ON_NEWCALL = 10000 + 10;
    public static final int GALNEFEN_ANDROID_ON_SETBUSY = 10000 + 11;
    public static final int GALNEFEN_ANDROID_ON_ACCESSNUMQUEUESIZE = 10000 + 12;
    public static final int GALNEFEN_ANDROID_ON_GETAGENTSTATUS = 10000 + 13;
    public static final int GALNEFEN_ANDROID_ON_SYSACDQUEUE = 10000 + 14;
    public static final int GALNEFEN_ANDROID_ON_ASYNACDQUEUE = 10000 + 15;
    public static final int GALNEFEN_ANDROID_ON_OCCUPYINGAGENT = 10000 + 16;
    public static final int GALNEFEN_ANDROID_ON_SENDMESSAGE = 10000 + 17;

    public static final int GALNEFEN_ANDROID_ON_NEWMESSAGE = 10000 + 18;
    public static final int GALNEFEN_ANDROID_ON_UPLOADFILE = 10000 + 19;

    //拍照
    public static final int GALNEFEN_ANDROID_ON_TAKEPICTURE = 10000 + 20;

    public static final int GALNEFEN_ANDROID_ON_RECORD = 10000 + 21;

    public static final int GALNEFEN_ANDROID_ON_SENDONLINENOTIFY = 10000 + 22;

    public static final int GALNEFEN_ANDROID_ON_NEWONLINENOTIFY = 10000 + 23;

    public static final int GALNEFEN_ANDROID_ON_REMOTECAMERAENABLED = 10000 + 24;

    public static final int GALNEFEN_ANDROID_ON_STARTCAMERAPREVIEW = 10000 + 25;
    public static final int GALNEFEN_ANDROID_ON_STOPCAMERAPREVIEW = 10000 + 26;

    public static final int GALNEFEN_ANDROID_ON_CAMERARESETNOTIFY = 10000 + 27;

    public static final int GALNEFEN_ANDROID_ON_SENDMESSAGECOMB = 10000 + 28;

    /**
     * The offsets jump from 28 to 31. 10030 is taken by ON_AGENTDISCONNECT further down, and 10029
     * has no constant.
     */
    public static final int GALNEFEN_ANDROID_ON_NEWPERMITUSERCALL = 10000 + 31;

    public static final int GALNEFEN_ANDROID_ON_NEWUNPERMITUSERCALL = 10000 + 32;

    public static final int GALNEFEN_ANDROID_ON_CDRNOTIFY = 10000 + 33;

    public static final int GALNEFEN_ANDROID_ON_CALLERCALLHANLERNOTIFY = 10000 + 34;

    public static final int GALNEFEN_ANDROID_ON_UPLOADFILEPROCESS = 10000 + 35;

    public static final int GALNEFEN_ANDROID_ON_REMOTEROTATE = 10000 + 36;

    public static final int GALNEFEN_ANDROID_ON_GROUP_OPERATE_CALLBACK = 10000 + 37;
    public static final int GALNEFEN_ANDROID_ON_GROUP_EVENT_NOTIFY = 10000 + 38;
    public static final int GALNEFEN_ANDROID_ON_GROUP_MGR_SENDMESSAGE = 10000 + 39;
    public static final int GALNEFEN_ANDROID_ON_GROUP_NEW_MESSAGE_ARRIVE = 10000 + 40;
    public static final int GALNEFEN_ANDROID_ON_LOGIN_WITH_TOKEN = 10000 + 41;
    public static final int GALNEFEN_ANDROID_ON_SEND_SHORT_MSG = 10000 + 42;
    public static final int GALNEFEN_ANDROID_ON_NEW_SHORT_MSG_ARRIVE = 10000 + 43;
    public static final int GALNEFEN_ANDROID_ON_NEW_MONITORCALL = 10000 + 44;

    /**
     * Declared out of numeric order: 10050 to 10052 come before 10049.
     */
    public static final int GALNEFEN_ANDROID_ON_SET_EXCLUSICVE_QUEUE = 10000 + 50;
    public static final int GALNEFEN_ANDROID_ON_REDIRECTCALL= 10000 + 51;
    public static final int GALNEFEN_ANDROID_ON_REDIRECTCALL_PROCESSING= 10000 + 52;
    public static final int GALNEFEN_ANDROID_ON_X_ONE_ALARM_NOTIFY= 10000 + 49;

    /**
     * From here on the values are literal numbers in the same range, so 10054 is the same as 10000
     * + 54 and must not collide with an offset entry.
     */
    public static final int GALNEFEN_ANDROID_ON_MAKE_CALL_END = 10054;
    public static final int GALNEFEN_ANDROID_ON_NETQOSNOTIFY = 10055;
    public static final int GALNEFEN_ANDROID_ON_ADV_HOLD = 10058;
    public static final int GALNEFEN_ANDROID_ON_ADV_RESUME = 10059;
    /**
     * 10053 sits between 10055 and 10058 in the list. Only the value matters to a comparison, not
     * the place of declaration.
     */
    public static final int GALNEFEN_ANDROID_FORCEDETECTBW = 10053;
    public static final int GALNEFEN_ANDROID_ON_ADV_CREATEADVCALL = 10056;
    public static final int GALNEFEN_ANDROID_ON_ADV_ADDMEMBER = 10057;
    public static final int GALNEFEN_ANDROID_ON_ADV_MONITOR = 10060;
    public static final int GALNEFEN_ANDROID_ON_ADV_ENABLEMEDIA = 10061;
    public static final int GALNEFEN_ANDROID_ON_ADV_REDIRECTCALL = 10062;
    public static final int GALNEFEN_ANDROID_ON_ADV_REMOVEMEMBER = 10063;
    public static final int GALNEFEN_ANDROID_ON_ADV_GETCALLINFO = 10064;
    public static final int GALNEFEN_ANDROID_ON_ADV_SETREMOTEVIDEO = 10065;
    public static final int GALNEFEN_ANDROID_ON_ADV_SETDEFAULTVIDEO = 10066;
    public static final int GALNEFEN_ANDROID_ON_SETREMOTEAUDIO = 10067;
    public static final int GALNEFEN_ANDROID_ON_BROADCAST_MSG_ARRIVED = 10068;
    public static final int GALNEFEN_ANDROID_ON_DETECT_CALL_RESULT_NOTIFY = 10069;
    public static final int GALNEFEN_ANDROID_ON_UP_DOWN_QOS = 10070;
    /**
     * This has the same value as GALNEFEN_ANDROID_ON_UP_DOWN_QOS, so a switch on event ID cannot
     * contain both.
     */
    public static final int GALNEFEN_ANDROID_ON_UP_DOWN_NET_QOS = 10070;
    public static final int GALNEFEN_ANDROID_ON_TOPIC_OPERATE = 10071;
    public static final int GALNEFEN_ANDROID_ON_TOPIC_MESSAGE_ARRIVED= 10072;
    public static final int GALNEFEN_ANDROID_ON_TOPIC_EVENT_ARRIVED = 10073;
    public static final int GALNEFEN_ANDROID_ON_SDK_ABNORMAL = 10074;
    /**
     * 10030 fills the gap left in the offset entries above.
     */
    public static final int GALNEFEN_ANDROID_ON_AGENTDISCONNECT = 10030;
    /**
     * These three use a mixed-case name style but are ordinary codes. 10075 has no constant,
     * although 10074 and 10076 do.
     */
    public static final int GALNEFEN_ANDROID_OnImTopicMsgNumOperate = 10077;
    public static final int GALNEFEN_ANDROID_OnImHistoryMsgArrivel = 10078;
    public static final int GALNEFEN_ANDROID_OnImTopicHistoryOperate = 10079;
    public static final int GALNEFEN_ANDROID_ON_GET_HISTORY_MSG = 10080;
    public static final int GALNEFEN_ANDROID_ON_MARK_MSG_READ = 10081;
    public static final int GALNEFEN_ANDROID_ON_SET_4GWIFI = 10082;

    /**
     * 10045 to 10048 sit just below ON_X_ONE_ALARM_NOTIFY at 10049 and are declared in descending
     * order.
     */
    public static final int GALNEFEN_ANDROID_ON_FIRST_I_FRAME_ARRIVE = 10048;
    public static final int GALNEFEN_ANDROID_ON_GROUP_MGR_SENDMESSAGE_COMB = 10047;
    public final static int GALNEFEN_ANDROID_ON_LOG_UPLOAD_CALL_BACK			= 10046;	//日志上传回调函数
    /**
     * ButeleventNotify skips its log line for this id alone but still forwards the event to
     * sendNotify like any other.
     */
    public final static int GALNEFEN_ANDROID_ON_SDK_DEBUG_CALL_BACK			= 10045;    // SDK 调试服务器返回信息

    /**
     * Declared last, although 10076 falls between ON_SDK_ABNORMAL at 10074 and the OnIm entries
     * starting at 10077.
     */
    public static final int GALNEFEN_ANDROID_ONDOIPERFDETECT = 10076;
}
