/*
 * Sets up process-wide services when the application starts: the static block installs default
 * pull-to-refresh header and footer factories, and onCreate copies manifest meta-data into shared
 * config fields before starting image loading, push, routing, SDKs, storage and the upload client.
 * The order in onCreate matters because initWcs reads wcsUploadUrl, which only loadMetaData
 * assigns, and the ApiConfig URLs are filled before later setup runs. Push setup runs on a
 * background AsyncTask, so JPush init and receiver registration finish after onCreate returns.
 * initStorage also fills the static version fields by way of initFFmpeg.
 */
package com.norridex.duke.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.SDKInitializer;
import com.norridex.android.common.util.AppUtils;
import com.norridex.android.common.util.SystemUtils;
import com.norridex.duke.BuildConfig;
import com.norridex.duke.duke_common.base.ApiConfig;
import com.norridex.duke.duke_common.base.config.AppConstants;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.ui.view.PtrClassicCustomHeader;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.d;
import com.chanven.lib.cptr.loadmore.c;
import com.chinanetcenter.wcs.android.b_2;
import com.dorrolor.manager.api.ApiUrls;
import com.dorrolor.manager.app.AppHelper;
import com.norridex.duke.rmtmain.push.MyReceiver;
import com.evnoto.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.rd.duke.RDInitUtil;
import com.yixia.videoeditor.adapter.UtilityAdapter;

import java.io.File;
import java.util.List;

public class CustomApplication extends CommonApplication {
    /**
     * These three static fields are assigned only in initFFmpeg, so they stay null or 0 until
     * initStorage has run.
     */
    private static String versionName;//版本名
    private static int versionCode;//版本号
    private static String packageName;//包名

