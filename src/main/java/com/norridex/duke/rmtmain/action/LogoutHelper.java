package com.norridex.duke.rmtmain.action;

import android.content.Context;

import com.norridex.android.common.model.user.UserInfo;
import com.norridex.android.common.util.CacheManager;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.api.DukeApiClient;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.base.helper.ReviewListChecker;
import com.norridex.duke.duke_common.database.DatabaseHelper;

public class LogoutHelper {
    /**
     * Stores the given user and password as the active session, then resets
     * state for that account.
     */
    public static void saveSession(Context context, String username, String password, UserInfo userInfo) {
        SessionStore.saveUser(userInfo);
        ReviewListChecker.loadReviewList();
        SessionStore.savePassword(password);

        CacheManager.getInstance(context).put("account", username);
        // Clears the application's user before the database instance is reset and the logged-out
        // flag is set.
        CommonApplication.getInstance().clearUser();

        // drop the cached database instance so it is recreated for this user
        DatabaseHelper.instance = null;

        CommonApplication.setLoggedOut(true);

        // Binds the push alias to the new user, so this runs after the session data is saved.
        DukeApiClient.setJPushAlias(userInfo);
    }
}
