/*
 * BusinessAdapter is a process-wide singleton that builds the SDK connection objects, hands out
 * client wrappers that hold the caller's callbacks, and turns broadcast intents into callback
 * calls. initGlobal has to run first: it stores the context, registers the broadcast receiver, and
 * creates the common connection along with its group, topic and record sub-connections. The
 * register, login and logout methods forward to that connection, and each returns -100 until it
 * exists. The call, live and interactive clients share one static business id slot, so only one of
 * them can be handed out until releaseButeClient clears the slot. Each incoming intent carries a
 * "myData" string whose fields are read by key through StringUtils, and the numeric suffix after
 * the package name in the action chooses which stored callback receives them.
 */
package com.galnefen.global.api.business;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.Log;

import com.galnefen.connectevent.api.CommonGalnefenConnSDKAPI_V2_4;
import com.galnefen.connectevent.api.IAdvGalnefenConn_V2_4;
import com.galnefen.connectevent.api.ICommonGalnefenConn_V2_4;
import com.galnefen.connectevent.api.IGroupGalnefenConn_V2_4;
import com.galnefen.connectevent.api.IRecordGalnefenConn_V2_4;
import com.galnefen.connectevent.api.ITopicGalnefenConn_V2_4;
import com.galnefen.connectevent.base.ManageLog;
import com.galnefen.connectevent.sdk.StringUtils;
import com.galnefen.connectevent.utils.PermissionUtil;
import com.galnefen.global.api.GalnefenCallClient;
import com.galnefen.global.api.GalnefenGlobalConnect;
import com.galnefen.global.api.GalnefenGroupClient;
import com.galnefen.global.api.GalnefenIMClient;
import com.galnefen.global.api.GalnefenInteractiveClient;
import com.galnefen.global.api.GalnefenLiveClient;
import com.galnefen.global.api.GalnefenRecordClient;
import com.galnefen.global.api.GalnefenTopicClient;
import com.galnefen.livesdk.CommonGalnefenConnLiveSDKAPI;
import com.galnefen.livesdk.ICommonGalnefenConnLive;
import com.galnefen.livesdk.imp.LiveSDKLog;
import com.galnefen.livesdk.inter.ICommonInterLive;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * 业务处理适配中心
 * 负责与所有业务相关请求的分配 以及 业务回调的接口调用关系 依赖于监听中心的直接调用
 */
public class BusinessAdapter {
    private final static String TAG = "BusinessAdapter";
    /**
     * Created once, by the first initGlobal call, and passed to CreateCommonGalnefenConn as the
     * listener of the common connection; later initGlobal calls only swap its callback.
     */
    private GalnefenGlobalClientImp galnefenGlobalClientImp = null; // 全局接口的实现连接
    // 非视频连接
    private GalnefenCallClientImp mGalnefenCallClientImp = null; // 主叫、被叫接口的连接 //音视频通话 要求 业务的唯一性
    /**
     * Replaced by a fresh instance on each successful getGalnefenInteractiveClient call, and the
     * callback given to that call is set on it.
     */
    private GalnefenInteractiveClientImp mGalnefenInteractiveClientImp = null;
    /**
     * Created lazily by initGlobal or getGalnefenIMClient; both keep an instance that already
     * exists, so every caller gets the same IM client object.
     */
    private GalnefenImClientImp mClientImpIM = null; // im接口连接
    /**
     * Shared by initGlobal and getGalnefenTopicClient; it is created at most once, and each getter
     * call sets the newest topic callback on it.
     */
    private GalnefenTopicClientImp mClientImpTopic = null; // topic接口连接
    /**
     * Shared by initGlobal and getGalnefenGroupClient; it is created at most once, and each getter
     * call sets the newest group callback on it.
     */
    private GalnefenGroupClientImp mClientImpGroup = null; // group接口连接
    /**
     * Shared by initGlobal and getGalnefenRecordConn; it is created at most once, and each getter
     * call sets the newest record callback on it.
     */
    private GalnefenRecordClientImp mClientImpRecord = null; // record接口连接
    // 回调映射
    private GalnefenGlobalConnect.GalnefenGlobalConnectCb mGalnefenGlobalConnectCb = null;
    /**
     * Stored on every getButeCallClient call, including calls that are refused because the
     * business id slot is taken.
     */
    private GalnefenCallClient.GalnefenCallClientCb mGalnefenCallClientCb = null;
    /**
     * Stored only when getGalnefenLiveClient claims the slot, then passed to the new live client
     * implementation.
     */
    private GalnefenLiveClient.GalnefenLiveClientCb mGalnefenLiveClientCb = null; // LiveClient回调
    private GalnefenInteractiveClient.GalnefenInteractiveClientCb mGalnefenInteractiveClientCb = null;
    /**
     * Read by mReceiver for the IM actions (10017, 10018, 10019, 10022, 10023, 10028, 10035,
     * 10078, 10080, 10081) and for the short-message actions 10042 and 10043; those events are
     * dropped while it is null.
     */
    private GalnefenIMClient.GalnefenIMClientCb mGalnefenIMClientCb = null; // im回调
    /**
     * Read by mReceiver for topic actions 10071 to 10073; each of those branches returns early
     * while it is null.
     */
    private GalnefenTopicClient.GalnefenTopicClientCb mGalnefenTopicClientCb = null; // topic回调
    /**
     * Read by mReceiver for group actions 10037, 10038, 10039, 10040 and 10047.
     */
    private GalnefenGroupClient.GalnefenGroupClientCb mGalnefenGroupClientCb = null; // Group回调
    /**
     * Set by getGalnefenRecordConn and read by mReceiver for actions 10020 and 10021.
     */
    private GalnefenRecordClient.GalnefenRecordConnCb mGalnefenInsideRecordConnCb = null; // 内部使用 Record回调