    static {
        // 默认不使用加载更多的底部视图
        PtrClassicFrameLayout.setDefaultRefreshFooterCreator(new PtrClassicFrameLayout.a_2() {
            @Override
            public c a(Context context) {
                return null;
            }
        });
        //设置PtrFrameLayout 头部刷新样式
        PtrClassicFrameLayout.setDefaultRefreshHeaderCreator(new PtrClassicFrameLayout.b() {
            @Override public d a(Context context) {
                return new PtrClassicCustomHeader(context);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must stay ahead of initWcs and anything that reads ApiConfig, since this is where those
        // URLs and wcsUploadUrl are assigned.
        loadMetaData();

        AppHelper.init(getApplicationContext());
        // The menus' icons are shown through the shared ImageLoader, which must be set up first.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        // Returns at once; the push work is queued on a background thread.
        initPush();

        LogUtils.allowE = true;
        // With DEBUG false in this build, allowE and allowAll both end up true.
        LogUtils.allowE = !BuildConfig.DEBUG;
        LogUtils.allowAll = !BuildConfig.DEBUG;

        ARouter.init(this);
        RDInitUtil.getInstance().initializeSdk(this);
        SDKInitializer.initialize(this);
        // Creates the media folder, then initializes AppUtils and FFmpeg, in that order.
        initStorage();
        initWcs();
    }

    /**
     * Finds this process's name by matching its pid against the running app processes; returns
     * null when that list is null or no entry matches.
     */
    private String getProcessName(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = mActivityManager
                .getRunningAppProcesses();
        if (list == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : list) {
            if (info.pid == android.os.Process.myPid() && info.processName != null) {
                return info.processName;
            }
        }
        return null;
    }

    private void reserve() {

    }

    private String wcsUploadUrl;
    /**
     * 云存储上传设置
     */
    private void initWcs(){
        // wcsUploadUrl holds the WCS_UPLOAD_URL meta-data value, or null if the key is absent or
        // loadMetaData failed.
        com.chinanetcenter.wcs.android.api.b.a(wcsUploadUrl);
        b_2 config = new b_2();
        config.a(10);
        com.chinanetcenter.wcs.android.api.b.a(config);
    }

    public static void initStorage() {
        File extPublic = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // With an external card, an existing DCIM folder is used as is; otherwise the path is
        // rewritten, e.g. /sdcard/DCIM gives /sdcard-ext/DCIM/duke/. A path without "/sdcard/" in
        // it is left unchanged.
        if (SystemUtils.isSdcardExt()) {
            if (extPublic.exists()) {
                AppUtils.createDir(extPublic + "/duke/");
            } else {
                AppUtils.createDir(extPublic.getPath().replace("/sdcard/", "/sdcard-ext/") + "/duke/");
            }
        } else {
            AppUtils.createDir(extPublic + "/duke/");
        }
        AppUtils.setLogEnabled(true);
        AppUtils.init(getAppContext());
        initFFmpeg(getAppContext());
    }

    public static void initFFmpeg(Context mContext) {
        packageName = mContext.getPackageName();
        versionName = AppUtils.getVersionName(mContext);
        versionCode = AppUtils.getVersionCode(mContext);
        // Produces a query-style string such as
        // versionName=X&versionCode=N&sdkVersion=1.2.0&android=...&device=..., with the SDK
        // version fixed in code.
        String params = String.format("versionName=%s&versionCode=%d&sdkVersion=%s&android=%s&device=%s",
                versionName, versionCode, "1.2.0", SystemUtils.getAndroidVersion(), SystemUtils
                        .getDeviceModel());
        UtilityAdapter.FFmpegInit(mContext, params);
    }

    private void initPush() {
        new AsyncTask<Void, Void, Void>() {
            @Override protected Void doInBackground(Void... params) {

                JPushInterface.setDebugMode(true); // 设置开启日志,发布时请关闭日志
                JPushInterface.init(getAppContext()); // 初始化 JPush

                // Runs after JPushInterface.init, on the same background task.
                registerMyReceiver();

                return null;

            }
        }.execute();
    }

    /**
     * Registers the push receiver for the push service's broadcasts.
     */
    private void registerMyReceiver() {
        IntentFilter filter = new IntentFilter();
        // Covers registration id, custom message, notification arrival, notification opened and
        // connection change broadcasts.
        filter.addAction(JPushInterface.ACTION_REGISTRATION_ID);
        filter.addAction(JPushInterface.ACTION_MESSAGE_RECEIVED);
        filter.addAction(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        filter.addAction(JPushInterface.ACTION_NOTIFICATION_OPENED);
        filter.addAction(JPushInterface.ACTION_CONNECTION_CHANGE);
        registerReceiver(new MyReceiver(), filter);
    }

    /**
     * 读取AndroidManifest中的meta-data配置
     */
    public void loadMetaData() {
        try {

            ApplicationInfo appInfo = getAppContext().getPackageManager()
                    .getApplicationInfo(getAppContext().getPackageName(), PackageManager.GET_META_DATA);

            // Bundle.getString gives null for any missing key, so a missing entry leaves that URL
            // null.
            ApiConfig.API_BASE_URL = appInfo.metaData.getString("BASE_IP");
            ApiConfig.CSTV_API_BASE_URL = appInfo.metaData.getString("BASE_RMT_IP");
            ApiConfig.RMTLOGIN_BASE_URL = appInfo.metaData.getString("BASE_LOGIN_IP");
            ApiConfig.RMTUM_BASE_URL= appInfo.metaData.getString("BASE_PASSWORD_IP");
            ApiConfig.XW_BASE_URL=appInfo.metaData.getString("BASE_HOT_NEWS_IP");
            ApiConfig.YUQING_BASE_URL=appInfo.metaData.getString("BASE_PUBLIC_OPINION_IP");
            ApiConfig.APPSTORE_BASE_URL=appInfo.metaData.getString("CHECK_UPDATE_IP");

            wcsUploadUrl = appInfo.metaData.getString("WCS_UPLOAD_URL");
            // Both credentials go into shared static fields for other components to read.
            AppConstants.Credentials.CREDENTIAL_PRIMARY = appInfo.metaData.getString("APP_KEY");
            AppConstants.Credentials.CREDENTIAL_SECONDARY = appInfo.metaData.getString("APP_SERCET");

            // Gets the same BASE_RMT_IP value as CSTV_API_BASE_URL.
            ApiUrls.baseUrl = appInfo.metaData.getString("BASE_RMT_IP");
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, every field keeps its earlier value and onCreate goes
            // on.
            e.printStackTrace();
        }

    }


}
