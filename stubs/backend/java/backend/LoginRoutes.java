package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The start's requests: server list, login, system info and the user agreement, common config, the
 * menus each user's role sees, the review list, logout, the pre-update check, the app version check
 * and the QR login. Seeded from data/login.json. A request without an open session gets result
 * 1005, on which the app asks the user to log in again.
 */
public class LoginRoutes implements Backend.Routes {
    /** A request whose auth token names no open session: the app asks the user to log in again. */
    static final int RELOGIN = 1005;

    @Override
    public void register(Backend backend) {
        Store store = backend.store;

        backend.on("/api/server/lists", request -> Backend.ok(store.list("servers")));

        backend.on("/api/user/login", request -> {
            String[] credentials = decodeAuth(request.param("auth"));
            JSONObject user = credentials == null ? null : store.find("users", "username", credentials[0]);
            if (user == null || !user.getString("password").equals(credentials[1])) {
                return Backend.fail(1001, "用户名或密码错误");
            }
            JSONObject data = account(user);
            data.put("auth", backend.openSession(user));
            return Backend.ok(data);
        });

        backend.on("/api/common/systemInfo", request -> Backend.ok(store.list("system").get(0)));

        // Agreeing to the user agreement: the app sends it before the login is kept, so the user
        // is named by uuid, not by session.
        backend.on("/api/message/read", request -> {
            JSONObject user = store.find("users", "uuid", request.param("uuid"));
            if (user == null) {
                return Backend.fail(1004, "用户不存在");
            }
            user.put("read", "1");
            return Backend.ok("");
        });

        backend.on("/api/user/logout", request -> {
            if (backend.user(request) == null) {
                return relogin();
            }
            backend.closeSession(Backend.token(request));
            return Backend.ok("");
        });

        backend.on("/api/common/config", request -> {
            JSONObject user = backend.user(request);
            if (user == null) {
                return relogin();
            }
            JSONObject config = new JSONObject(true);
            config.putAll(store.list("config").get(0));
            for (String key : new String[]{"username", "user_id", "real_name", "channel_name", "avatar", "push_alias", "push_tags"}) {
                config.put(key, user.get(key));
            }
            config.put("permissions", role(store, user).get("permissions"));
            List<JSONObject> channels = new ArrayList<>();
            for (Object id : user.getJSONArray("channels")) {
                channels.add(store.find("channels", "channel_id", id));
            }
            config.put("user_join_channel", channels);
            config.put("sys_time", System.currentTimeMillis() / 1000);
            return Backend.ok(config);
        });

        backend.on("/api/rmt/getMenuConfig", request -> {
            JSONObject user = backend.user(request);
            if (user == null) {
                return relogin();
            }
            return Backend.ok(visibleMenus(new JSONArray(new ArrayList<Object>(store.list("menus"))), user.getString("role")));
        });

        backend.on("/api/user/reviewList", request -> {
            JSONObject user = backend.user(request);
            return user == null ? relogin() : Backend.ok(role(store, user).get("review_list"));
        });

        backend.on("/api/user/verifyForUpdate", request -> {
            if (backend.user(request) == null) {
                return relogin();
            }
            JSONObject operation = store.find("operations", "handle_name", request.param("handle_name"));
            if (operation == null || !operation.getBooleanValue("enabled")) {
                return Backend.fail(1010, operation == null ? "不支持的操作" : operation.getString("message"));
            }
            return Backend.ok("");
        });

        backend.on("/api/common/check_update", request -> {
            JSONObject latest = null;
            for (JSONObject version : store.where("versions", "package", request.param("package"))) {
                if (latest == null || version.getIntValue("version_code") > latest.getIntValue("version_code")) {
                    latest = version;
                }
            }
            if (latest == null) {
                return Backend.fail(1004, "应用不存在");
            }
            JSONObject data = new JSONObject(true);
            data.putAll(latest);
            data.put("is_update", latest.getIntValue("version_code") > request.intParam("version_code", 0));
            return Backend.ok(data);
        });

        // QR login: a web page waiting for a login shows a QR code holding the confirm address;
        // the app asks for its authorization, then confirms or cancels there as the signed-in user.
        backend.on("/api/user/qrcode", request -> {
            if (backend.user(request) == null) {
                return relogin();
            }
            JSONObject qr = store.find("qrcodes", "code", request.param("code"));
            if (qr == null || !"waiting".equals(qr.getString("status"))) {
                return Backend.fail(1011, "二维码已失效，请刷新后重新扫描");
            }
            qr.put("status", "scanned");
            JSONObject data = new JSONObject(true);
            data.put("authorization", qr.getString("authorization"));
            return Backend.ok(data);
        });

        backend.on("/api/user/qrLogin", request -> {
            JSONObject user = backend.user(request);
            if (user == null) {
                return relogin();
            }
            JSONObject qr = store.find("qrcodes", "authorization", request.param("authorization"));
            if (qr == null || !"scanned".equals(qr.getString("status"))) {
                return Backend.fail(1011, "二维码已失效，请刷新后重新扫描");
            }
            boolean confirm = request.intParam("confirm", 0) == 1;
            qr.put("status", confirm ? "confirmed" : "cancelled");
            qr.put("username", user.getString("username"));
            return Backend.ok(confirm ? account(user) : null);
        });
    }

    static JSONObject relogin() {
        return Backend.fail(RELOGIN, "您的账号登录已失效，请重新登录");
    }

    /** The user's record as the app receives it: everything but the password. */
    static JSONObject account(JSONObject user) {
        JSONObject data = new JSONObject(true);
        data.putAll(user);
        data.remove("password");
        return data;
    }

    static JSONObject role(Store store, JSONObject user) {
        return store.find("roles", "role", user.getString("role"));
    }

    /** The menus (and, below them, the sub-items) whose roles include the role; no roles means all. */
    static JSONArray visibleMenus(JSONArray menus, String role) {
        JSONArray visible = new JSONArray();
        for (int i = 0; i < menus.size(); i++) {
            JSONObject menu = menus.getJSONObject(i);
            JSONArray roles = menu.getJSONArray("roles");
            if (roles != null && !roles.contains(role)) {
                continue;
            }
            JSONObject copy = JSON.parseObject(menu.toJSONString());
            copy.remove("roles");
            if (menu.getJSONArray("children") != null) {
                copy.put("children", visibleMenus(menu.getJSONArray("children"), role));
            }
            visible.add(copy);
        }
        return visible;
    }

    /**
     * The login's "auth": user name and password joined by a tab, in Base64, spread as the app's
     * SecTextEncoder.encode2 does (the even characters of the text, each followed by a filler; the
     * Base64 read front to back at even positions and back to front at odd ones).
     */
    static String[] decodeAuth(String auth) {
        if (auth == null || auth.isEmpty()) {
            return null;
        }
        int length = (auth.length() + 1) / 2;
        char[] base64 = new char[length];
        for (int i = 0; i < length; i++) {
            char c = auth.charAt(2 * i);
            if (i % 2 == 0) {
                base64[i / 2] = c;
            } else {
                base64[length - 1 - (i - 1) / 2] = c;
            }
        }
        try {
            String text = new String(Base64.getDecoder().decode(new String(base64)), StandardCharsets.UTF_8);
            int tab = text.indexOf('\t');
            return tab < 0 ? null : new String[]{text.substring(0, tab), text.substring(tab + 1)};
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
