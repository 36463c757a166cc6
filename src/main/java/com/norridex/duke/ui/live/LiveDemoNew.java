/*
 * Runs a screen that offers up to two live features, chosen by the account passed in: a
 * single-camera push stream and an interactive live session. On create it reads the user bean,
 * token and auth from the launching intent, shows only the buttons whose feature state is on,
 * listens for disconnect broadcasts and starts a keep-alive loop that repeats every minute. The
 * interactive button either reuses a channel it already has or runs a chain of requests (login,
 * then token, then room detail), each started from the previous one's success callback. That chain
 * ends by opening the connect set-up screen with the channel in the extras. On destroy the screen
 * sends the stop request, ends the loop and unregisters the receiver.
 */
package com.norridex.duke.ui.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galnefen.connectevent.test.TestApplication;
import com.galnefen.connectevent.test.http.HttpBase;
import com.galnefen.connectevent.test.http.LiveControllerNew;
import com.galnefen.connectevent.test.http.ObjectCallbackLive;
import com.galnefen.connectevent.test.http.model.LiveChannelBean;
import com.galnefen.connectevent.test.http.model.LiveListResult;
import com.galnefen.connectevent.test.http.model.LiveResult;
import com.galnefen.connectevent.test.http.model.LoginResultBean;
import com.galnefen.connectevent.test.http.model.TokenBean;
import com.galnefen.livesdk.CommonGalnefenConnLiveSDKAPI;
import com.galnefen.livesdk.ICommonGalnefenConnLive;
import com.galnefen.livesdk.ICommonGalnefenConnLiveCB;
import com.galnefen.livesdk.imp.LiveSDKLog;
import com.galnefen.livesdk.inter.ICommonInterLive;
import com.norridex.duke.R;
import com.norridex.duke.app.CustomApplication;
import com.norridex.duke.duke_common.base.ApiConfig;
import com.norridex.duke.duke_common.base.LiveEntry;
import com.norridex.duke.duke_common.model.live.ActiveBean;
import com.norridex.duke.duke_common.model.live.HongyunLiveUserBean;
import com.norridex.duke.duke_common.model.live.SingleBean;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.evnoto.util.ObjTool;
import com.norridex.android.common.util.CacheManager;
import com.norridex.android.common.util.ValidateUtil;
import com.evnoto.util.LogUtils;
import com.jalrirex.camera.views.dialog.SureSubmitNewDialog;
import com.ksy.statlibrary.util.NetworkUtil;

import java.util.List;

import okhttp3.Call;

/**
 * 这个类用来加载视频直播和相机对接
 */

@Route(path = "/duke_main/LiveActivity")
public class LiveDemoNew extends BaseActivity {
    /**
     * 1000 ms × 60 = 60000 ms, so the runnable below re-posts itself once a minute.
     */
    private static final long DELAYED_TIME = 1000 * 60;

    private static final String MEDIA_IP = "http://mp.galnefen.com"; // 推流服务器地址
    private static final String VERSION = "201610171";
    /**
     * Static, so the host that initData writes here stays in place for later instances in the same
     * process. It is the base for every request in the login, token, detail and list chain.
     */
    public static String BASE_IP = "http://ztv.galnefen.com";
    private static String DEFAULT_USER = "YOUR_USER";
    private static String DEFAULT_PASS = "YOUR_PASSWORD";
    public static String USING_APP_KEY = "YOUR_APP_KEY";
    /**
     * Set only by initClent, and cleared in onDestroy; the OnInitLive callback reads it to start
     * the stream.
     */
    ICommonGalnefenConnLive liveClient;

    private ActiveBean actvieBean; // 互动演播
    /**
     * Stays null until http4GetDetail or http4GetList succeeds. Once it is set, the interactive
     * button skips the request chain and goes straight to startInteractClient.
     */
    LiveChannelBean liveChannel;

    private String interactivename = "nikename";

