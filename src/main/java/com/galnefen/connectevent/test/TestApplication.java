/*
 * Sets up the test app when its process starts. It stores the context and a fresh Properties
 * object in static fields, points ManageLog at a log folder on external storage, and gives
 * LiveController a shared Volley request queue. It then copies the useDanMu setting into
 * preferences on a background thread.
 */
package com.galnefen.connectevent.test;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.android.volley.toolbox.Volley;
import com.galnefen.connectevent.base.ManageLog;
import com.galnefen.connectevent.test.utils.Helper;
import com.galnefen.connectevent.test.utils.PreferenceUtils;
import com.galnefen.connectevent.utils.FileService;
import com.galnefen.livesdk.GalnefenApplication;
import com.galnefen.livesdk.imp.LiveController;
import com.galnefen.livesdk.imp.LiveSDKLog;

import java.util.Properties;

public class TestApplication extends GalnefenApplication {
    private final static String TAG = "TestApplication";
    public final static String SP_KEY_USE_DANMU = "useDanMu";
    public static Context context;
    public static Properties prop;

    @Override
    public void onCreate() {
        super.onCreate();
        init(this);
    }

    /**
     * Static so that code without an Application instance can set up the same state. onCreate
     * calls it with this.
     */
    public static void init(Context context) {
        TestApplication.context = context;
        // Example: for a package named a.b, logs go under the external storage path followed by
        // /a.b/eventlogcat/.
        ManageLog.LogDir = Environment.getExternalStorageDirectory().getPath() + "/" + TestApplication.context.getPackageName() + "/eventlogcat/";
        LiveSDKLog.d("TestApplication-----");
        FileService.getCurrentTimeSpecifyFormat("yyyyMMdd HH:mm:ss.SSS");
        LiveController.sRequestQueue = Volley.newRequestQueue(TestApplication.context);
        prop = new Properties();

        // Helper.getPro is called off the main thread. Boolean.parseBoolean stores true only for
        // "true" in any letter case; null or any other value stores false.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String useDanMu = Helper.getPro(SP_KEY_USE_DANMU);
                Log.d(TAG, "---museDanmu=" + useDanMu);
                PreferenceUtils.setPrefBoolean(TestApplication.context, SP_KEY_USE_DANMU, Boolean.parseBoolean(useDanMu));
            }
        }).start();

    }
}
