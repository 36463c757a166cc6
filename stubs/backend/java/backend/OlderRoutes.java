package backend;

import com.alibaba.fastjson.JSONObject;

/**
 * The live screen's request: the signed-in user's live account, its single push and its
 * interactive live (with the live server's address, sign-in and room). The live server's own
 * requests are in LiveRoutes. Seeded from data/older.json.
 */
public class OlderRoutes implements Backend.Routes {

    @Override
    public void register(Backend backend) {
        backend.on("/api/live/getUser", request -> {
            JSONObject user = backend.user(request);
            if (user == null) {
                return Backend.fail(1005, "请重新登录");
            }
            JSONObject account = backend.store.find("live_users", "username", user.getString("username"));
            if (account == null) {
                return Backend.fail(0, "未开通直播");
            }
            JSONObject data = new JSONObject(true);
            data.put("single", account.get("single"));
            data.put("active", account.get("active"));
            return Backend.ok(data);
        });
    }
}
