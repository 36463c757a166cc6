package com.norridex.duke;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norridex.android.common.model.user.UserInfo;
import com.norridex.android.common.util.SessionStore;

import backend.Backend;

/** Signs a seeded user in on the backend stand-in and keeps the session as the app's login does. */
public final class Session {
    private Session() {
    }

    public static UserInfo login(Backend backend, String username) {
        // The user must be seeded. An unknown username gives null, and the next line throws.
        JSONObject user = backend.store.find("users", "username", username);
        UserInfo info = JSON.parseObject(user.toJSONString(), UserInfo.class);
        // The auth is the session the backend has just opened, not a value from the seeded record.
        info.setAuth(backend.openSession(user));
        SessionStore.saveUser(info);
        return info;
    }
}
