package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The requests of the article screens: lists by state, writing and submitting, review (pass,
 * send back, lock), history with snapshots, report channels and reporting, and the sliced upload
 * of pictures and videos. Articles move 3 待提交 -> 4 待审核 -> 5 审核中 (when a leader must
 * check) or 6 待采用; sending back makes them 8 已退稿. Each change is recorded in the article's
 * history with a snapshot of the article.
 */
public class ArticleRoutes implements Backend.Routes {
    /** Each state's code, name and the colour its count shows in. */
    static final String[][] STATES = {{"3", "待提交", "#ff7200"}, {"4", "待审核", "#0058ea"},
            {"5", "审核中", "#0fc19a"}, {"6", "待采用", "#eac913"}, {"7", "已采用", "#47cd05"}, {"8", "已退稿", "#666666"}};
    /** Bytes of one upload slice. */
    private static final int SLICE = 64 * 1024;

    private Backend backend;
    private Store store;
    /** Bytes received so far for each upload token. */
    private final Map<String, ByteArrayOutputStream> received = new ConcurrentHashMap<>();

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
        backend.on("/api/article/lists", r -> withUser(r, u -> page(r, filter(mine(u), r.param("article_status"), r))));
        backend.on("/api/article/workflows", r -> withUser(r, u -> page(r, filter(toReview(r), null, r))));
        backend.on("/api/article/reportList", r -> withUser(r, u -> page(r, filter(reported(r), null, r))));
        backend.on("/api/article/get", r -> withArticle(r, (u, a) -> Backend.ok(view(a, u))));
        backend.on("/api/article/post", r -> withUser(r, u -> save(r, u, newArticle(u), "4", "提交")));
        backend.on("/api/article/edit", r -> withArticle(r, (u, a) -> save(r, u, a, a.getString("article_status"), "修改")));
        backend.on("/api/article/pub", r -> withArticle(r, (u, a) -> change(u, a, "4", "提交", null)));
        backend.on("/api/article/pass", r -> withArticle(r, (u, a) ->
                change(u, a, r.intParam("need_center_check", 0) == 1 ? "5" : "6", "通过", null)));
        backend.on("/api/article/unpass", r -> withArticle(r, (u, a) -> change(u, a, "8", "退稿", r.param("message"))));
        backend.on("/api/article/delete", r -> withArticle(r, this::delete));
        backend.on("/api/article/lock", r -> withArticle(r, this::lock));
        backend.on("/api/article/unlock", r -> withArticle(r, (u, a) -> {
            if (id(u).equals(a.getString("locked_by"))) {
                a.remove("locked_by");
            }
            return Backend.ok("已解锁");
        }));
        backend.on("/api/article/report", r -> withArticle(r, (u, a) -> {
            a.put("reported", "1");
            a.put("report_id", r.param("channel_id"));
            a.put("report_type", r.param("type"));
            trace(u, a, "上报", null);
            return Backend.ok("上报成功");
        }));
        backend.on("/api/article/trace", r -> withArticle(r, (u, a) ->
                page(r, store.where("article_traces", "article_id", a.getString("article_id")))));
        backend.on("/api/article/usedList", r -> withArticle(r, (u, a) ->
                page(r, store.where("article_traces", "article_id", a.getString("article_id")).stream()
                        .filter(t -> "上报".equals(t.getString("operation"))).collect(java.util.stream.Collectors.toList()))));
        backend.on("/api/article/snapshot", this::snapshot);
        backend.on("/api/article/sites", r -> withUser(r, u -> Backend.ok(store.list("article_report_tabs"))));
        backend.on("/api/organization/lists", r -> withUser(r, u -> Backend.ok(reportChannels(r.param("pid")))));
        backend.on("/api/video/url", r -> withUser(r, u -> {
            JSONObject file = store.find("article_files", "filepath", r.param("filepath"));
            return file == null ? Backend.fail(0, "视频不存在")
                    : Backend.ok(new JSONObject().fluentPut("playurl", file.getString("file_url")));
        }));
        backend.on("/api/sliceUpload/getToken", r -> withUser(r, u -> uploadToken(r)));
        backend.on("/api/sliceUpload/upload", r -> withUser(r, u -> uploadSlice(r)));
        // The authors an article may name: the users whose real name holds what was typed
        backend.on("/api/user/search", r -> withUser(r, u -> {
            JSONArray found = new JSONArray();
            for (JSONObject user : store.list("users")) {
                if (user.getString("real_name").contains(String.valueOf(r.param("real_name")))) {
                    found.add(new JSONObject().fluentPut("user_id", id(user)).fluentPut("real_name", user.getString("real_name"))
                            .fluentPut("channel_name", user.getString("channel_name")));
                }
            }
            return Backend.ok(new JSONObject().fluentPut("list", found));
        }));
    }

    private interface UserAction {
        Object apply(JSONObject user) throws Exception;
    }

    private interface ArticleAction {
        Object apply(JSONObject user, JSONObject article) throws Exception;
    }

    private Object withUser(Backend.Request r, UserAction action) throws Exception {
        JSONObject user = backend.user(r);
        return user == null ? Backend.fail(1005, "请重新登录") : action.apply(user);
    }

    private Object withArticle(Backend.Request r, ArticleAction action) throws Exception {
        return withUser(r, u -> {
            JSONObject article = store.find("articles", "article_id", r.param("article_id"));
            return article == null ? Backend.fail(0, "稿件不存在") : action.apply(u, article);
        });
    }

    /** The user's id as the app knows it: the one the login hands out. */
    private String id(JSONObject user) {
        return user.getString("user_id");
    }

    private List<JSONObject> mine(JSONObject user) {
        return store.where("articles", "user_id", id(user));
    }

    /** Articles waiting for review: ws_status -1 (or none) is every one not yet decided. */
    private List<JSONObject> toReview(Backend.Request r) {
        String status = r.param("ws_status");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject a : store.list("articles")) {
            String s = a.getString("article_status");
            if (status == null || "-1".equals(status) ? "4".equals(s) || "5".equals(s) : status.equals(s)) {
                found.add(a);
            }
        }
        return found;
    }

    private List<JSONObject> reported(Backend.Request r) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject a : store.where("articles", "reported", "1")) {
            if ((r.param("channel") == null || r.param("channel").equals(a.getString("report_id")))
                    && (r.param("list_type") == null || r.param("list_type").equals(a.getString("report_type")))) {
                found.add(a);
            }
        }
        return found;
    }

    /** Newest first; by state ("-1" or none is every state) and by a part of the title. */
    private List<JSONObject> filter(List<JSONObject> articles, String status, Backend.Request r) {
        String title = r.param("title");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject a : articles) {
            if ((status == null || "-1".equals(status) || status.equals(a.getString("article_status")))
                    && (title == null || a.getString("article_title").contains(title))) {
                found.add(0, a);
            }
        }
        return found;
    }

    /** One page of articles in the app's list shape: data and paging.totalPages. */
    private Object page(Backend.Request r, List<JSONObject> all) {
        int size = Math.max(1, r.intParam("pagesize", 15));
        JSONArray data = new JSONArray();
        for (JSONObject item : Backend.page(all, r, "page", "pagesize")) {
            data.add(item.containsKey("article_id") && !item.containsKey("trace_id") ? view(item, null) : item);
        }
        JSONObject reply = Backend.ok(data);
        reply.put("paging", new JSONObject().fluentPut("totalPages", (all.size() + size - 1) / size));
        return reply;
    }

    /** An article as the app reads it: its state with what may be done, its files' addresses. */
    private JSONObject view(JSONObject article, JSONObject user) {
        JSONObject copy = (JSONObject) article.clone();
        String status = article.getString("article_status");
        boolean open = "3".equals(status) || "8".equals(status);
        copy.put("article_status_new", new JSONObject().fluentPut("status", status).fluentPut("name", stateName(status))
                .fluentPut("edit", open ? 1 : 0).fluentPut("delete", open ? 1 : 0).fluentPut("show_name", 0));
        JSONArray files = new JSONArray();
        int images = 0;
        int videos = 0;
        for (Object o : article.getJSONArray("files") == null ? new JSONArray() : article.getJSONArray("files")) {
            JSONObject file = (JSONObject) ((JSONObject) o).clone();
            JSONObject uploaded = store.find("article_files", "filepath", file.getString("filepath"));
            if (uploaded != null) {
                file.put("fileurl", uploaded.getString("file_url"));
                file.put("imgurl", uploaded.getString("file_url"));
            }
            images += file.getIntValue("filetype") == 1 ? 1 : 0;
            videos += file.getIntValue("filetype") == 2 ? 1 : 0;
            files.add(file);
        }
        copy.put("files", files);
        copy.put("article_img_num", images);
        copy.put("article_video_num", videos);
        return copy;
    }

    private String stateName(String status) {
        for (String[] state : STATES) {
            if (state[0].equals(status)) {
                return state[1];
            }
        }
        return "编辑";
    }

    private JSONObject newArticle(JSONObject user) {
        JSONObject article = new JSONObject(true);
        article.put("article_id", String.valueOf(store.nextId()));
        article.put("user_id", id(user));
        article.put("real_name", user.getString("real_name"));
        article.put("article_version", "0");
        return article;
    }

    /** Stores what the editor sent (title, body, channel, authors, files, place, topic). */
    private Object save(Backend.Request r, JSONObject user, JSONObject article, String status, String action) {
        String title = r.param("article_title");
        if (title == null || title.trim().isEmpty()) {
            return Backend.fail(0, "请输入稿件标题");
        }
        JSONObject channel = store.find("topic_channels", "channel_id", r.param("channel_id"));
        if (channel == null) {
            return Backend.fail(0, "请选择机构");
        }
        for (String field : new String[]{"article_title", "article_content", "channel_id", "posdesc", "topic_id", "task_id", "topic_name"}) {
            article.put(field, r.param(field));
        }
        article.put("channel_name", channel.getString("channel_name"));
        article.put("is_report", r.intParam("is_report", 0));
        article.put("edit_mode", r.intParam("edit_mode", 0));
        article.put("latitude", r.param("latitude") == null ? 0 : Double.parseDouble(r.param("latitude")));
        article.put("longitude", r.param("longitude") == null ? 0 : Double.parseDouble(r.param("longitude")));
        article.put("files", r.param("files") == null ? new JSONArray() : JSON.parseArray(r.param("files")));
        JSONArray authors = new JSONArray();
        for (Object o : r.param("authors") == null ? new JSONArray() : JSON.parseArray(r.param("authors"))) {
            String authorId = ((JSONObject) o).getString("user_id");
            JSONObject login = store.find("users", "user_id", authorId);
            authors.add(new JSONObject().fluentPut("user_id", authorId)
                    .fluentPut("real_name", login == null ? null : login.getString("real_name")));
        }
        article.put("authors", authors);
        article.put("article_addtime", String.valueOf(System.currentTimeMillis() / 1000));
        article.put("article_status", status);
        if (!store.list("articles").contains(article)) {
            store.add("articles", article);
        }
        article.put("article_version", String.valueOf(article.getIntValue("article_version") + 1));
        trace(user, article, action, null);
        moveTask(article);
        return Backend.ok(article.getString("article_id")).fluentPut("message", action + "成功");
    }

    private Object change(JSONObject user, JSONObject article, String status, String action, String message) {
        article.put("article_status", status);
        if (message != null) {
            article.put("operating_user_id", id(user));
            article.put("operating_real_name", user.getString("real_name"));
            article.put("operating_message", message);
        }
        trace(user, article, action, message);
        moveTask(article);
        return Backend.ok(article.getString("article_id")).fluentPut("message", action + "成功");
    }

    /**
     * The topic task an article was written for takes the state its lists show for the article's:
     * sent (2), in review (3), done (4), taken (5) or sent back (-3).
     */
    private void moveTask(JSONObject article) {
        String[][] states = {{"4", "2"}, {"5", "3"}, {"6", "4"}, {"7", "5"}, {"8", "-3"}};
        JSONObject task = store.find("topic_tasks", "id", article.getString("task_id"));
        for (String[] state : states) {
            if (task != null && state[0].equals(article.getString("article_status"))) {
                task.put("status", Integer.parseInt(state[1]));
                task.put("article_id", article.getString("article_id"));
            }
        }
    }

    private Object delete(JSONObject user, JSONObject article) {
        String status = article.getString("article_status");
        if (!id(user).equals(article.getString("user_id")) || !"3".equals(status) && !"8".equals(status)) {
            return Backend.fail(0, "该稿件不能删除");
        }
        store.list("articles").remove(article);
        return Backend.ok("删除成功").fluentPut("message", "删除成功");
    }

    /** Only one reviewer at a time: the one who holds the lock, or the first to ask. */
    private Object lock(JSONObject user, JSONObject article) {
        String holder = article.getString("locked_by");
        if (holder != null && !holder.equals(id(user))) {
            return Backend.fail(0, "稿件已被他人锁定");
        }
        article.put("locked_by", id(user));
        return Backend.ok("已锁定");
    }

    /** A step of the article's history, with the article as it then stood. */
    private void trace(JSONObject user, JSONObject article, String action, String message) {
        JSONObject trace = new JSONObject(true);
        String id = String.valueOf(store.nextId());
        trace.put("id", id);
        trace.put("trace_id", id);
        trace.put("article_id", article.getString("article_id"));
        trace.put("user_id", id(user));
        trace.put("operating_real_name", user.getString("real_name"));
        trace.put("app_user_name", user.getString("real_name"));
        trace.put("app_site_name", user.getString("channel_name") == null ? "" : user.getString("channel_name"));
        trace.put("app_status_name", action);
        trace.put("operation", action);
        trace.put("status", article.getString("article_status"));
        trace.put("message", message);
        trace.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        trace.put("update_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        trace.put("snapshot", "1");
        trace.put("data", article.toJSONString());
        store.add("article_traces", trace);
    }

    private Object snapshot(Backend.Request r) throws Exception {
        return withUser(r, u -> {
            JSONObject trace = store.find("article_traces", "trace_id", r.param("trace_id"));
            if (trace == null || !trace.getString("article_id").equals(r.param("article_id"))) {
                return Backend.fail(0, "没有这条记录");
            }
            return Backend.ok(view(JSON.parseObject(trace.getString("data")), u));
        });
    }

    /** Report channels under a parent (none: the top ones); haveChild tells which have more below. */
    private List<JSONObject> reportChannels(String pid) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject channel : store.list("article_report_channels")) {
            if (pid == null || pid.isEmpty() ? channel.getString("parentId") == null : pid.equals(channel.getString("parentId"))) {
                JSONObject copy = (JSONObject) channel.clone();
                copy.put("haveChild", store.where("article_report_channels", "parentId", channel.get("id")).isEmpty() ? "0" : "1");
                found.add(copy);
            }
        }
        return found;
    }

    /** Starts an upload, or resumes the one its token names from what was received. */
    private Object uploadToken(Backend.Request r) {
        JSONObject upload = store.find("article_uploads", "token", r.param("token"));
        if (upload == null) {
            upload = new JSONObject(true);
            upload.put("token", "up" + store.nextId());
            upload.put("name", r.param("name"));
            upload.put("md5", r.param("md5"));
            upload.put("size", Long.parseLong(r.param("size")));
            store.add("article_uploads", upload);
            received.put(upload.getString("token"), new ByteArrayOutputStream());
        }
        return Backend.ok(new JSONObject().fluentPut("token", upload.getString("token"))
                .fluentPut("uped_size", received.get(upload.getString("token")).size()).fluentPut("slice_size", SLICE));
    }

    /** One slice of an upload; the last one makes the file, checked against its MD5. */
    private Object uploadSlice(Backend.Request r) throws Exception {
        JSONObject upload = store.find("article_uploads", "token", r.param("token"));
        if (upload == null) {
            return Backend.fail(0, "上传已失效");
        }
        ByteArrayOutputStream bytes = received.get(upload.getString("token"));
        bytes.write(r.raw);
        long size = upload.getLongValue("size");
        JSONObject reply = new JSONObject().fluentPut("uped_size", bytes.size());
        if (bytes.size() < size) {
            return Backend.ok(reply.fluentPut("up_state", "uploading"));
        }
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes.toByteArray())));
        if (bytes.size() > size || !md5.equalsIgnoreCase(upload.getString("md5"))) {
            received.put(upload.getString("token"), new ByteArrayOutputStream());
            return Backend.fail(0, "文件校验失败");
        }
        String path = "/uploads/" + upload.getString("token") + "/" + upload.getString("name");
        store.add("article_files", new JSONObject(true).fluentPut("filepath", path).fluentPut("size", size)
                .fluentPut("file_url", "http://127.0.0.1:" + Backend.PORT + path));
        return Backend.ok(reply.fluentPut("up_state", "done").fluentPut("filepath", path)
                .fluentPut("file_url", "http://127.0.0.1:" + Backend.PORT + path));
    }
}
