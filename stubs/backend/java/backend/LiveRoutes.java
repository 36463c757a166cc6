/*
 * Registers six request handlers on the Backend, each reading records from backend.store and
 * answering with JSON. The first two answer only a caller whose session Backend.user finds. The
 * live-server ones wrap every answer in reply's state envelope. Authorize is the only route that
 * writes: it adds a token to live_tokens, and getlist and getdetails accept only a token it has
 * issued, so it must be called first. Both list routes return a copied slice of the matching
 * records, with bounds clamped so that a page past the end gives an empty list.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The live requests. The app's own server: a live's push and play addresses, made from the id of
 * a live that may broadcast (a passed one in ManagerRoutes' mgr_lives; the user's live account is
 * in OlderRoutes). The live server (LiveControllerNew):
 * sign in with the app's account (the password as MD5), a token for the account's app id, the live
 * channels of a creator, paged, and one channel's details; its replies carry state.rc (0 for
 * success) and state.msg. The live-server accounts (live_accounts, keyed by username; one with no
 * appid is in no enterprise) and
 * channels are in data/live.json. A live's comments (the comment popup of the live screen), paged
 * by 10, are the live_comments of its module and content id. Starting these routes also starts the analytics log server
 * (AnalyticsSocket).
 */
public class LiveRoutes implements Backend.Routes {
    /** A request whose auth token names no open session: the app asks the user to log in again. */
    private static final int RELOGIN = 1005;

    @Override
    public void register(Backend backend) {
        try {
            AnalyticsSocket.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        backend.on("/api/live/detail", request -> {
            if (backend.user(request) == null) {
                return Backend.fail(RELOGIN, "请重新登录");
            }
            JSONObject live = backend.store.find("mgr_lives", "id", request.param("id"));
            if (live == null || !"1".equals(live.getString("liveBroadcast"))) {
                return Backend.fail(1005, "直播不存在");
            }
            String id = live.getString("id");
            JSONObject comment = new JSONObject(true);
            comment.put("contentid", id);
            comment.put("key", "live");
            comment.put("module", "live");
            JSONObject detail = new JSONObject(true);
            detail.put("push_url", "rtmp://127.0.0.1/live/" + id);
            detail.put("play_url_android", "http://127.0.0.1/live/" + id + ".m3u8");
            detail.put("comment", comment);
            return Backend.ok(detail);
        });
        backend.on("/api/comment/lists", request -> {
            if (backend.user(request) == null) {
                return Backend.fail(RELOGIN, "请重新登录");
            }
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject comment : backend.store.where("live_comments", "module", request.param("module"))) {
                if (comment.getString("contentid").equals(request.param("contentid"))) {
                    all.add(comment);
                }
            }
            int page = Math.max(1, request.intParam("page", 1));
            JSONObject pagebar = new JSONObject(true);
            pagebar.put("nowpage", page);
            // The page count rounds up, so 11 comments give (11 + 9) / 10 = 2 pages and none give
            // 0.
            pagebar.put("pages", (all.size() + 9) / 10);
            pagebar.put("count", all.size());
            pagebar.put("pagesize", 10);
            JSONObject data = new JSONObject(true);
            data.put("pagebar", pagebar);
            data.put("lists", new ArrayList<>(all.subList(Math.min(all.size(), (page - 1) * 10),
                    Math.min(all.size(), page * 10))));
            return Backend.ok(data);
        });
        backend.on("/internal/usergroup/login", request -> {
            JSONObject user = backend.store.find("users", "username", request.param("account"));
            if (user == null || !md5(user.getString("password")).equals(request.param("pwd"))) {
                return reply(1001, "账号或密码错误", "result", null);
            }
            JSONObject account = backend.store.find("live_accounts", "username", user.getString("username"));
            if (account == null) {
                return reply(1002, "没有直播账号", "result", null);
            }
            JSONObject enterprise = new JSONObject(true);
            enterprise.put("appid", account.getString("appid"));
            enterprise.put("name", account.getString("enterprise"));
            JSONArray enterprises = new JSONArray();
            if (account.getString("appid") != null) {
                enterprises.add(enterprise);
            }
            JSONObject result = new JSONObject(true);
            result.put("nickname", account.getString("nickname"));
            result.put("nubernum", account.getString("nubernum"));
            result.put("email", account.getString("email"));
            result.put("enterprises", enterprises);
            return reply(0, "", "result", result);
        });
        backend.on("/webapi/account/authorize", request -> {
            String appid = request.param("appid");
            if (backend.store.find("live_accounts", "appid", appid) == null) {
                return reply(1003, "无效的应用", "result", null);
            }
            JSONObject token = new JSONObject(true);
            token.put("token", UUID.randomUUID().toString().replace("-", ""));
            token.put("appid", appid);
            backend.store.add("live_tokens", token);
            JSONObject result = new JSONObject(true);
            result.put("token", token.getString("token"));
            return reply(0, "", "result", result);
        });
        backend.on("/webapi/livechannel/getlist", request -> {
            if (backend.store.find("live_tokens", "token", request.param("token")) == null) {
                return reply(1004, "token无效", "pagingrows", null);
            }
            List<JSONObject> mine = backend.store.where("live_channels", "creator", request.param("creator"));
            int start = Math.max(0, request.intParam("startindex", 0));
            int count = Math.max(1, request.intParam("pagecount", 20));
            List<JSONObject> rows = new ArrayList<>(mine.subList(Math.min(start, mine.size()),
                    Math.min(mine.size(), start + count)));
            JSONObject page = new JSONObject(true);
            page.put("total", mine.size());
            page.put("rows", rows);
            return reply(0, "", "pagingrows", page);
        });
        backend.on("/webapi/livechannel/getdetails", request -> {
            if (backend.store.find("live_tokens", "token", request.param("token")) == null) {
                return reply(1004, "token无效", "result", null);
            }
            JSONObject channel = backend.store.find("live_channels", "id", request.param("id"));
            if (channel == null) {
                return reply(1005, "直播间不存在", "result", null);
            }
            return reply(0, "", "result", channel);
        });
    }

    private static JSONObject reply(int rc, String msg, String field, Object data) {
        JSONObject state = new JSONObject(true);
        state.put("rc", rc);
        state.put("msg", msg);
        JSONObject reply = new JSONObject(true);
        reply.put("state", state);
        reply.put(field, data);
        return reply;
    }

    private static String md5(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
