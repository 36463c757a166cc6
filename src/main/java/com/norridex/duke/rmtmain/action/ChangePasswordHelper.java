/*
 * Starts the password-change flow. changePassword sends a verify request through DukeApiClient
 * with the password module id and the "changePassword" action, and the shared static callback
 * handles the reply. A result of 1 opens the find-password screen through ARouter; any other
 * result shows the server message as a toast. The callback is one static instance used by every
 * request.
 */
package com.norridex.duke.rmtmain.action;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.android.common.base.BaseApplication;
import com.norridex.android.common.model.user.UserInfo;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.api.DukeApiClient;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.template.Result;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;

import okhttp3.Call;

public class ChangePasswordHelper {
    /**
     * The module ids sent with the verify request; only passwordModuleId is used, by changePassword.
     */
    private static final String passwordModuleId = "1";
    private static final String avatarModuleId = "2";

    private static final String changePasswordAction = "changePassword";
    private static final String changeAvatarAction = "changeAvatar";

    public static void changePassword() {
        sendChangeRequest(passwordModuleId, changePasswordAction);
    }

    private static void sendChangeRequest(String type, String action) {
        // Whatever type and action are passed, the reply always goes to changePasswordCallback.
        DukeApiClient.getInstance().verifyForUpdate(type, action, changePasswordCallback);
    }


    static JsonCallback<SingleResult<Result>> changePasswordCallback = new JsonCallback<SingleResult<Result>>() {
        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(SingleResult<Result> response, int id) {
            handleResult(response, id);
        }

        public void handleResult(SingleResult<Result> result, int id) {
            // A null response does nothing: no toast and no navigation.
            if (ObjTool.isNotNull(result)) {

                if (result.getResult() == 1) {
                    // success
                    UserInfo userInfo = SessionStore.getCurrentUser();

                    // The bundle is built and sent even without a session user. In that case the
                    // screen opens with no "userName" extra.
                    Bundle bundle = new Bundle();
                    if (ObjTool.isNotNull(userInfo)) {
                        bundle.putString("userName", userInfo.getUsername());
                    }
                    ARouter.getInstance()
                            .build("/duke_usercenter/FindPwdActivity")
                            .with(bundle)
                            .navigation();
                } else {
                    // The callback holds no Activity, so the toast uses the application context.
                    AppTool.tlMsg(BaseApplication.getAppContext(), result.getMessage());
                }

            }
        }
    };
}
