/*
 * Uploads a push registration id for the signed-in user, who is identified by the user id passed
 * through Md5Util.base64Encode. Nothing is sent when no user is stored.
 */
package com.dorrolor.manager.util;

import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.base.helper.Md5Util;
import com.dorrolor.manager.bean.Root;
import com.dorrolor.manager.api.ApiService;
import com.dorrolor.manager.api.RetrofitManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeviceReporter {
    public static void reportPushToken(String regId) {
        if (SessionStore.getCurrentUser() == null) {
            return;
        }
        RetrofitManager
                .getInstance()
                .create(ApiService.class)
                .uploadRegId(regId, Md5Util.base64Encode(SessionStore.getUserId()))
                .enqueue(new Callback<Root<Object>>() {
                    // Both callbacks are empty, so the upload is fire-and-forget: success, server
                    // errors and network failures are all ignored and never retried.
                    @Override
                    public void onResponse(Call<Root<Object>> call, Response<Root<Object>> response) {

                    }

                    @Override
                    public void onFailure(Call<Root<Object>> call, Throwable t) {

                    }
                });
    }
}