    Context context;
    /**
     * token starts as the intent extra and is replaced by http4getToken; it is then used for the
     * detail call and for StartLive.
     */
    String liveId, token;
    /**
     * Both URLs come from intent extras. keepLive posts to the keep URL and stopLive to the stop
     * URL, each with liveId.
     */
    String liveKeepurl, liveStopurl;
    private HongyunLiveUserBean userBean;
    private SingleBean singleBean;
    private String auth;
    private String usertype = "1";
    String appid;
    private String clienttype = "1";// 1非正常用户，4正常用户
    private ICommonInterLive iCommonInterLive;
    private TextView tvPushStream, tvInteract, tvQuit;
    private String nubeNum;
    private SureSubmitNewDialog hintDialog;
    /**
     * The Handler is created on the activity's thread, so keepLive runs on the main thread each
     * time the runnable fires.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        // 每隔一分钟保持直播
        public void run() {
            // The request goes out before the next post, so each run schedules the next one 60000
            // ms later no matter how the request ends.
            keepLive();
            handler.postDelayed(this, DELAYED_TIME);
        }
    };

    /**
     * onResume uses this flag to skip the first resume, because onCreate has just loaded the same
     * data from the intent.
     */
    private boolean isFirst = true;
    int orien = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.live_activity_new);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // context must be set before initview, because the click listeners pass it to the
        // large-screen check.
        context = this;
        TestApplication.init(this);
        // initData must run before initview, which reads singleBean and actvieBean to decide which
        // buttons to show.
        initData();
        initview();
        // 动态注册广播接收器
        IntentFilter filter = new IntentFilter(
                Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // ACTION_CLOSE_SYSTEM_DIALOGS also reaches homeReceiver, but it matches none of its
        // branches, so it is ignored.
        filter.addAction("OnDisconnect");
        filter.addAction("GALNEFEN_EVENT_SDK_ON_DISCONNECT");
        // homeReceiver is a field initializer, so it is already non-null when onCreate registers
        // it. onDestroy unregisters it.
        this.registerReceiver(homeReceiver, filter);
        Log.d("slk", "---onCreate");
        // post rather than postDelayed, so the first keep request is sent at once and the next
        // ones follow every DELAYED_TIME.
        handler.post(runnable);
    }

    private void showHintDialog(String hintStr) {
        // Any exception thrown while building or showing the dialog is printed and swallowed, so
        // callers such as the SDK's OnDisconnect callback go on running.
        try {
            // Both buttons only dismiss the dialog; the hint has no other effect. hintDialog is
            // shared with showTableDialog, so only the most recent dialog is dismissed through it.
            hintDialog = new SureSubmitNewDialog(LiveDemoNew.this, R.style.MyDialog, new SureSubmitNewDialog.ButtonOnClickListener() {
                @Override
                public void onClickButton1() {
                    hintDialog.dismiss();
                }

                @Override
                public void onClickButton2() {
                    hintDialog.dismiss();
                }
            }, hintStr, "好的");
            hintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initClent() {
        // The callback is the only link between the SDK and this screen: once the client finishes
        // initialising, OnInitLive starts the stream. Of all the callbacks, only OnInitLive,
        // OnDisconnect and OnConnect take any action.
        liveClient = CommonGalnefenConnLiveSDKAPI.createLiveClient(
                getBaseContext().getApplicationContext(),
                new ICommonGalnefenConnLiveCB() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                    public void OnInitLive(int result) {
                        showProgressDialog("请求直播连线中..");
                        // StartLive needs token and liveChannel to be set before the SDK calls
                        // back; here a return of 0 counts as success. The stream goes to MEDIA_IP
                        // with both channel numbers and the channel's push URL.
                        int re = liveClient.StartLive(MEDIA_IP, token,
                                liveChannel.getChannelnumber(),
                                liveChannel.getChannelnumber2(),
                                liveChannel.getPushstreamurl());
                        // A non-zero result shows a toast. The progress dialog is dismissed on
                        // both paths, so it never stays up after StartLive returns.
                        if (re != 0) {
                            showToast("推流失败");
                            dismissProgressDialog();
                        } else {
                            dismissProgressDialog();
                        }
                        Log.e("OnInitLive", "OnInitLive==" + re);
                    }

                    @Override
                    public void OnDisconnect(int nReason, String Sid) {
                        showHintDialog("直播断开了");
                    }

                    @Override
                    public void OnConnect(int nResult, String sErrorInfo) {
                        dismissProgressDialog();
                        Log.e("Live", "onConnect");
                    }

                    @Override
                    public void OnSendOnlineNotify(int result, int count) {
                    }

                    @Override
                    public void OnRecord(int result, int type, String path) {
                    }

                    @Override
                    public void OnTakePicture(int result, int type, String path) {
                    }

                    @Override
                    public void OnNewOnlineNotify(String first, String second) {
                    }

                    @Override
                    public void OnNewCall(String first, String second, String third,
                                          int type, String extra) {
                    }

                    @Override
                    public void OnLiveQosCb(int first, int second, String info) {
                    }

                    @Override
                    public void onGateWayRcvFrameFeedback(String first, int value,
                                                          String second, String third) {
                    }

                    @Override
                    public void OnDoIperfDetect(int result, String info) {
                    }

                    @Override
                    public void OnSet4Gwifi(int result) {
                    }
                });

    }

    private void initview() {
        tvPushStream = (TextView) findViewById(R.id.tv_push);
        tvInteract = (TextView) findViewById(R.id.tv_interact);
        tvQuit = (TextView) findViewById(R.id.tv_quit);
        // Visibility is decided once, from the beans present at creation. refreshData later
        // changes the fields but does not run this again.
        if (singleBean != null && singleBean.isState()) {
            tvPushStream.setVisibility(View.VISIBLE);
            tvPushStream.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On a large screen both features show the same hint dialog and go no further.
                    if (ValidateUtil.isLargeScreen(context)) {
                        showTableDialog();
                    } else {
                        // singleBean is read when the click happens, so values reloaded by
                        // refreshData are the ones used.
                        LiveEntry.openSingleLiveCamera(singleBean);
                    }
                }
            });
        } else {
            tvPushStream.setVisibility(View.GONE);
        }
        if (actvieBean != null && actvieBean.isState()) {
            tvInteract.setVisibility(View.VISIBLE);
            tvInteract.setOnClickListener(new View.OnClickListener() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                public void onClick(View v) {
                    if (ValidateUtil.isLargeScreen(context)) {
                        showTableDialog();
                    } else {
                        // A channel from an earlier successful request is reused, and only the
                        // network is checked. Without one, the full login, token and detail chain
                        // runs, and its steps dismiss the progress dialog shown here.
                        if (null != liveChannel) {
                            if (NetworkUtil.isNetworkAvailable(LiveDemoNew.this)) {
                                startInteractClient(liveChannel);
                            } else {
                                Toast.makeText(LiveDemoNew.this, "网络连接异常，请先检查网络", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            showProgressDialog("直播账号请求中..");
                            initHongyunLive(actvieBean);
                        }
                    }
                }
            });
        } else {
            tvInteract.setVisibility(View.GONE);
        }
        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // finish leads to onDestroy, which sends the stop request and ends the keep-alive
                // loop.
                finish();
            }
        });
    }

    private void showTableDialog() {
        // Unlike showHintDialog, this has no try/catch, so an exception from building or showing
        // the dialog reaches the click handler.
        hintDialog = new SureSubmitNewDialog(LiveDemoNew.this, R.style.MyDialog, new SureSubmitNewDialog.ButtonOnClickListener() {
            @Override
            public void onClickButton1() {
                hintDialog.dismiss();
            }

            @Override
            public void onClickButton2() {
                hintDialog.dismiss();
            }
        }, "大屏暂不支持该功能", "知道了");
        hintDialog.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("slk", "---onRestart");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("slk", "---onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("slk", "onResume---");
        LiveSDKLog.d("version=" + VERSION);
        // The first resume comes right after onCreate, so it only clears the flag. Every later
        // resume reloads the beans from the cache.
        if (!isFirst) {
            refreshData();
        } else {
            isFirst = false;
        }

    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Reads the object cached under "liveData"; if nothing is cached, the fields keep their
        // current values.
        userBean = (HongyunLiveUserBean) CacheManager.get(LiveDemoNew.this).getAsObject("liveData");
        LogUtils.e("data==" + ((userBean == null) ? null : userBean));
        if (null != userBean) {
            actvieBean = userBean.getActive();
            singleBean = userBean.getSingle();
            if (null != actvieBean) {
                liveId = actvieBean.getLiveid();
                // The URLs are read again from the same launching intent, so they do not change.
                // Unlike initData, this does not touch BASE_IP.
                liveStopurl = getIntent().getStringExtra("livestopurl");
                liveKeepurl = getIntent().getStringExtra("livekeepurl");
            }
        }
    }

    private void initData() {
        // Every field set here may stay null if the launcher leaves out the extra; liveId and the
        // URLs are only set when the user bean has an active part.
        userBean = (HongyunLiveUserBean) getIntent().getSerializableExtra("user");
        token = getIntent().getStringExtra("token");
        auth = getIntent().getStringExtra("auth");
        if (null != userBean) {
            actvieBean = userBean.getActive();
            singleBean = userBean.getSingle();
            if (null != actvieBean) {
                liveId = actvieBean.getLiveid();
                // The live platform's API host comes with the account.
                BASE_IP = actvieBean.getHy_api_host();
                liveStopurl = getIntent().getStringExtra("livestopurl");
                liveKeepurl = getIntent().getStringExtra("livekeepurl");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        Log.d("slk", "---onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();

        Log.d("slk", "---onStop");
    }

    @Override
    protected void onDestroy() {
        try {
            // The stop request is sent before the interactive client is shut down and the loop is
            // removed. An exception in any of these steps is logged and the rest of the block is
            // skipped, but the fields are still cleared.
            stopLive();// 终止直播

            if (iCommonInterLive != null) {

                iCommonInterLive.unInitInteractiveLive();
            }
            if (handler != null) {
                // Removes any pending keep-alive run so it does not fire after the activity is
                // gone.
                handler.removeCallbacks(runnable);
            }

        } catch (Exception e) {
            LogUtils.e("e==" + e.getMessage());
        }
        liveClient = null;
        iCommonInterLive = null;
        super.onDestroy();
        Log.d("slk", "---onDestroy");
        if (homeReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so failure is logged instead of crashing onDestroy.
            try {
                unregisterReceiver(homeReceiver);
            } catch (Exception e) {
                Log.e("slk", "unregisterReceiver homeReceiver failure :"
                        + e.getCause());
            }
        }
    }

    private void showAppend(String text) {
        Log.e("log", "text==" + text);
    }

    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        LiveSDKLog.d("");
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getTitleLayoutId() {
        return 0;
    }

    /**
     * 监听直播断开的广播
     */
    private final BroadcastReceiver homeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each branch reads the "myData" extra and passes it only to showAppend, which writes
            // it to the log; no branch changes state.
            String action = intent.getAction();
            if (action.equals("OnDisconnect")) {
                String reason = intent.getStringExtra("myData");
                showAppend("OnDisconnect=" + reason);
            } else if (action.equals("GALNEFEN_EVENT_SDK_ON_DISCONNECT")) {
                String reasonData = intent.getStringExtra("myData");
                showAppend("OnDisconnect sdkReason=" + reasonData);
            } else if (action.equals("GALNEFEN_PAAS_RESPONSE_ON_DISCONNECT")) {
                String responseData = intent.getStringExtra("myData");
                showAppend("OnDisconnect responseData=" + responseData);
            }
        }
    };

    /**
     * 终止直播
     **/
    private void stopLive() {

        // The response and error callbacks are empty, so the result of the stop request is not
        // checked. Called from onDestroy, the request may still be running after the activity is
        // gone.
        LiveControllerNew.getInstance().liveStop(auth, liveStopurl, liveId, ApiConfig.buildHeadersWithAuth(),
                new ObjectCallbackLive<String>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }


    /**
     * 保持直播
     **/
    private void keepLive() {
        // Sent through the same controller method as stopLive; the only difference is the URL,
        // liveKeepurl instead of liveStopurl, with the same auth, liveId and headers.
        LiveControllerNew.getInstance().liveStop(auth, liveKeepurl, liveId, ApiConfig.buildHeadersWithAuth(),
                new ObjectCallbackLive<String>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    private void initHongyunLive(ActiveBean user) {
        // Returns before any request when there is no account, so the progress dialog shown by the
        // caller is not dismissed here.
        if (!ObjTool.isNotNull(user)) {
            CustomApplication.showToast("未获取到正确的账号");
            return;
        }
        // Logs in with the account's username and password, an empty fourth argument and usertype
        // "1". A reply counts as success only when its state rc is 0 and its result is non-null.
        LiveControllerNew.getInstance().http4Login(BASE_IP, user.getUsername(), user.getPassword(), "", usertype, ApiConfig.buildHeadersWithAuth(), new ObjectCallbackLive<LiveResult<LoginResultBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                CustomApplication.showToast(HttpBase.NET_ERROR);
                dismissProgressDialog();
            }

            @Override
            public void onResponse(LiveResult<LoginResultBean> response, int id) {
                if (null == response) {
                    CustomApplication.showToast("返回数据异常..");
                } else if (response.getState().getRc() == 0 && response.getResult() != null) {
                    // nubeNum is kept for http4GetList, which sends it with the list request.
                    nubeNum = response.getResult().getNubernum();
                    if (response.getResult().getEnterprises() != null && response.getResult().getEnterprises().size() > 0) {
                        // Only the first enterprise's appid is used; with none at all the chain
                        // stops with a toast.
                        appid = response.getResult().getEnterprises().get(0).getAppid();
                        http4getToken(appid);
                    } else {
                        CustomApplication.showToast("未获取到正确的账号");
                        dismissProgressDialog();
                    }
                } else {
                    CustomApplication.showToast(response.getState().getMsg());
                    dismissProgressDialog();
                }
            }
        });

    }

    private void http4getToken(String appid) {
        // The second step of the chain: success stores the new token in the field and passes it on
        // to the detail request. The same rc == 0 and non-null result rule applies.
        LiveControllerNew.getInstance().http4GetToken(BASE_IP, appid, ApiConfig.buildHeadersWithAuth(), new ObjectCallbackLive<LiveResult<TokenBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                CustomApplication.showToast(HttpBase.NET_ERROR);
                dismissProgressDialog();
            }

            @Override
            public void onResponse(LiveResult<TokenBean> response, int id) {
                if (null == response) {
                    CustomApplication.showToast("返回数据异常..");
                } else if (response.getState().getRc() == 0 && response.getResult() != null) {
                    token = response.getResult().getToken();
                    http4GetDetail(token);
                } else {
                    CustomApplication.showToast(response.getState().getMsg());
                    dismissProgressDialog();
                }
            }
        });
    }

    private void http4GetDetail(String token) {
        // Asks for the room named by actvieBean's room id, so actvieBean must be non-null here.
        // Success stores the channel in the field, which later clicks reuse.
        LiveControllerNew.getInstance().http4GetDetail(BASE_IP, token, actvieBean.getRoomid(), ApiConfig.buildHeadersWithAuth(), new ObjectCallbackLive<LiveResult<LiveChannelBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                CustomApplication.showToast(HttpBase.NET_ERROR);
                dismissProgressDialog();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // The progress dialog is also dismissed here and in onResponse.
                dismissProgressDialog();
            }

            @Override
            public void onResponse(LiveResult<LiveChannelBean> response, int id) {
                dismissProgressDialog();
                if (null == response) {
                    CustomApplication.showToast("返回数据异常..");
                } else if (response.getState().getRc() == 0 && response.getResult() != null) {
                    liveChannel = response.getResult();
                    startInteractClient(liveChannel);
                } else {
                    CustomApplication.showToast(response.getState().getMsg());
                }
            }
        });
    }

    private void http4GetList(String token) {
        // Sends token, clienttype, nubeNum and the numbers 0 and 100, then searches the returned
        // rows for the active room.
        LiveControllerNew.getInstance().http4GetList(BASE_IP, token, clienttype, nubeNum, 0, 100, ApiConfig.buildHeadersWithAuth(), new ObjectCallbackLive<LiveListResult<LiveChannelBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                CustomApplication.showToast(HttpBase.NET_ERROR);
                dismissProgressDialog();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                dismissProgressDialog();
            }

            @Override
            public void onResponse(LiveListResult<LiveChannelBean> response, int id) {
                if (null == response) {
                    CustomApplication.showToast("返回数据异常..");
                } else if (response.getState().getRc() == 0 && response.getPagingrows() != null) {
                    if (response.getPagingrows().getRows() != null) {
                        for (int i = 0; i < response.getPagingrows().getRows().size(); i++) {
                            // The numeric row id becomes a string before the compare: a row id of
                            // 42 gives "42", which matches a room id of "42". The first match
                            // starts the client and ends the loop.
                            if (actvieBean.getRoomid() != null && actvieBean.getRoomid().equals(response.getPagingrows().getRows().get(i).getId() + "")) {
                                liveChannel = response.getPagingrows().getRows().get(i);
                                startInteractClient(liveChannel);
                                break;
                            }
                        }
                        // With no match and no earlier channel, a hint dialog says there is no
                        // room.
                        if (liveChannel == null) {
                            showHintDialog("没有可用的房间号");
                        }
                        dismissProgressDialog();
                    } else {
                        CustomApplication.showToast("返回直播列表失败");
                    }
                } else {
                    CustomApplication.showToast(response.getState().getMsg());
                    dismissProgressDialog();
                }
            }
        });
    }

    private void startInteractClient(LiveChannelBean liveChannel) {
        // Creates the SDK's interactive instance with a null callback and discards the returned
        // value, so iCommonInterLive is not set here.
        CommonGalnefenConnLiveSDKAPI.createInterLive(
                LiveDemoNew.this,
                null);
        Log.e("interlive", "onConnect");
        Intent myintent = new Intent();
        // The extras passed on are the keys the connect screens read: the live id, both URLs,
        // the channel and the comment. The connect set-up screen is reached through its route.
        myintent.putExtra("Live", "interLive");
        myintent.putExtra("livekeepurl", liveKeepurl);
        myintent.putExtra("livestopurl", liveStopurl);
        myintent.putExtra("liveid", liveId);
        myintent.putExtra("liveChannel", liveChannel);
        myintent.putExtra("livecomment", actvieBean.getComment());
        // The Intent only collects the extras: getExtras turns them into a Bundle that the router
        // passes to the route, and no activity is started with the Intent itself.
        ARouter.getInstance().build("/duke_interact_live/LiveBuildConnectActivity").with(myintent.getExtras()).navigation(this);
    }

    /**
     * Returns the pixel count of the first supported picture size in units of 10000, or 100 if
     * anything fails. Examples: 4000×3000 gives 12000000 / 10000 = 1200, and 640×480 gives 307200
     * / 10000 = 30, as integer division drops the rest.
     */
    public static int getCameraPixel() {
        Camera camera = null;
        int mpixel;
        try {
            // Camera.open() with no argument opens the first back-facing camera. It returns null
            // on a device without one, which leads to an exception that is caught and returns 100.
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> supportedPictureSizes = parameters
                    .getSupportedPictureSizes();
            List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();

            LogUtils.e("size0==" + supportedPreviewSizes.toString());

            // The list order is device-dependent, so the first entry need not be the largest size.
            mpixel = supportedPictureSizes.get(0).width
                    * supportedPictureSizes.get(0).height / 10000; // 首个照片尺寸的像素数（以万计）

            int s = supportedPictureSizes.size();
            LogUtils.e("size==" + s);

        } catch (Exception e) {
            // A camera that is already in use, has no back camera or reports no picture sizes also
            // falls through to this fallback value of 100.
            return 100;
        } finally {
            if (camera != null) {
                // finally runs on both the normal path and the fallback return, so the camera is
                // always released and other code can open it.
                camera.release();
            }
        }
        return mpixel;
    }

}