    /**
     * Set only by the first initGlobal call, so later calls that pass another context do not
     * replace it. bindBroadcast, the receiver's action strings and the call, live and interactive
     * factories all depend on it.
     */
    private Context mContext = null;
    /**
     * Replaced by getButeCallClient with a connection bound to the call handler, so after that
     * call it no longer reports to galnefenGlobalClientImp.
     */
    private ICommonGalnefenConn_V2_4 eventClient = null; // 通用接口连接类
    /**
     * Created from eventClient in initGlobal and fetched again each time getGalnefenGroupClient
     * runs.
     */
    private IGroupGalnefenConn_V2_4 groupClient = null; // group连接实体
    private IRecordGalnefenConn_V2_4 recordClient = null; // Record连接实体
    private ITopicGalnefenConn_V2_4 topicClient = null; // Topic连接实体
    /**
     * Null until getButeCallClient runs with a known context, which takes it from the call-bound
     * connection through getAdvConn.
     */
    private IAdvGalnefenConn_V2_4 advClient = null;
    /**
     * Replaced by a fresh instance on each successful getGalnefenLiveClient call.
     */
    private GalnefenLiveClientImp mGalnefenLiveClientImp = null;//会议实体连接
 
    


    
    /**
     * 
     * CommonGalnefenConnSDKAPI->GalnefenGlobalClient->
     *                                         ->AdvClient
     *                                         ->ImClient
     *                                         ->TopicClient
     *                                         ->RecordClient
     *                                         ->GroupClient
     */
    // 获取通用接口连接
    public ICommonGalnefenConn_V2_4 getEventClient() {
        // Null before initGlobal; after getButeCallClient has run with a context, it returns the
        // call-bound connection instead of the global one.
        return eventClient;
    }

    // 获取录音接口连接
    public IRecordGalnefenConn_V2_4 getRecordClient() {
        // Holds the connection from the most recent initGlobal or getGalnefenRecordConn call.
        return recordClient;
    }

    // 获取群组接口连接
    public IGroupGalnefenConn_V2_4 getGroupClient() {
        // Holds the connection from the most recent initGlobal or getGalnefenGroupClient call.
        return groupClient;
    }

    // 获取Topic接口连接
    public ITopicGalnefenConn_V2_4 getTopicClient() {
        // Holds the connection from the most recent initGlobal or getGalnefenTopicClient call.
        return topicClient;
    }

    // 获取视频通话接口连接
    public IAdvGalnefenConn_V2_4 getAdvClient() {
        // Null until getButeCallClient has run while mContext was set.
        return advClient;
    }

    /**
     * Created only by getGalnefenLiveClient when a context is already known; stays null otherwise.
     */
    private ICommonGalnefenConnLive liveClient; // 会议 连接实体

    /**
     * Created only by getGalnefenInteractiveClient when a context is already known; stays null
     * otherwise.
     */
    private ICommonInterLive interLiveClient; //互动直播连接

    /**
     * CommonGalnefenConnLiveSDKAPI->LiveClient->
     *                                    ->InterLiveCallClient
     *                                   ->IMLiveClient
     */
    
    public ICommonGalnefenConnLive getLiveClient() {
      	// Null until getGalnefenLiveClient succeeds while mContext is set.
      	return liveClient;
      }
      
      public ICommonInterLive getInterLiveClient() {
    	// Null until getGalnefenInteractiveClient succeeds while mContext is set.
    	return interLiveClient;

      }
    
    
    /**
     * 每个sdk必须拥有唯一的字符串标识
     */
    public static String mAppBusinessId = "";

    /**
     * The slot is static and shared by all three client kinds: an empty string means free, and any
     * other value names the current holder.
     */
    public static String getAppBusinessId() {
        return mAppBusinessId;
    }  

    // 获取唯一的 业务处理适配中心
    public static final BusinessAdapter getInstance() {
        // The holder class is loaded on the first call, so the single instance is built lazily,
        // and the JVM's class initialisation makes that one-time creation thread-safe.
        return GlobalBusinessAdapterHolder.Instance;
    }

    /**
     * 业务处理适配中心 实例化
     */
    private static class GlobalBusinessAdapterHolder {
        /**
         * The only instance. Its constructor does no work, so nothing happens until initGlobal is
         * called.
         */
        private static final BusinessAdapter Instance = new BusinessAdapter();
    }
      
    
    /**
     * 初始化全局事件
     * 
     * @return
     */
    public int initGlobal(final Context context,
            GalnefenGlobalConnect.GalnefenGlobalConnectCb buteGlobalConnectCb) {
   
       

        // Stored before any other step, so receiver events and globalResult notices use the newest
        // callback even on repeated calls.
        setGalnefenGlobalConnectCb(buteGlobalConnectCb);

        // bindBroadcast runs only while no context is stored. That keeps the first caller's
        // context and registers mReceiver only once.
        if (null == this.mContext) {
            this.mContext = context;
            bindBroadcast(); // 注册 服务的广播事件
        }

        // The connection and its sub-connections are built only once; a second call takes the else
        // branch.
        if (null == eventClient) {
            if (null == galnefenGlobalClientImp) {
                galnefenGlobalClientImp = new GalnefenGlobalClientImp();
            }
            // Set before the connection is created, so events raised while the connection is being
            // built already reach the caller's callback.
            galnefenGlobalClientImp.setGalnefenGlobalConnectCb(buteGlobalConnectCb);
            // The global client implementation is this connection's listener; the group, topic and
            // record connections below are all derived from it.
            eventClient = CommonGalnefenConnSDKAPI_V2_4
                    .CreateCommonGalnefenConn(context,
                            galnefenGlobalClientImp);
            // ----------------------------------------------------------------------------------
            if (null == mClientImpGroup)
                mClientImpGroup = new GalnefenGroupClientImp();
            // Group, topic and record connections are requested from eventClient, so they need the
            // line above to have run; their callbacks are set later by the matching getters.
            groupClient = eventClient
                    .getGroupConn(mClientImpGroup);
            // -----------------------------------------------------------------------------------
            if (null == mClientImpTopic)
                mClientImpTopic = new GalnefenTopicClientImp();

            topicClient = eventClient
                    .getTopicConn(mClientImpTopic);
            // ---------------------------------------------------------------------------------------
            if (null == mClientImpRecord)
                mClientImpRecord = new GalnefenRecordClientImp();
            recordClient = eventClient
                    .getRecordConn(mClientImpRecord);
            // -----------------------------------------------------------------------------------------
            if (null == mClientImpIM)
                mClientImpIM = new GalnefenImClientImp();

        } else {
            // On a repeated call the existing connection and its group, topic and record
            // connections are kept, and only the global callback is updated.
            galnefenGlobalClientImp.setGalnefenGlobalConnectCb(buteGlobalConnectCb);
        }
        // Init runs on every call with an empty string argument, on whichever connection
        // eventClient holds at that moment. Its return code is passed straight back to the caller.
        return eventClient.Init("");
    }

