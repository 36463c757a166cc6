/*
 * Keeps the signed-in user, a push registration id, a saved password and a font-size flag in
 * SharedPreferences, with the static currentUser field as an in-memory copy. The user and the
 * password are written with Java serialization, Base64-encoded and stored as strings; loading
 * reverses this and returns null or an empty string on any failure. getCurrentUser is the hub:
 * getAuth, getUserId, setNickname, isLoggedIn and getDbName all read the user through it, while
 * saveUser and clearSession update both the field and storage. Apart from loadUser's own check,
 * storage calls assume BaseApplication.getInstance() is already available.
 */
package com.norridex.android.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.norridex.android.common.base.BaseApplication;
import com.norridex.android.common.model.user.UserInfo;
import com.evnoto.util.ObjTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 当前会话 存储类
 */
public class SessionStore {

    public static final String REG_ID_KEY = "reg_id";
    /**
     * Set by saveUser, by clearSession and by the first getCurrentUser call that loads a user.
     */
    public static UserInfo currentUser = null;

    public static UserInfo getCurrentUser() {
        UserInfo user;
        // Both branches read from storage, so the returned object always comes from the persisted
        // copy. The field is filled only when it was empty and the load succeeded.
        if (currentUser != null) {
            user = loadUser();
        } else {
            user = loadUser();
            if (user != null) {
                currentUser = user;
            }
        }
        return user;
    }

    /**
     * 返回登录key
     * @return String
     */
    public static String getAuth() {
        UserInfo user = getCurrentUser();
        // Returns an empty string when there is no user or ObjTool.isNotNull rejects the auth
        // value.
        if (ObjTool.isNotNull(user) && ObjTool.isNotNull(user.getAuth())) {
            return user.getAuth();
        }
        return "";
    }

    /**
     * 获取用户user_id
     * @return user_id ：userId
     */
    public static String getUserId() {
        UserInfo user = getCurrentUser();
        if (user != null && ObjTool.isNotNull(user.getUser_id())) {
            return user.getUser_id();
        }
        return "";
    }

    public static void setNickname(String nickname) {
        // Edits a freshly loaded copy and saves it back, so both the cached field and storage
        // change. Without a stored user nothing happens.
        UserInfo user = getCurrentUser();
        if (user != null) {
            user.setUsername(nickname);
            saveUser(user);
        }
    }

    public static void reloadUser(String avatarUrl) {
        UserInfo user = getCurrentUser();
    }

    public static void saveUser(UserInfo user) {
        // The cache is updated first, then storage. Passing null writes a serialized null, which
        // loadUser later reads back as null.
        currentUser = user;
        persistUser(user);
    }

    public static void clearSession() {
        // Clears the cached user, overwrites the stored user with null and stores an empty
        // password, so isLoggedIn then returns false.
        currentUser = null;
        persistUser(null);
        savePassword("");
    }

    public static void logout() {
        clearSession();
    }

    public static boolean isLoggedIn() {
        return getCurrentUser() != null;

    }

    public static String getDbName() {
        // The name depends on getUserId, so with no user it is the bare suffix.
        return getUserId() + "_duke.db";
    }

    /**
     * 保存云推送标识
     * @param regId
     */
    public static void saveRegId(String regId) {
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences("base64", Context.MODE_PRIVATE);
        SharedPreferences.Editor regIdEditor = preferences.edit();
        regIdEditor.putString(REG_ID_KEY, regId);
        // apply writes asynchronously; getRegId reads the same key and falls back to an empty
        // string.
        regIdEditor.apply();
    }

    /**
     * 获取云推送标识
     * @return String 标识，不存在时为空串
     */
    public static String getRegId() {
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences("base64", Context.MODE_PRIVATE);
        return preferences.getString(REG_ID_KEY, "");
    }

    /**
     * 保存用户信息
     * @param userInfo
     */
    @SuppressLint("CommitPrefEdits")
    private static void persistUser(UserInfo userInfo) {
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences("base64", Context.MODE_MULTI_PROCESS);
        ByteArrayOutputStream byteArrayOutputStream;
        ObjectOutputStream objectOutputStream;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            // UserInfo must be serializable. The bytes are Base64-encoded and committed
            // synchronously under the person key.
            objectOutputStream.writeObject(userInfo);
            String product_Base64 = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
            SharedPreferences.Editor e = preferences.edit();
            e.putString("person", product_Base64);
            e.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static UserInfo loadUser() {
        try {
            // Returns null before touching preferences when the application instance is not yet
            // set.
            if (BaseApplication.getInstance() == null) {
                return null;
            }
            SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences("base64", Context.MODE_MULTI_PROCESS);
            String person_Base64 = preferences.getString("person", "");
            // A missing entry decodes to an empty byte array. The ObjectInputStream constructor
            // then throws, and the catch returns null, which callers read as "not logged in".
            byte[] personBytes = Base64.decode(person_Base64, Base64.DEFAULT);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(personBytes);
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            return (UserInfo) objectInputStream.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 密码保存功能
     * @param pwd
     */
    @SuppressLint("CommitPrefEdits")
    public static void savePassword(String pwd) {
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences("info", Context.MODE_PRIVATE);
        ByteArrayOutputStream byteArrayOutputStream;
        ObjectOutputStream objectOutputStream;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            // Uses the same serialize-then-Base64 scheme as persistUser, under key pwd in a
            // separate preferences file.
            objectOutputStream.writeObject(pwd);
            String product_Base64 = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
            SharedPreferences.Editor e = preferences.edit();
            e.putString("pwd", product_Base64);
            e.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取保存的密码
     */
    public static String loadPassword() {
        try {
            SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences("info", Context.MODE_PRIVATE);
            // If no password is stored, deserialization fails and the method returns an empty
            // string.
            String person_Base64 = preferences.getString("pwd", "");
            byte[] personBytes = Base64.decode(person_Base64, Base64.DEFAULT);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(personBytes);
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            return (String) objectInputStream.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 保存字体大小的标志
     * @param fontSzie
     */
    public static void saveFontSize(String fontSzie) {
        SharedPreferences preferences =
                BaseApplication.getInstance().getSharedPreferences("fontSzieinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("fontSzie", fontSzie);
        // commit writes synchronously before returning.
        editor.commit();
    }


    /**
     * 加载字体大小的标志
     * @return 字体大小 2
     */
    public static String loadFontSize() {
        SharedPreferences preferences =
                BaseApplication.getInstance().getSharedPreferences("fontSzieinfo", Context.MODE_PRIVATE);
        // Defaults to 2 when nothing has been saved.
        return preferences.getString("fontSzie", "2");
    }

}
