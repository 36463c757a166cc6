/*
 * Keeps the logged-in user in ServerConfig, mirrored in a static field. Reads go through readUser,
 * and every update takes the same path: read the user, change one field, then saveUser, which sets
 * both the field and the stored bean.
 */
package com.norridex.duke.util;

import com.evnoto.util.ObjTool;
import com.norridex.duke.base.ServerConfig;
import com.norridex.android.common.model.user.UserInfo;

/**
 * 用户数据工具类
 * <p/>
 */
public class UserUtil {

    /**
     * Filled by readUser and saveUser and cleared by clearUser; readUser itself never returns it.
     */
    public static UserInfo user = null;

    /**
     * 获取当前用户
     */
    public static UserInfo readUser() {
        UserInfo rUser;

        //始终从配置中读取用户对象，内存为空时缓存
        if (null != user) {
            rUser = ServerConfig.getUserBean();
        } else {
            rUser = ServerConfig.getUserBean();
            if (null != rUser) {
                user = rUser;
            }
        }
        return rUser;
    }

    /**
     * 获取用户操作认证号
     */
    public static String getOpAuth() {
        // Gives "" when there is no user or the token is blank or "null".
        String authKey = "";
        UserInfo u = readUser();
        if (ObjTool.isNotNull(u) && ObjTool.isNotNull(u.getOpAuth())) {
            authKey = u.getOpAuth();
        }
        return authKey;
    }


    /**
     * 获取当前登录用户的userId
     */
    public static String getUserId() {
        String uid = "";
        UserInfo u = readUser();
        if (null != u && ObjTool.isNotNull(u.getUser_id())) {
            uid = u.getUser_id();
        }
        return uid;
    }

    /**
     * 保存头像信息
     */
    public static void updateUserHeadIcon(String headIcon) {
        UserInfo u = readUser();
        if (null != u) {
            // Nothing is saved when no user is stored.
            u.setAvatar(headIcon);
            saveUser(u);
        }
    }

    /**
     * 保存用户对象信息
     */
    public static void saveUser(UserInfo u) {
        user = u;
        ServerConfig.saveUserBean(u);
    }

    public static void updateUserMobile(String mobile) {
        UserInfo u = readUser();
        if (null != u) {
            u.setUsername(mobile);
            saveUser(u);
        }
    }

    /**
     * 清除缓存的用户数据
     */
    public static void clearUser() {
        user = null;
        // Also blanks the saved password, so logging out leaves no stored credentials.
        ServerConfig.saveUserBean(null);
        ServerConfig.setPwd("");
    }

    /**
     * 退出登录
     */
    public static void loginOut() {
        clearUser();
    }

    /**
     * 判断用户是否登录
     */
    public static boolean isLogin() {
        return readUser() != null;
    }


    /**
     * 获取保存用户数据的数据库名称
     */
    public static String getDBName() {
        // A user id of "42" gives "42_duke.db"; with no user it is "_duke.db".
        return getUserId() + "_duke.db";
    }

}