    // ////////////////////////////CommonSDK全局接口实现/////////////////////////////////////////

    /**
     * 注册接口
     * 
     * @param szAppID
     *            :应用ID
     * @param szAppKey
     *            :应用key
     * @return -100:未初始化
     */
    public int registerGlobal(String szAppID, String szAppKey) {
        // Returns -100 before initGlobal; otherwise it returns the SDK's code. The receiver later
        // forwards action 10003 to onRegister with a reason and a szNubeNum value.
        LiveSDKLog.d("---registerGlobal");
        if (null == eventClient)
            return -100;
        return eventClient.Register(szAppID, szAppKey);

    }

    /**
     * Same -100 guard as registerGlobal; the receiver forwards action 10004 to onUnregister.
     */
    public int unRegisterGlobal(String szAppID, String szAppKey, String appData) {

        if (null == eventClient)
            return -100;
        return eventClient.Unregister(szAppID, szAppKey, appData);
    }

    /**
     * Same -100 guard; the receiver forwards action 10005 to onLogin with the reason code.
     */
    public int loginGlobal(String usrName, String usrPass, String appData,
            String deviceType, String deviceName) {

        if (null == eventClient)
            return -100;
        return eventClient.Login(usrName, usrPass, appData, deviceType,
                deviceName);
    }

    /**
     * Same -100 guard; the receiver forwards action 10041 to onLoginWithToken with a reason and a
     * token.
     */
    public int loginWithTokenGlobal(String usrName, String usrPass,
            String appData, String deviceType, String deviceName) {
        if (null == eventClient)
            return -100;
        return eventClient.LoginWithToken(usrName, usrPass, appData,
                deviceType, deviceName);
    }

    /**
     * Same -100 guard; the receiver forwards action 10006 to onLogout.
     */
    public int logoutGlobal() {
        if (null == eventClient)
            return -100;
        return eventClient.Logout();
    }

    // ////////////////////////////CommonSDK主叫被叫界面接口//非视频通话///////////////////////
    public GalnefenCallClient getButeCallClient(String busieid,
            GalnefenCallClient.GalnefenCallClientCb buteCallClientCb) {
        // 设置原始回调
        setGalnefenCallConnectCb(buteCallClientCb);
        // 在非空的情况下 表示此client 已经在使用了
        if (null != mAppBusinessId && !mAppBusinessId.equals("")) {
            // The slot is already held by the call, live or interactive client. The holder's id is
            // reported through onNotify with event -1, and the caller receives null.
            globalResult(-1, "APP_Business_ID is not released,client holder is:"
                    + mAppBusinessId);
            return null;
        } else {
            // The slot is claimed before the context check. If mContext is null, nothing is
            // created, the id stays held, and the method returns whatever mGalnefenCallClientImp
            // already holds, or null if it holds nothing.
            mAppBusinessId = busieid;
            if (null != mContext) {
                // Missing camera or microphone permission is only logged; the call connection is
                // still created.
                if (!PermissionUtil
                        .checkSelfPermission(
                                mContext,
                                new String[] { Manifest.permission.CAMERA,
                                        Manifest.permission.RECORD_AUDIO })) {
                    Log.i(TAG, "getButeCallClient: not camera and record permission");
                }
                // 实现连接
                mGalnefenCallClientImp = new GalnefenCallClientImp();
                mGalnefenCallClientImp.setGalnefenCallClientCb(buteCallClientCb);
                // The existing comment on eventClient covers the replacement. In addition,
                // groupClient, topicClient and recordClient still point to connections from the
                // previous eventClient until their getters are called again.
                eventClient = CommonGalnefenConnSDKAPI_V2_4.CreateCommonGalnefenConn(
                        mContext,
                        mGalnefenCallClientImp);
                // The audio and video connection uses the same call implementation as its
                // listener, so call events from both connections reach one callback.
                advClient = eventClient
                        .getAdvConn(mGalnefenCallClientImp);

            }
            return mGalnefenCallClientImp;
        }
    }

    public GalnefenGlobalConnect.GalnefenGlobalConnectCb getGalnefenGlobalConnectCb() {
        return mGalnefenGlobalConnectCb;
    }

    // ////////////////////////////CommonSDK主叫被叫界面接口//会议///////////////////////

    /**
     * 創建裝網會議接口
     * @param mAppBusinessId
     * @param galnefenLiveClientCb
     * @return
     */
      
