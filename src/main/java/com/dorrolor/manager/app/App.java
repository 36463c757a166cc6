/*
 * At process start, prepares the helper singleton and push messaging, then fills ApiUrls' base
 * URL, app id and secret from the manifest's application meta-data. Any exception while reading is
 * printed and leaves the fields not yet assigned unchanged.
 */
package com.dorrolor.manager.app;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import cn.jpush.android.api.JPushInterface;

import com.norridex.duke.duke_common.base.helper.Validator;
import com.norridex.duke.duke_common.base.helper.LogUtil2;
import com.dorrolor.manager.api.ApiUrls;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        initConfig();
    }

    private void initConfig() {
        AppHelper.getInstance(getApplicationContext());
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // getString with a default gives "" rather than null when the entry is absent.
            ApiUrls.baseUrl = appInfo.metaData.getString("URL", "");
            // KEY and SECRET may be stored as integer meta-data
            ApiUrls.appId = appInfo.metaData.getString("KEY", "");
            // getString returns its default for an integer entry, so android:value="12345" reads
            // as "" here, and getInt then gives "12345".
            if (!Validator.isNotBlank(ApiUrls.appId))
                ApiUrls.appId = appInfo.metaData.getInt("KEY") + "";
            if (!Validator.isNotBlank(ApiUrls.appId))
                ApiUrls.appId = "1234";

            ApiUrls.appSecret = appInfo.metaData.getString("SECRET", "");
            if (!Validator.isNotBlank(ApiUrls.appSecret))
                ApiUrls.appSecret = appInfo.metaData.getInt("SECRET") + "";
            if (!Validator.isNotBlank(ApiUrls.appSecret))
                ApiUrls.appSecret = "5678";
            LogUtil2.error(ApiUrls.baseUrl);
            LogUtil2.error(ApiUrls.appId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
