package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The content-management and publishing requests (com.dorrolor.manager, rmtpublish): accounts and
 * their channels, news lists and their audit, mass sending and its results, material and live
 * audit, the user's lives, the publish screen's news, uploaded files, and instructions (orders)
 * with their receivers. Every request but a file's needs a signed-in session; the data is the
 * store's "mgr_*" collections.
 */
public class ManagerRoutes implements Backend.Routes {
    private static final String P = "/appapi/";

    private Backend backend;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        on("accountList", r -> Backend.ok(backend.store.list("mgr_account_groups")));
        on("accountCate", r -> Backend.ok(backend.store.where("mgr_channels", "aid", r.param("aid"))));
        on("categoryList", r -> Backend.ok(backend.store.list("mgr_channels")));
        on("newsList", this::newsList);
        on("newsInfo", r -> {
            JSONObject news = news(r.param("nid"));
            return news == null ? Backend.fail(1, "稿件不存在") : Backend.ok(news);
        });
        on("getNewsData", r -> {
            JSONObject news = news(r.param("nid"));
            return news == null ? Backend.fail(1, "稿件不存在") : Backend.ok(news);
        });
        on("addNews", r -> saveNews(r, new JSONObject(true)));
        on("editNews", r -> {
            JSONObject news = news(r.param("id"));
            return news == null ? Backend.fail(1, "稿件不存在") : saveNews(r, news);
        });
        on("selectCategory", r -> Backend.ok(backend.store.list("mgr_channels")));
        on("getReporters", r -> {
            List<JSONObject> authors = new ArrayList<>();
            for (JSONObject user : backend.store.list("users")) {
                authors.add(new JSONObject(true).fluentPut("name", user.getString("real_name"))
                        .fluentPut("isdefault", user(r).equals(user.getString("username"))));
            }
            return Backend.ok(authors);
        });
        on("editNewsStatus", this::editNewsStatus);
        on("lastVerify", r -> {
            JSONObject news = news(r.param("nid"));
            if (news == null) return Backend.fail(1, "稿件不存在");
            publish(news);
            log(r, "终审稿件", "终审通过《" + news.getString("title") + "》");
            return done("稿件终审已通过");
        });
        on("getaduit", r -> {
            List<String> names = new ArrayList<>();
            for (JSONObject status : backend.store.list("mgr_statuses")) names.add(status.getString("name"));
            return Backend.ok(names);
        });
        on("menuList", this::menuList);
        on("sendAll", this::sendAll);
        on("newsSendInfo", this::newsSendInfo);
        on("mediaAudit", r -> {
            List<JSONObject> pending = new ArrayList<>();
            for (JSONObject material : backend.store.list("mgr_materials")) {
                if (material.get("auditStatus") == null) pending.add(material(material));
            }
            return Backend.ok(page(pending, r));
        });
        on("mediaInfo", r -> {
            JSONObject material = backend.store.find("mgr_materials", "id", r.param("mediaid"));
            return material == null ? Backend.fail(1, "素材不存在") : Backend.ok(material.getString("html"));
        });
        on("editMediaStatus", r -> {
            JSONObject material = backend.store.find("mgr_materials", "id", r.param("mid"));
            if (material == null) return Backend.fail(1, "素材不存在");
            material.put("auditStatus", r.param("status"));
            return done("1".equals(r.param("status")) ? "素材已通过" : "素材已撤回");
        });
        on("liveApplyList", r -> liveList(r, null));
        on("liveList", r -> liveList(r, user(r)));
        on("myLiveCondition", this::liveConditions);
        on("liveView", r -> {
            JSONObject live = live(r.param("liveid"));
            return live == null ? Backend.fail(1, "直播不存在") : Backend.ok(live);
        });
        on("liveReview", r -> {
            JSONObject live = live(r.param("liveid"));
            if (live == null) return Backend.fail(1, "直播不存在");
            // Drafts and returned lives go to review; lives under review pass and may broadcast.
            String status = live.getString("status");
            live.put("status", "0".equals(status) || "10".equals(status) ? "1" : "9");
            if ("9".equals(live.getString("status"))) live.put("liveBroadcast", "1");
            return done("9".equals(live.getString("status")) ? "直播已通过审核" : "直播已提交审核");
        });
        on("liveRecall", r -> {
            JSONObject live = live(r.param("liveid"));
            if (live == null) return Backend.fail(1, "直播不存在");
            live.put("status", "10");
            live.put("reason", r.param("reason"));
            return done("直播已退回");
        });
        on("selectLiveCategory", r -> Backend.ok(backend.store.list("mgr_channels")));
        on("editLive", this::editLive);
        on("getlog", this::logs);
        on("oaNotifyList", r -> Backend.ok(page(orders(r, false), r)));
        on("selfOaNotifyList", r -> Backend.ok(page(orders(r, true), r)));
        on("oaNotifyInfo", r -> {
            JSONObject order = backend.store.find("mgr_orders", "id", r.param("oid"));
            return order == null ? Backend.fail(1, "指令不存在") : Backend.ok(order(order, user(r)));
        });
        on("oaNotifyRead", r -> {
            JSONObject order = backend.store.find("mgr_orders", "id", r.param("oid"));
            if (order == null) return Backend.fail(1, "指令不存在");
            for (JSONObject receiver : receivers(order)) {
                if (user(r).equals(receiver.getString("username"))) receiver.put("read", "1");
            }
            return done("已阅");
        });
        on("recevierInfo", r -> {
            List<JSONObject> types = new ArrayList<>();
            for (JSONObject department : backend.store.list("mgr_departments")) {
                JSONArray users = new JSONArray();
                for (String name : department.getString("users").split(",")) {
                    JSONObject user = new JSONObject(true);
                    user.put("id", name);
                    user.put("pId", department.getString("id"));
                    user.put("name", realName(name));
                    users.add(user);
                }
                JSONObject type = new JSONObject(true);
                type.put("id", department.getString("id"));
                type.put("name", department.getString("name"));
                type.put("userlist", users);
                types.add(type);
            }
            return Backend.ok(types);
        });
        on("sendOaNotify", this::sendOaNotify);
        on("fileupload", r -> {
            if (r.files.isEmpty()) return Backend.fail(1, "没有文件");
            JSONObject file = new JSONObject(true);
            file.put("name", r.files.keySet().iterator().next());
            file.put("size", r.files.values().iterator().next().length);
            file.put("content", Base64.getEncoder().encodeToString(r.files.values().iterator().next()));
            backend.store.add("mgr_files", file);
            return Backend.ok("http://127.0.0.1:" + Backend.PORT + P + "file?id=" + file.get("id"));
        });
        backend.on(P + "file", r -> {
            JSONObject file = backend.store.find("mgr_files", "id", r.param("id"));
            return file == null ? Backend.fail(1, "文件不存在") : Base64.getDecoder().decode(file.getString("content"));
        });
        on("datainfo", r -> {
            JSONObject record = backend.store.find("mgr_send_records", "id", r.param("rid"));
            return record == null ? Backend.fail(1, "记录不存在") : Backend.ok(record);
        });
    }

    /** Registers a request that needs a signed-in user. */
    private void on(String path, Backend.Handler handler) {
        backend.on(P + path, r -> backend.user(r) == null ? Backend.fail(1005, "登录已失效，请重新登录") : handler.handle(r));
    }

    /** A done change: the text is both the message the app shows and the data. */
    private static Object done(String message) {
        JSONObject reply = Backend.ok(message);
        reply.put("message", message);
        return reply;
    }

    private String user(Backend.Request r) {
        return backend.user(r).getString("username");
    }

    private String realName(String username) {
        JSONObject user = backend.store.find("users", "username", username);
        return user == null ? username : user.getString("real_name");
    }

    private JSONObject news(String id) {
        return backend.store.find("mgr_news", "id", id);
    }

    private JSONObject live(String id) {
        return backend.store.find("mgr_lives", "id", id);
    }

    /** The page of a list the request asks for, in the shape the lists read. */
    private static JSONObject page(List<JSONObject> all, Backend.Request r) {
        JSONObject page = new JSONObject(true);
        page.put("pageNo", Math.max(1, r.intParam("pageNo", 1)));
        page.put("count", all.size());
        page.put("list", Backend.page(all, r, "pageNo", "pageSize"));
        return page;
    }

    /** A status given by code or by the name the audit list shows. */
    private String statusCode(String status) {
        JSONObject named = backend.store.find("mgr_statuses", "name", status);
        return named == null ? status : named.getString("code");
    }

    private Object newsList(Backend.Request r) {
        String channel = r.param("caid");
        String status = r.param("nStatus");
        String title = r.param("title");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject news : backend.store.list("mgr_news")) {
            if (channel != null && !channel.isEmpty() && !inChannel(news.getString("categoryId"), channel)) continue;
            if (status != null && !status.isEmpty() && !statusCode(status).equals(news.getString("status"))) continue;
            if (title != null && !title.isEmpty() && !news.getString("title").contains(title)) continue;
            found.add(news);
        }
        return Backend.ok(page(found, r));
    }

    /** Whether the channel is the given one or lies under it. */
    private boolean inChannel(String channelId, String ancestor) {
        for (String id = channelId; id != null && !"0".equals(id); ) {
            if (id.equals(ancestor)) return true;
            JSONObject channel = backend.store.find("mgr_channels", "id", id);
            id = channel == null ? null : channel.getString("pid");
        }
        return false;
    }

    /**
     * "1" passes: a draft or a returned item goes to review, any other goes out (9). "2" sends it
     * back (10) with the reason.
     */
    private Object editNewsStatus(Backend.Request r) {
        JSONObject news = news(r.param("nid"));
        if (news == null) return Backend.fail(1, "稿件不存在");
        int status = news.getIntValue("status");
        if ("1".equals(r.param("status"))) {
            if (status == 0 || status == 10) news.put("status", 1);
            else publish(news);
            log(r, "审核稿件", "通过《" + news.getString("title") + "》");
            return done("稿件已通过");
        }
        if ("2".equals(r.param("status"))) {
            news.put("status", 10);
            news.put("reason", r.param("reason"));
            log(r, "退回稿件", "退回《" + news.getString("title") + "》：" + r.param("reason"));
            return done("稿件已退回");
        }
        return Backend.fail(1, "未知的审核状态");
    }

    /** The item goes out (9) with its publish date, which the lists show. */
    private static void publish(JSONObject news) {
        news.put("status", 9);
        news.put("publishDate", now());
    }

    /** Stores what the publish screen sent (a JSON news item); a new item goes to review (1) with its date. */
    private Object saveNews(Backend.Request r, JSONObject news) {
        if (r.param("title") == null || r.param("title").trim().isEmpty()) return Backend.fail(1, "请填写标题");
        if (news.get("id") == null) {
            news.put("status", 1);
            news.put("newstype", "1");
            news.put("image", "");
            news.put("lastverifyflag", "0");
            news.put("publishDate", now());
            backend.store.add("mgr_news", news);
            news.put("sharedcontentid", news.getString("id"));
        }
        for (String key : Arrays.asList("title", "content", "categoryId", "categoryName", "createName")) {
            if (r.param(key) != null) news.put(key, r.param(key));
        }
        news.put("updateDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        return done("稿件已保存");
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    private void log(Backend.Request r, String title, String remarks) {
        JSONObject log = new JSONObject(true);
        log.put("username", user(r));
        log.put("title", title);
        log.put("remarks", remarks);
        log.put("createDate", now());
        backend.store.add("mgr_logs", log);
    }

    /** The child menus of a menu, each counting the news in its statuses. */
    private Object menuList(Backend.Request r) {
        String parent = r.param("menuid") == null || r.param("menuid").isEmpty() ? "0" : r.param("menuid");
        List<JSONObject> menus = new ArrayList<>();
        for (JSONObject menu : backend.store.where("mgr_menus", "pid", parent)) {
            List<String> statuses = Arrays.asList(menu.getString("statuses").split(","));
            int count = 0;
            for (JSONObject news : backend.store.list("mgr_news")) {
                if (statuses.contains(news.getString("status"))) count++;
            }
            JSONObject shown = new JSONObject(true);
            shown.put("id", menu.getString("id"));
            shown.put("name", menu.getString("name"));
            shown.put("appClassName", menu.getString("appClassName"));
            shown.put("intvalue", count);
            menus.add(shown);
        }
        return Backend.ok(menus);
    }

    private Object sendAll(Backend.Request r) {
        JSONObject news = news(r.param("nid"));
        if (news == null) return Backend.fail(1, "稿件不存在");
        String ids = r.param("cids");
        if (ids == null || ids.isEmpty()) return Backend.fail(1, "请选择栏目");
        for (String cid : ids.split(",")) {
            if (backend.store.find("mgr_channels", "id", cid) == null) return Backend.fail(1, "栏目不存在");
        }
        for (String cid : ids.split(",")) {
            JSONObject send = new JSONObject(true);
            send.put("nid", news.getString("id"));
            send.put("cid", cid);
            send.put("username", user(r));
            backend.store.add("mgr_sends", send);
        }
        return done("发送成功");
    }

    /** The channels a news item was sent to, grouped by account, each as its path of names. */
    private Object newsSendInfo(Backend.Request r) {
        Map<String, JSONObject> byAccount = new LinkedHashMap<>();
        for (JSONObject send : backend.store.where("mgr_sends", "nid", r.param("nid"))) {
            JSONObject channel = backend.store.find("mgr_channels", "id", send.getString("cid"));
            String aid = channel.getString("aid");
            JSONObject result = byAccount.get(aid);
            if (result == null) {
                result = new JSONObject(true);
                result.put("name", accountName(aid));
                result.put("image", "");
                result.put("sendinfo", new JSONArray());
                byAccount.put(aid, result);
            }
            List<String> path = new ArrayList<>();
            for (JSONObject c = channel; c != null; c = backend.store.find("mgr_channels", "id", c.getString("pid"))) {
                path.add(c.getString("name"));
            }
            Collections.reverse(path);
            result.getJSONArray("sendinfo").add(path);
        }
        return Backend.ok(new ArrayList<>(byAccount.values()));
    }

    private String accountName(String aid) {
        for (JSONObject group : backend.store.list("mgr_account_groups")) {
            for (Object account : group.getJSONArray("accounts")) {
                if (aid.equals(((JSONObject) account).getString("id"))) return ((JSONObject) account).getString("name");
            }
        }
        return aid;
    }

    private JSONObject material(JSONObject material) {
        JSONObject shown = new JSONObject(true);
        shown.putAll(material);
        JSONObject creator = new JSONObject(true);
        creator.put("name", realName(material.getString("creator")));
        creator.put("photo", "");
        shown.put("createUserData", creator);
        return shown;
    }

    private static final List<String> LIVE_FIELDS = Arrays.asList("title", "description", "thumb", "startTime",
            "endTime", "categoryid", "categoryname", "online", "liveType", "type");

    /** Saves the application form (a JSON live): a new live waits to be submitted for review (0). */
    private Object editLive(Backend.Request r) {
        String id = r.param("id");
        JSONObject live = id == null || id.isEmpty() ? null : live(id);
        if (id != null && !id.isEmpty() && live == null) return Backend.fail(1, "直播不存在");
        if (r.param("title") == null || r.param("categoryid") == null) return Backend.fail(1, "请填写直播名称和栏目");
        if (live == null) {
            live = new JSONObject(true);
            live.put("status", "0");
            live.put("creator", user(r));
            live.put("officeName", department(user(r)));
            live.put("liveBroadcast", "0");
            live.put("createDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
            backend.store.add("mgr_lives", live);
        }
        for (String key : LIVE_FIELDS) {
            if (r.param(key) != null) live.put(key, r.param(key));
        }
        return done("直播申请已保存");
    }

    /**
     * "-1" is every status; the owner, when given, keeps only that user's lives. The page count is
     * sent as the count, which these lists read.
     */
    private Object liveList(Backend.Request r, String owner) {
        String status = r.param("nStatus");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject live : backend.store.list("mgr_lives")) {
            if (owner != null && !owner.equals(live.getString("creator"))) continue;
            if (status == null || "-1".equals(status) || status.equals(live.getString("status"))) {
                JSONObject shown = new JSONObject(true);
                shown.putAll(live);
                JSONObject creator = new JSONObject(true);
                creator.put("name", realName(live.getString("creator")));
                shown.put("createUserData", creator);
                found.add(shown);
            }
        }
        JSONObject page = page(found, r);
        int size = Math.max(1, r.intParam("pageSize", 20));
        page.put("count", (found.size() + size - 1) / size);
        return Backend.ok(page);
    }

    private Object liveConditions(Backend.Request r) {
        List<JSONObject> conditions = new ArrayList<>();
        for (JSONObject status : backend.store.list("mgr_live_statuses")) {
            int count = 0;
            for (JSONObject live : backend.store.list("mgr_lives")) {
                if ("-1".equals(status.getString("status")) || status.getString("status").equals(live.getString("status"))) count++;
            }
            JSONObject condition = new JSONObject(true);
            condition.putAll(status);
            condition.put("value", count);
            conditions.add(condition);
        }
        return Backend.ok(conditions);
    }

    /** The user's log entries between begindate and enddate ("yyyy-MM-dd HH:mm:ss"), newest first. */
    private Object logs(Backend.Request r) {
        String from = r.param("begindate");
        String to = r.param("enddate");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject log : backend.store.where("mgr_logs", "username", user(r))) {
            String date = log.getString("createDate");
            if ((from == null || date.compareTo(from) >= 0) && (to == null || date.compareTo(to) <= 0)) found.add(log);
        }
        found.sort((a, b) -> b.getString("createDate").compareTo(a.getString("createDate")));
        return Backend.ok(page(found, r));
    }

    private static List<JSONObject> receivers(JSONObject order) {
        List<JSONObject> receivers = new ArrayList<>();
        for (Object receiver : order.getJSONArray("receivers")) receivers.add((JSONObject) receiver);
        return receivers;
    }

    /** All orders (mine=false, newest first) or the published ones sent to the user. */
    private List<JSONObject> orders(Backend.Request r, boolean mine) {
        String user = user(r);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject order : backend.store.list("mgr_orders")) {
            boolean toMe = false;
            for (JSONObject receiver : receivers(order)) toMe |= user.equals(receiver.getString("username"));
            if (!mine || toMe && "发布".equals(order.getString("sendType"))) found.add(order(order, user));
        }
        found.sort((a, b) -> Long.compare(b.getLongValue("updateDate"), a.getLongValue("updateDate")));
        return found;
    }

    /** An order as the app reads it: its creator, receivers with their read state, read counts. */
    private JSONObject order(JSONObject order, String user) {
        JSONObject shown = new JSONObject(true);
        for (String key : Arrays.asList("id", "type", "title", "content", "updateDate", "files")) shown.put(key, order.get(key));
        JSONObject creator = new JSONObject(true);
        creator.put("name", realName(order.getString("creator")));
        creator.put("photo", "");
        shown.put("createUserData", creator);
        int read = 0;
        String readFlag = "0";
        JSONArray receieve = new JSONArray();
        for (JSONObject receiver : receivers(order)) {
            String username = receiver.getString("username");
            if ("1".equals(receiver.getString("read"))) read++;
            if (username.equals(user)) readFlag = receiver.getString("read");
            JSONObject person = new JSONObject(true);
            person.put("name", realName(username));
            person.put("officeNames", department(username));
            person.put("status", receiver.getString("read"));
            receieve.add(person);
        }
        shown.put("readNum", String.valueOf(read));
        shown.put("unReadNum", String.valueOf(receieve.size() - read));
        shown.put("readFlag", readFlag);
        shown.put("receieve", receieve);
        return shown;
    }

    private String department(String username) {
        for (JSONObject department : backend.store.list("mgr_departments")) {
            if (Arrays.asList(department.getString("users").split(",")).contains(username)) return department.getString("name");
        }
        return "";
    }

    /** Creates an order (type 1 to 4) for the receivers named (user ids, comma-separated). */
    private Object sendOaNotify(Backend.Request r) {
        String title = r.param("title");
        String ids = r.param("notifyRecordids");
        if (title == null || title.isEmpty()) return Backend.fail(1, "请填写指令标题");
        JSONArray receivers = new JSONArray();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            if (id.isEmpty()) continue;
            JSONObject receiver = new JSONObject(true);
            receiver.put("username", id);
            receiver.put("read", "0");
            receivers.add(receiver);
        }
        if (receivers.isEmpty()) return Backend.fail(1, "请选择接收人");
        JSONObject order = new JSONObject(true);
        order.put("type", r.param("type"));
        order.put("title", title);
        order.put("content", r.param("content"));
        order.put("updateDate", System.currentTimeMillis());
        order.put("files", r.param("files"));
        order.put("creator", user(r));
        order.put("sendType", r.param("sendType"));
        order.put("receivers", receivers);
        backend.store.add("mgr_orders", order);
        return done("指令已发送");
    }
}