    public GalnefenLiveClient getGalnefenLiveClient(String mAppBusinessId, GalnefenLiveClient.GalnefenLiveClientCb galnefenLiveClientCb) {
        // 在非空的情况下 表示此client 已经在使用了
        if (null != BusinessAdapter.mAppBusinessId && !BusinessAdapter.mAppBusinessId.equals("")) {
            // The parameter has the same name as the static slot, so the slot is read through the
            // class name. A non-empty value refuses the request with event -1 and returns null.
            globalResult(-1, "APP_Business_ID is not released,client holder is:"
                    + BusinessAdapter.mAppBusinessId);
            return null;
        } else {
            // Claims the shared slot with the id the caller passed; it stays claimed until
            // releaseButeClient runs.
            BusinessAdapter.mAppBusinessId = mAppBusinessId;
            // A fresh live implementation is made on each successful call, and the callback is
            // stored both on this adapter and on that implementation.
            mGalnefenLiveClientImp = new GalnefenLiveClientImp();
            this.mGalnefenLiveClientCb = galnefenLiveClientCb;
            mGalnefenLiveClientImp.setGalnefenLiveClientCb(mGalnefenLiveClientCb);
            if (null != mContext) {
                // Without a stored context, no live connection is created, but the implementation
                // is still returned and the slot stays claimed.
                liveClient = CommonGalnefenConnLiveSDKAPI.createLiveClient(mContext, mGalnefenLiveClientImp);
            }
            return mGalnefenLiveClientImp;
        }
    }


    // interlive


    public GalnefenInteractiveClient getGalnefenInteractiveClient(String mAppBusinessId, GalnefenInteractiveClient.GalnefenInteractiveClientCb mGalnefenInteractiveClientCb) {
  		 // Same slot rule as the call and live clients: only one of the three can be held at a
  		 // time, and a refusal is reported with event -1.
  		 if (null != BusinessAdapter.mAppBusinessId && !BusinessAdapter.mAppBusinessId.equals("")) {
  	            globalResult(-1, "APP_Business_ID is not released,client holder is:"
  	                    + BusinessAdapter.mAppBusinessId);
  	            return null;
  	        } else {
  	            // The parameter hides the static slot, so the class-qualified name is used to
  	            // store the caller's id in it.
  	            BusinessAdapter.mAppBusinessId = mAppBusinessId;
  	            mGalnefenInteractiveClientImp = new GalnefenInteractiveClientImp();
  	            this.mGalnefenInteractiveClientCb = mGalnefenInteractiveClientCb;
  	            mGalnefenInteractiveClientImp.setGalnefenInteractiveClientCb(mGalnefenInteractiveClientCb);

  	            if (null != mContext) {
  	            	// Created only when initGlobal has already stored a context; otherwise
  	            	// interLiveClient stays null and only the implementation is returned.
  	            	interLiveClient = CommonGalnefenConnLiveSDKAPI.createInterLive(mContext, mGalnefenInteractiveClientImp);
  	            }
  	            return mGalnefenInteractiveClientImp;
  	        }
    }

    // ////////////////////////////CommonSDKim界面接口///////////////////////////////////////
    public GalnefenIMClient getGalnefenIMClient(GalnefenIMClient.GalnefenIMClientCb buteIMClientCb) {
        // 设置原始回调
        mGalnefenIMClientCb = buteIMClientCb;

        // 实现连接

        if (null == mClientImpIM) {
            // The IM callback itself lives on this adapter and is used directly by mReceiver; the
            // returned object is the same instance each time.
            mClientImpIM = new GalnefenImClientImp();
        }

        return mClientImpIM;
    }

    public GalnefenTopicClient getGalnefenTopicClient(
            GalnefenTopicClient.GalnefenTopicClientCb buteTopicClientCb) {
        // Stored for mReceiver's topic branches, which return early while it is null.
        mGalnefenTopicClientCb = buteTopicClientCb;
        if (mClientImpTopic == null) {
            mClientImpTopic = new GalnefenTopicClientImp();
            // Logged only on the first creation; later calls reuse the existing implementation.
            ManageLog.D(TAG, "====setGalnefenTopicClientCb galnefenTopicClientCb");
        }
        // 设置回调
        mClientImpTopic.setGalnefenTopicClientCb(buteTopicClientCb);
        // Requests a topic connection from eventClient on each call, so initGlobal must already
        // have run. With a null eventClient this line throws NullPointerException.
        topicClient = eventClient
                .getTopicConn(mClientImpTopic);
        return mClientImpTopic;
    }

    public GalnefenGroupClient getGalnefenGroupClient(
            GalnefenGroupClient.GalnefenGroupClientCb buteGroupClientCb) {

        // Stored for mReceiver's group branches.
        mGalnefenGroupClientCb = buteGroupClientCb;
        if (mClientImpGroup == null)
            mClientImpGroup = new GalnefenGroupClientImp();
        mClientImpGroup.setGalnefenGroupClientCb(buteGroupClientCb);
        // A group connection is requested again on each call; eventClient must already be set.
        groupClient = eventClient
                .getGroupConn(mClientImpGroup);
        return mClientImpGroup;
    }

    public GalnefenRecordClient getGalnefenRecordConn(
            GalnefenRecordClient.GalnefenRecordConnCb buteRecordConnCb) {
        // Action codes 10020 and 10021 deliver through this field, not through the record
        // implementation.
        this.mGalnefenInsideRecordConnCb = buteRecordConnCb;
        if (mClientImpRecord == null)
            mClientImpRecord = new GalnefenRecordClientImp();
        mClientImpRecord.setGalnefenRecordConnectCb(buteRecordConnCb);
        // A record connection is requested again on each call; eventClient must already be set.
        recordClient = eventClient
                .getRecordConn(mClientImpRecord);
        return mClientImpRecord;
    }

    /**
     * 注册服务的广播事件
     */
    protected void bindBroadcast() {
        // The filter takes the platform connectivity action plus custom actions, each built from
        // the app's package name followed by a number.
        IntentFilter filter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        // 如果跟 全局事件错开 ，目前写死
        for (int i = 10000; i <= 10035; i++) {
            // Adds codes 10000 to 10035 inclusive, which is 36 actions; for example, code 10001
            // produces the action "<package>10001".
            filter.addAction(mContext.getApplicationContext().getPackageName()
                    + i);
        }
        for (int i = 10077; i < 10090; i++) {
            // Adds codes 10077 to 10089, which is 13 actions, because the upper bound is
            // exclusive.
            filter.addAction(mContext.getApplicationContext().getPackageName()
                    + i);
        }
        // Context.RECEIVER_NOT_EXPORTED exists from API 33 on. It marks the receiver as not
        // exported, so broadcasts from other apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mReceiver, filter,
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Older API levels use the two-argument overload, which has no export flag.
            mContext.registerReceiver(mReceiver, filter);
        }
    }

    /**
     * Built together with the singleton, so it exists before bindBroadcast registers it. Each
     * branch compares the action with the package name plus a code, and then calls one stored
     * callback.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Every field below is read by key from this one string; the same key is often read
            // more than once.
            String data = intent.getStringExtra("myData");

            // Code 10001 carries the init result; the reason is logged and then passed to onInit.
            if (intent
                    .getAction()
                    .equals(mContext.getApplicationContext().getPackageName()
                            + "10001")) {
                if (mGalnefenGlobalConnectCb != null) {
                    LiveSDKLog.d("global oninit="+StringUtils.getIntValue(
                            "reason", data));
                    mGalnefenGlobalConnectCb.onInit(StringUtils.getIntValue(
                            "reason", data));
                }

            } else if (intent
                    .getAction()
                    .equals(mContext.getApplicationContext().getPackageName()
                            + "10003")) {
                // Register result: a reason code and szNubeNum.
                if (mGalnefenGlobalConnectCb != null)
                    mGalnefenGlobalConnectCb.onRegister(StringUtils.getIntValue(
                            "reason", data),
                            StringUtils.getStringValue("szNubeNum", data));
            } else if (intent
                    .getAction()
                    .equals(mContext.getApplicationContext().getPackageName()
                            + "10004")) {
                // Unregister result, with only the reason code.
                if (mGalnefenGlobalConnectCb != null)
                    mGalnefenGlobalConnectCb.onUnregister(StringUtils.getIntValue(
                            "reason", data));
            } else if (intent
                    .getAction()
                    .equals(mContext.getApplicationContext().getPackageName()
                            + "10005")) {
                // Login result, with only the reason code.
                if (mGalnefenGlobalConnectCb != null)
                    mGalnefenGlobalConnectCb.onLogin(StringUtils.getIntValue(
                            "reason", data));
            } else if (intent
                    .getAction()
                    .equals(mContext.getApplicationContext().getPackageName()
                            + "10041")) {
                // Token login result, with a reason and a token.
                if (mGalnefenGlobalConnectCb != null)
                    mGalnefenGlobalConnectCb.onLoginWithToken(StringUtils
                            .getIntValue("reason", data), StringUtils
                            .getStringValue("token", data));
            } else if (intent
                    .getAction()
                    .equals(mContext.getApplicationContext().getPackageName()
                            + "10006")) {
                // Logout result, with only the reason code.
                if (mGalnefenGlobalConnectCb != null)
                    mGalnefenGlobalConnectCb.onLogout(StringUtils.getIntValue(
                            "reason", data));
            } else if (intent
                    .getAction()
                    .equals(mContext.getApplicationContext().getPackageName()
                            + "10007")) {
                // 不做处理
            } else if (intent
                    .getAction()
                    .equals(mContext.getApplicationContext().getPackageName()
                            + "10008")) {
                // 不做处理
            }
            // ----- im---------
            else if (intent
                    .getAction()
                    .equals(mContext.getApplicationContext().getPackageName()
                            + "10017")) {
                // Code 10017: result of a sent IM message. sendTime is kept only when it is not
                // blank; otherwise the current time in milliseconds is used. The value is then
                // parsed to a long.
                if (mGalnefenIMClientCb != null) {
                    // sendTime 为空时使用当前时间
                    String sendtime = StringUtils.getStringValue("sendTime",
                            data);
                    if (!StringUtils.getStringValue("sendTime", data).trim()
                            .equals("")
                            && StringUtils.getStringValue("sendTime", data) != null) {
                        sendtime = StringUtils
                                .getStringValue("sendTime", data);
                    } else {
                        sendtime = "" + System.currentTimeMillis();
                    }
                    mGalnefenIMClientCb.OnIM_SendMessage(
                            StringUtils.getStringValue("msgId", data),
                            StringUtils.getIntValue("result", data),
                            Long.parseLong(sendtime));
                }

            } else if (intent
                    .getAction()
                    .equals(mContext.getApplicationContext().getPackageName()
                            + "10018")) {
                if (mGalnefenIMClientCb != null) {
                    // Code 10018: a new IM message. Its "context" field holds a nested string,
                    // from which text, thumbUrl and durationSec are read; a null text, thumbUrl or
                    // context becomes "".
                    String msgContext = StringUtils.getStringValue("context",
                            data) == null ? "" : StringUtils.getStringValue(
                            "context", data);
                    String text = StringUtils.getStringValue("text", msgContext) == null ? ""
                            : StringUtils.getStringValue("text", msgContext);
                    String thumbUrl = StringUtils.getStringValue("thumbUrl",
                            msgContext) == null ? "" : StringUtils
                            .getStringValue("thumbUrl", msgContext);
                    int digitdurationSec = StringUtils.getIntValue(
                            "durationSec", msgContext);
                    String serverTime = StringUtils.getStringValue(
                            "serverTime", data);
                    // serverTime falls back to the current millisecond time when blank. The
                    // callback gets this long value, while the sendTime argument is passed through
                    // as the raw string.
                    if (!StringUtils.getStringValue("serverTime", data).trim()
                            .equals("")
                            && StringUtils.getStringValue("serverTime", data) != null) {
                        serverTime = StringUtils
                                .getStringValue("serverTime", data);
                    } else {
                        serverTime = "" + System.currentTimeMillis();
                    }
                    mGalnefenIMClientCb.OnIM_NewMsgArrive(
                            StringUtils.getStringValue("msgType", data),
                            StringUtils.getStringValue("title", data),
                            StringUtils.getStringValue("sender", data),
                            StringUtils.getStringValue("msgId", data), text,
                            thumbUrl,
                            StringUtils.getStringValue("nickName", data),
                            StringUtils.getStringValue("sendTime", data),
                            digitdurationSec, Long.parseLong(serverTime),
                            StringUtils.getStringValue("serverArrivedTime",
                                    data), StringUtils.getStringValue(
                                    "appExtendInfo", data));
                }
            } else if (intent
                    .getAction()
                    .equals(mContext.getApplicationContext().getPackageName()
                            + "10080")) {
                // Code 10080: history request result, with reason, nSeq and strData.
                if (mGalnefenIMClientCb != null)
                    mGalnefenIMClientCb.onGetHistoryMsg(
                            StringUtils.getIntValue("reason", data),
                            StringUtils.getIntValue("nSeq", data),
                            StringUtils.getStringValue("strData",
                                    data));
            }/** 历史消息 */
            else if (intent
                    .getAction()
                    .equals(mContext.getApplicationContext().getPackageName()
                            + "10078")) {
                // Code 10078: a batch of history messages. count is parsed with Integer.parseInt,
                // so a non-numeric value throws NumberFormatException.
                if (mGalnefenIMClientCb != null)
                    mGalnefenIMClientCb
                            .OnImHistoryMsgArrivel(
                                    StringUtils
                                            .getStringValue("msgArray",
                                                    data),
                                    Integer.parseInt(StringUtils
                                            .getStringValue("count",
                                                    data)),
                                    StringUtils
                                            .getStringValue(
                                                    "ArrivedTime",
                                                    data));
            } else if (intent
                    .getAction()
                    .equals(mContext.getApplicationContext().getPackageName()
                            + "10019")) {
                // Code 10019: upload finished, with the upload's seqId and a urlJson string.
                if (mGalnefenIMClientCb != null)
                    mGalnefenIMClientCb.OnIM_Upload(
                            StringUtils
                                    .getStringValue("seqId", data),
                            StringUtils
                                    .getStringValue("urlJson", data));
            }
            else if (intent
                    .getAction()
                    .equals(mContext.getApplicationContext().getPackageName()
                            + "10035")) {
                // 上传进度更新
                if (mGalnefenIMClientCb != null) {
                    // Code 10035: upload progress. The percentage is worked out from the total and
                    // now fields and reported through OnIM_UpLoadFileProcess.
                    int percent = 0;
                    int total = StringUtils.getIntValue("total",
                            data);
                    int now = StringUtils.getIntValue("now",
                            data);
                    ManageLog.E(TAG, "from jni-uploadPercent-total:" + total + "now:"
                            + now);
                    // A zero total is logged, and the method returns without any callback.
                    if (total == 0) {
                        ManageLog.E(TAG, "total percent=0");
                        return;
                    }
                    // A zero value for now reports 0 straight away and returns, without
                    // formatting.
                    if (now == 0) {
                        mGalnefenIMClientCb
                                .OnIM_UpLoadFileProcess(StringUtils
                                        .getStringValue("seqId",
                                                data), now);
                        return;
                    } else {
                        // Locale.US keeps the decimal point as ".", so Float.parseFloat can read
                        // the formatted result. At most two fraction digits are kept; for example,
                        // now=1 and total=3 gives "33.33".
                        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
                        numberFormat.setMaximumFractionDigits(2);
                        String result = numberFormat.format((float) now
                                / (float) total * 100);
                        float rate = Float.parseFloat(result);
                        // For example, now=1 and total=200 gives a rate of 0.5, which is reported
                        // as 0 here; the cast below also gives 0 for such rates.
                        if (rate < 1) {
                            percent = 0;
                            mGalnefenIMClientCb.OnIM_UpLoadFileProcess(
                                    StringUtils.getStringValue(
                                            "seqId", data),
                                    percent);
                        }
                        // The cast truncates the rate, so 33.33 becomes 33 and 99.99 becomes 99.
                        percent = (int) rate;
                    }

                    mGalnefenIMClientCb
                            .OnIM_UpLoadFileProcess(StringUtils
                                    .getStringValue("seqId", data),
                                    percent);
                }
            } else if (intent
                    .getAction()
                    .equals(mContext.getApplicationContext().getPackageName()
                            + "10022")) {
                // Code 10022: result of sending an online notice, with reason and seqNum.
                if (mGalnefenIMClientCb != null)
                    mGalnefenIMClientCb.OnSendOnlineNotify(StringUtils
                            .getIntValue("reason", data),
                            StringUtils.getIntValue("seqNum",
                                    data));
            }
            /** 在线状态通知 */
            else if (intent
                    .getAction()
                    .equals(mContext.getApplicationContext().getPackageName()
                            + "10023")) {
                // Code 10023: an online-status notice from a sender, with its notifyInfo.
                if (mGalnefenIMClientCb != null)
                    mGalnefenIMClientCb
                            .OnNewOnlineNotify(
                                    StringUtils.getStringValue(
                                            "sender", data),
                                    StringUtils.getStringValue(
                                            "notifyInfo", data));
            }
            /** 合并消息 */
            else if (intent
                    .getAction()
                    .equals(mContext.getApplicationContext().getPackageName()
                            + "10028")) {
                if (mGalnefenIMClientCb != null) {
                    // Code 10028: result of a combined message. Unlike 10017, a missing sendTime
                    // defaults to "0", which is passed as 0, not as the current time.
                    String sendtime = "0";
                    if (!StringUtils.getStringValue("sendTime", data).equals(
                            "")
                            && StringUtils.getStringValue("sendTime", data) != null) {
                        sendtime = StringUtils
                                .getStringValue("sendTime", data);
                    }
                    mGalnefenIMClientCb.OnIM_SendMessageComb(
                            StringUtils.getStringValue("msgId", data),
                            StringUtils.getIntValue("result", data),
                            Long.parseLong(sendtime));
                }
            } else if (intent
                    .getAction()
                    .equals(mContext.getApplicationContext().getPackageName()
                            + "10081")) {
                // Code 10081: mark-as-read result. The arguments go in the order reason, strData,
                // nSeq.
                if (mGalnefenIMClientCb == null)
                    return;
                mGalnefenIMClientCb.onMarkMsgRead(StringUtils.getIntValue(
                        "reason", data), StringUtils
                        .getStringValue("strData", data),
                        StringUtils.getIntValue("nSeq", data));
            }
            // ----- group------------

            else if (intent
                    .getAction()
                    .equals(mContext.getApplicationContext().getPackageName()
                            + "10037")) {
                // Code 10037: result of a group operation. message and seq are read before the
                // callback null check.
                String operateMsg = StringUtils
                        .getStringValue("message" ,data);
                int seqNum = StringUtils.getIntValue("seq", data);
                if (mGalnefenGroupClientCb == null)
                    return;
                mGalnefenGroupClientCb.OnGroupOperateCallBack(StringUtils
                        .getIntValue("result", data),
                        StringUtils
                                .getIntValue("type",
                                        data), operateMsg, seqNum);
            } else if (intent
                    .getAction()
                    .equals(mContext.getApplicationContext().getPackageName()
                            + "10038")) {
                // Code 10038: a group event notice, with a type, a message and a sequence number.
                if (mGalnefenGroupClientCb == null)
                    return;
                String notifyMsg = StringUtils
                        .getStringValue("message", data);
                int seqNum = StringUtils.getIntValue("seq", data);
                mGalnefenGroupClientCb.OnNewGroupEventNotify(StringUtils
                        .getIntValue("type", data),
                        notifyMsg, seqNum);
            } else if (intent
                    .getAction()
                    .equals(mContext.getApplicationContext().getPackageName()
                            + "10039")) {
                // group发送消息
                if (!StringUtils.getStringValue("sendTime", data).trim()
                        .equals("")
                        && StringUtils.getStringValue("sendTime", data) != null) {
                    // Code 10039: result of a group message send. A sendTime that is not blank is
                    // parsed to a long; otherwise the time is passed as 0.
                    mGalnefenGroupClientCb
                            .OnGroupSendMsg(
                                    StringUtils.getStringValue("msgId", data),
                                    Long.parseLong(StringUtils.getStringValue(
                                            "sendTime", data)),
                                    StringUtils.getIntValue("result", data));
                } else {
                    mGalnefenGroupClientCb.OnGroupSendMsg(
                            StringUtils.getStringValue("msgId", data), 0,
                            StringUtils.getIntValue("result", data));
                }
            } else if (intent
                    .getAction()
                    .equals(mContext.getApplicationContext().getPackageName()
                            + "10047")) {
                // group发送合并消息
                if (!StringUtils.getStringValue("sendTime", data).trim()
                        .equals("")
                        && StringUtils.getStringValue("sendTime", data) != null) {
                    // Code 10047: result of a combined group message send. The time is handled as
                    // in 10039.
                    mGalnefenGroupClientCb
                            .OnGroupSendMsgComb(
                                    StringUtils.getStringValue("msgId", data),
                                    Long.parseLong(StringUtils.getStringValue(
                                            "sendTime", data)),
                                    StringUtils.getIntValue("result", data));
                } else {
                    // In this branch only, a null msgId is passed as "".
                    mGalnefenGroupClientCb
                            .OnGroupSendMsgComb(
                                    StringUtils.getStringValue("msgId", data) == null ? ""
                                            : StringUtils.getStringValue(
                                                    "msgId", data), 0,
                                    StringUtils.getIntValue("result", data));
                }
            } else if (intent
                    .getAction()
                    .equals(mContext.getApplicationContext().getPackageName()
                            + "10040")) {
                // Code 10040: a new group message. serverTime stays 0 unless the field is present
                // and not empty.
                long serverTime = 0;
                // text, thumbUrl and durationSec are read from the nested "context" string, as in
                // the IM branch 10018.
                String msgContext = StringUtils.getStringValue("context", data);
                int durationSec = StringUtils.getIntValue("durationSec",
                        msgContext);
                String text = StringUtils.getStringValue("text", msgContext);
                String thumbUrl = StringUtils.getStringValue("thumbUrl",
                        msgContext);
                if (StringUtils.getStringValue("serverTime", data) != null
                        && !StringUtils.getStringValue("serverTime", data)
                                .equals("")) {
                    ManageLog.D(TAG,"serverTime="+StringUtils.getStringValue("serverTime", data));					
					// The outer check has already excluded null and empty values, so this parses
					// the field itself; a non-numeric value throws NumberFormatException.
					serverTime = Long.parseLong(
							(StringUtils.getStringValue("serverTime", data)
									.trim().equals("") || StringUtils
									.getStringValue("serverTime", data) == null) ? ""
									+ System.currentTimeMillis()
									: StringUtils.getStringValue("serverTime",
											data));
					// The value is parsed a second time only to log it; the parsed result is not
					// stored.
					ManageLog.D(TAG,"serverTime=long()"+Long.parseLong(
							(StringUtils.getStringValue("serverTime", data)
									.trim().equals("") || StringUtils
									.getStringValue("serverTime", data) == null) ? ""
									+ System.currentTimeMillis()
									: StringUtils.getStringValue("serverTime",
											data)));
				}else
				{
					// No serverTime was received, so the callback gets 0.
					ManageLog.D(TAG,"serverTime=null");
				}

                // groupID and serverArriveTime come straight from data, while the message body
                // fields come from the nested context.
                mGalnefenGroupClientCb
                        .OnGroupNewMsgArrive(
                                StringUtils.getStringValue("msgType", data),
                                StringUtils.getStringValue("sender", data),
                                StringUtils.getStringValue("msgId", data), text,
                                thumbUrl,
                                StringUtils.getStringValue("nickName", data),
                                StringUtils.getStringValue("sendTime", data),
                                durationSec,
                                StringUtils.getStringValue("groupID", data),
                                serverTime,
                                StringUtils.getStringValue("serverArriveTime", data),
                                StringUtils.getStringValue("appExtendInfo", data));
            }

            // TOPIC 操作回调
            else if (intent
                    .getAction()
                    .equals(mContext.getApplicationContext().getPackageName()
                            + "10071")) {
                // Code 10071: result of a topic operation. The raw data is logged before the null
                // check, so it is logged even when no topic callback is set.
                ManageLog.D(TAG,"GALNEFEN_ANDROID_ON_TOPIC_OPERATE data="+data);
               
                if (mGalnefenTopicClientCb == null)
                    return;
                mGalnefenTopicClientCb.OnTopicOperateCallback(
                        StringUtils.getStringValue(
                                "operateName", data),
                        StringUtils.getIntValue("operateNum",
                                data), StringUtils.getIntValue(
                                "code", data),
                        StringUtils.getStringValue("desc", data),
                        StringUtils.getStringValue("msgid",
                                data), StringUtils.getStringValue(
                                "topic_id", data));
            } else if (intent
                    .getAction()
                    .equals(mContext.getApplicationContext().getPackageName()
                            + "10072")) {
                // Code 10072: a new topic message, passed on as the single jsonTopic string.
                ManageLog.D(TAG,"GALNEFEN_ANDROID_ON_TOPIC_MESSAGE_ARRIVED data="+data);
                if (mGalnefenTopicClientCb == null)
                    return;
                mGalnefenTopicClientCb.OnTopicNewMsgArrived(StringUtils
                        .getStringValue("jsonTopic", data));
        

            } // TOPIC 有订阅信息发送过来
            else if (intent
                    .getAction()
                    .equals(mContext.getApplicationContext().getPackageName()
                            + "10073")) {
                // Code 10073: a topic event, with jsonEvent and topic_id.
                ManageLog.D(TAG,"GALNEFEN_ANDROID_ON_TOPIC_EVENT_ARRIVED data="+data);
                if (mGalnefenTopicClientCb == null)
                    return;
                mGalnefenTopicClientCb.OnTopicEventNotify(
                        StringUtils
                                .getStringValue("jsonEvent", data),
                        StringUtils.getStringValue(
                                "topic_id", data));
            }
            // 短信相关
            else if (intent
                    .getAction()
                    .equals(mContext.getApplicationContext().getPackageName()
                            + "10042")) {
                // Code 10042: result of a short-message send. msgId is read as an int here, while
                // the IM branches read it as a string.
                if (mGalnefenIMClientCb == null)
                    return;
                mGalnefenIMClientCb.OnSendShortMsg(
                        StringUtils.getIntValue("msgId", data),
                        StringUtils.getIntValue("reason", data));
            } else if (intent
                    .getAction()
                    .equals(mContext.getApplicationContext().getPackageName()
                            + "10043")) {

                // Code 10043: an incoming short message, with sender and message.
                if (mGalnefenIMClientCb == null)
                    return;
                mGalnefenIMClientCb.OnNewShortMsgArrive(
                        StringUtils.getStringValue("sender", data),
                        StringUtils.getStringValue("message", data));
            }
            // Record

            else if (intent
                    .getAction()
                    .equals(mContext.getApplicationContext().getPackageName()
                            + "10021")) {
                // Record codes 10021 and 10020 use the internal record callback stored by
                // getGalnefenRecordConn.
                if (mGalnefenInsideRecordConnCb == null)
                    return;
                // Code 10021 delivers reason, type and recPath to onRecord.
                mGalnefenInsideRecordConnCb.onRecord(StringUtils.getIntValue(
                        "reason", data), StringUtils.getIntValue(
                        "type", data), StringUtils
                        .getStringValue("recPath", data));
            } else if (intent
                    .getAction()
                    .equals(mContext.getApplicationContext().getPackageName()
                            + "10020")) {
                if (mGalnefenInsideRecordConnCb == null)
                    return;
                // Code 10020 delivers reason, seqNum and picPath to onTakePicture.
                mGalnefenInsideRecordConnCb.onTakePicture(StringUtils
                        .getIntValue("reason", data),
                        StringUtils.getIntValue("seqNum",
                                data),
                        StringUtils.getStringValue("picPath",
                                data));
            }

        }

    };

    /**
     * 所有的结果消息都需要通知到调用层
     */
    public void globalResult(int eventId, String desc) {
        // Does nothing while no global callback is set. Slot conflicts report -1 through it, and
        // releasing an empty slot reports 0.
        if (mGalnefenGlobalConnectCb != null) {
            mGalnefenGlobalConnectCb.onNotify(eventId, desc);
        }

    }

    private void setGalnefenGlobalConnectCb(
            GalnefenGlobalConnect.GalnefenGlobalConnectCb mGalnefenGlobalConnectCb) {
        // Used only by initGlobal; the value is read by mReceiver and globalResult.
        this.mGalnefenGlobalConnectCb = mGalnefenGlobalConnectCb;
    }

    private void setGalnefenCallConnectCb(GalnefenCallClient.GalnefenCallClientCb mGalnefenCallClientCb) {
        // Called at the start of getButeCallClient, before the slot check.
        this.mGalnefenCallClientCb = mGalnefenCallClientCb;
    }

    public void releaseButeClient(String idHolder) {
        // idHolder is only logged; it is not compared with the current holder, so any caller can
        // free the slot.
        ManageLog.D(TAG,"is release="+idHolder);
        // An empty slot is reported with event 0 and left as it is. Otherwise the slot is cleared;
        // the connections and implementations created under it are kept.
        if (mAppBusinessId.equals("")) {
            globalResult(0, "当前已经为空  无需释放");
            return;
        } else {
            mAppBusinessId = "";
        }
    }
}
