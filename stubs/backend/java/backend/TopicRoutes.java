package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The topic requests (ApiConfig TOPIC_*, the topic lists, audit, tasks, channels, people and the
 * reporter map) on the stand-in's data from topic.json. A topic's status: -3 draft, -4 waiting
 * for audit, -6 sent back, -1 cancelled, 0 published and unclaimed, 1 claimed, 2 done. A
 * reporter's task on a topic: 0 unclaimed, 1 claimed (to write), 2.. the article's states.
 * Publishing a topic gives each assigned reporter (all reporters when none is assigned) a task.
 */
public class TopicRoutes implements Backend.Routes {
    private Backend backend;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        backend.on("/api/topictask/statusList", r -> Backend.ok(statuses(r.param("list_cate"))));
        backend.on("/api/topictask/ls", this::topics);
        backend.on("/api/topictask/taskList", this::tasks);
        backend.on("/api/topictask/someoneTask", this::someoneTasks);
        backend.on("/api/topictask/detail", this::detail);
        backend.on("/api/topictask/taskDetail", this::taskDetail);
        backend.on("/api/topictask/submit", this::submit);
        backend.on("/api/topictask/submitAudit", r -> change(r, "pub"));
        backend.on("/api/topictask/cancel", r -> change(r, "cancel"));
        backend.on("/api/topictask/check", r -> change(r, r.param("action")));
        backend.on("/api/topictask/upUser", this::assign);
        backend.on("/api/topictask/getTask", this::take);
        backend.on("/api/topictask/refuseTask", this::refuse);
        backend.on("/api/organization/channels", r -> Backend.ok(backend.store.list("topic_channels")));
        backend.on("/api/organization/users", this::channelUsers);
        backend.on("/api/user/reporters", this::reporters);
    }

    private List<JSONObject> statuses(String cate) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject status : backend.store.where("topic_statuses", "cate", cate == null ? "all" : cate)) {
            JSONObject copy = new JSONObject(true);
            copy.put("name", status.get("name"));
            copy.put("value", status.get("value"));
            found.add(copy);
        }
        return found;
    }

    private String statusName(String cate, Object value) {
        for (JSONObject status : backend.store.where("topic_statuses", "cate", cate)) {
            if (String.valueOf(value).equals(status.getString("value"))) {
                return status.getString("name");
            }
        }
        return "";
    }

    /** The statuses a list asks for; none, or "10", asks for all. */
    private static List<String> wanted(Backend.Request r) {
        String status = r.param("status");
        if (status == null || status.isEmpty() || "10".equals(status)) {
            return null;
        }
        return Arrays.asList(status.split(","));
    }

    private static JSONObject paged(List<JSONObject> all, Backend.Request r) {
        JSONObject reply = Backend.ok(Backend.page(all, r, "page", "pagesize"));
        int size = Math.max(1, r.intParam("pagesize", 20));
        JSONObject paging = new JSONObject();
        paging.put("totalPages", (all.size() + size - 1) / size);
        reply.put("paging", paging);
        return reply;
    }

    private Object topics(Backend.Request r) {
        JSONObject user = backend.user(r);
        if (user == null) {
            return Backend.fail(-1, "请先登录");
        }
        String cate = r.param("list_cate");
        List<String> wanted = wanted(r);
        String channel = r.param("channel_id");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject topic : backend.store.list("topics")) {
            boolean mine = user.getString("username").equals(topic.getString("creator"));
            if ("my".equals(cate) && !mine || topic.getIntValue("status") == -3 && !mine) {
                continue;
            }
            if (wanted != null && !wanted.contains(topic.getString("status")) || !filtered(topic, r)
                    || channel != null && !channel.isEmpty() && !"0".equals(channel) && !channel.equals(topic.getString("channel_id"))) {
                continue;
            }
            found.add(view(topic));
        }
        Collections.reverse(found);
        return paged(found, r);
    }

    /** Whether a topic passes a list's filter rows: a part of its title, one of its types. */
    private static boolean filtered(JSONObject topic, Backend.Request r) {
        String title = r.param("title");
        String type = r.param("topic_type");
        return (title == null || topic.getString("title").contains(title))
                && (type == null || type.isEmpty() || ("," + topic.getString("topic_type") + ",").contains("," + type + ","));
    }

    /** A topic as the app reads it: its status name and how many reporters took it. */
    private JSONObject view(JSONObject topic) {
        JSONObject copy = (JSONObject) topic.clone();
        copy.put("status_text", statusName("my", topic.get("status")));
        int taken = 0;
        for (JSONObject task : backend.store.where("topic_tasks", "topic_id", topic.get("id"))) {
            taken += task.getIntValue("status") >= 1 ? 1 : 0;
        }
        copy.put("get_num", String.valueOf(taken));
        copy.put("buttons", new JSONArray());
        return copy;
    }

    /** A reporter's task as the app reads it: the topic's fields with the task's id and status. */
    private JSONObject taskView(JSONObject task) {
        JSONObject topic = backend.store.find("topics", "id", task.get("topic_id"));
        JSONObject copy = (JSONObject) topic.clone();
        copy.put("id", task.getString("id"));
        copy.put("topic_id", topic.getString("id"));
        copy.put("status", task.getIntValue("status"));
        copy.put("status_text", statusName("task", task.get("status")));
        copy.put("article_id", task.get("article_id"));
        return copy;
    }

    private List<JSONObject> tasksOf(String username, List<String> wanted, Backend.Request r) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject task : backend.store.where("topic_tasks", "username", username)) {
            if (task.getIntValue("status") >= -3 && (wanted == null || wanted.contains(task.getString("status")))
                    && filtered(backend.store.find("topics", "id", task.get("topic_id")), r)) {
                found.add(taskView(task));
            }
        }
        Collections.reverse(found);
        return found;
    }

    private Object tasks(Backend.Request r) {
        JSONObject user = backend.user(r);
        if (user == null) {
            return Backend.fail(-1, "请先登录");
        }
        return paged(tasksOf(user.getString("username"), wanted(r), r), r);
    }

    private Object someoneTasks(Backend.Request r) {
        JSONObject someone = backend.store.find("users", "user_id", r.param("user_id"));
        if (backend.user(r) == null || someone == null) {
            return Backend.fail(-1, someone == null ? "没有该记者" : "请先登录");
        }
        return paged(tasksOf(someone.getString("username"), wanted(r), r), r);
    }

    private Object detail(Backend.Request r) {
        JSONObject user = backend.user(r);
        JSONObject topic = backend.store.find("topics", "id", r.param("id"));
        if (user == null || topic == null) {
            return Backend.fail(-1, topic == null ? "选题不存在" : "请先登录");
        }
        JSONObject view = view(topic);
        view.put("buttons", buttons(user, topic));
        return Backend.ok(view);
    }

    /** What the user may do with the topic in its status. */
    private static JSONArray buttons(JSONObject user, JSONObject topic) {
        boolean mine = user.getString("username").equals(topic.getString("creator"));
        boolean editor = "editor".equals(user.getString("role"));
        JSONArray buttons = new JSONArray();
        switch (topic.getIntValue("status")) {
            case -3:
            case -6:
                if (mine) {
                    buttons.add(button("修改", "edit"));
                    buttons.add(button(topic.getIntValue("status") == -3 ? "提交" : "重新提交", "pub"));
                    buttons.add(button("取消", "cancel"));
                }
                break;
            case -4:
                if (editor) {
                    buttons.add(button("通过", "pass"));
                    buttons.add(button("退回", "unpass"));
                } else if (mine) {
                    buttons.add(button("取消", "cancel"));
                }
                break;
            case 0:
            case 1:
                if (editor) {
                    buttons.add(button("修改人员", "upTopicUser"));
                    buttons.add(button("取消", "cancel"));
                }
                break;
            default:
                break;
        }
        return buttons;
    }

    private static JSONObject button(String name, String type) {
        JSONObject button = new JSONObject(true);
        button.put("name", name);
        button.put("type", type);
        button.put("android_text_color", "#333333");
        return button;
    }

    private Object taskDetail(Backend.Request r) {
        JSONObject user = backend.user(r);
        JSONObject task = backend.store.find("topic_tasks", "id", r.param("task_id"));
        if (user == null || task == null) {
            return Backend.fail(-1, task == null ? "任务不存在" : "请先登录");
        }
        return Backend.ok(taskView(task));
    }

    private Object submit(Backend.Request r) {
        JSONObject user = backend.user(r);
        if (user == null) {
            return Backend.fail(-1, "请先登录");
        }
        if (r.param("title") == null || r.param("title").trim().isEmpty()) {
            return Backend.fail(-1, "请输入选题标题");
        }
        JSONObject topic = r.param("id") == null ? null : backend.store.find("topics", "id", r.param("id"));
        if (r.param("id") != null && (topic == null || !user.getString("username").equals(topic.getString("creator")))) {
            return Backend.fail(-1, "不能修改该选题");
        }
        if (topic == null) {
            topic = new JSONObject(true);
            topic.put("creator", user.getString("username"));
            topic.put("create_time_text", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
            topic.put("status", -3);
            backend.store.add("topics", topic);
        }
        for (String field : new String[]{"title", "describe", "key_words", "topic_type", "channel_id",
                "topic_submit_source", "assigned_reporter", "assigned_reporter_uid", "assigned_type", "is_appoint"}) {
            if (r.param(field) != null) {
                topic.put(field, r.param(field));
            }
        }
        if (r.param("dead_time") != null) {
            topic.put("dead_time_text", r.param("dead_time"));
        }
        JSONObject channel = backend.store.find("topic_channels", "channel_id", topic.get("channel_id"));
        topic.put("channel_name", channel == null ? "" : channel.get("channel_name"));
        topic.put("files", r.param("files") == null ? new JSONArray() : JSON.parseArray(r.param("files")));
        if ("2".equals(r.param("save_type"))) {
            move(user, topic, "pub");
        }
        return Backend.ok(topic.getString("id")).fluentPut("message", "2".equals(r.param("save_type")) ? "发布成功" : "保存成功");
    }

    /** Submits, cancels, passes or sends back a topic. */
    private Object change(Backend.Request r, String action) {
        JSONObject user = backend.user(r);
        JSONObject topic = backend.store.find("topics", "id", r.param("id"));
        if (user == null || topic == null) {
            return Backend.fail(-1, topic == null ? "选题不存在" : "请先登录");
        }
        boolean allowed = false;
        for (Object button : buttons(user, topic)) {
            allowed |= ((JSONObject) button).getString("type").equals(action);
        }
        if (!allowed) {
            return Backend.fail(-1, "当前状态不能进行该操作");
        }
        if ("unpass".equals(action)) {
            String reason = r.param("reasons_for_rejection");
            if (reason == null || reason.trim().isEmpty()) {
                return Backend.fail(-1, "请先输入拒绝理由");
            }
            topic.put("reasons_for_rejection", reason);
            topic.put("username_for_rejection", user.getString("real_name"));
        }
        move(user, topic, action);
        return Backend.ok("");
    }

    private void move(JSONObject user, JSONObject topic, String action) {
        boolean editor = "editor".equals(user.getString("role"));
        if ("pub".equals(action)) {
            // An editor's topic goes out at once; a reporter's report waits for audit.
            if (editor && "1".equals(topic.getString("topic_submit_source"))) {
                publish(topic);
            } else {
                topic.put("status", -4);
            }
        } else if ("pass".equals(action)) {
            publish(topic);
        } else if ("unpass".equals(action)) {
            topic.put("status", -6);
        } else if ("cancel".equals(action)) {
            topic.put("status", -1);
            for (JSONObject task : backend.store.where("topic_tasks", "topic_id", topic.get("id"))) {
                task.put("status", -4);
            }
        }
    }

    private void publish(JSONObject topic) {
        topic.put("status", 0);
        handOut(topic, people(topic));
    }

    /** The usernames the topic is assigned to; all reporters when it names none. */
    private List<String> people(JSONObject topic) {
        List<String> users = new ArrayList<>();
        String uids = topic.getString("assigned_reporter_uid");
        if (uids != null && !uids.isEmpty()) {
            for (String uid : uids.split(",")) {
                JSONObject found = backend.store.find("users", "user_id", uid.trim());
                if (found != null) {
                    users.add(found.getString("username"));
                }
            }
        } else {
            for (JSONObject reporter : backend.store.where("users", "role", "reporter")) {
                users.add(reporter.getString("username"));
            }
        }
        return users;
    }

    private void handOut(JSONObject topic, List<String> users) {
        for (String username : users) {
            JSONObject task = new JSONObject(true);
            task.put("topic_id", topic.getString("id"));
            task.put("username", username);
            task.put("status", 0);
            task.put("id", String.valueOf(backend.store.nextId()));
            backend.store.add("topic_tasks", task);
        }
    }

    private Object assign(Backend.Request r) {
        JSONObject user = backend.user(r);
        JSONObject topic = backend.store.find("topics", "id", r.param("id"));
        if (user == null || topic == null || !"editor".equals(user.getString("role"))) {
            return Backend.fail(-1, topic == null ? "选题不存在" : "无操作权限");
        }
        topic.put("assigned_reporter", r.param("assigned_reporter"));
        topic.put("assigned_reporter_uid", r.param("assigned_reporter_uid"));
        topic.put("assigned_type", r.param("assigned_type"));
        if (topic.getIntValue("status") == 0 || topic.getIntValue("status") == 1) {
            // Who stays keeps the task and its state, who is taken off loses it, who is new gets one.
            List<String> named = people(topic);
            for (JSONObject task : backend.store.where("topic_tasks", "topic_id", topic.get("id"))) {
                if (!named.remove(task.getString("username"))) {
                    backend.store.list("topic_tasks").remove(task);
                }
            }
            handOut(topic, named);
        }
        return Backend.ok("");
    }

    private Object take(Backend.Request r) {
        JSONObject user = backend.user(r);
        JSONObject task = backend.store.find("topic_tasks", "id", r.param("task_id"));
        if (user == null || task == null || !user.getString("username").equals(task.getString("username"))) {
            return Backend.fail(-1, task == null ? "任务不存在" : "不能领取该选题");
        }
        if (task.getIntValue("status") != 0) {
            return Backend.fail(-1, "该选题已领取");
        }
        task.put("status", 1);
        JSONObject topic = backend.store.find("topics", "id", task.get("topic_id"));
        if (topic.getIntValue("status") == 0) {
            topic.put("status", 1);
        }
        return Backend.ok("").fluentPut("message", "领取成功");
    }

    private Object refuse(Backend.Request r) {
        JSONObject user = backend.user(r);
        JSONObject task = backend.store.find("topic_tasks", "id", r.param("task_id"));
        if (user == null || task == null || !user.getString("username").equals(task.getString("username"))
                || task.getIntValue("status") != 0) {
            return Backend.fail(-1, "不能拒绝该选题");
        }
        task.put("status", -4);
        return Backend.ok("").fluentPut("message", "已拒绝该选题");
    }

    private Object channelUsers(Backend.Request r) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject person : backend.store.where("topic_people", "channel_id", r.param("id"))) {
            JSONObject user = backend.store.find("users", "username", person.get("username"));
            JSONObject item = new JSONObject(true);
            item.put("user_id", user.getString("user_id"));
            item.put("user_name", user.getString("real_name"));
            found.add(item);
        }
        return Backend.ok(found);
    }

    private Object reporters(Backend.Request r) {
        if (backend.user(r) == null) {
            return Backend.fail(-1, "请先登录");
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject user : backend.store.where("users", "role", "reporter")) {
            String name = r.param("real_name");
            if (user.get("latitude") == null || name != null && !user.getString("real_name").contains(name)) {
                continue; // no position reported yet, or not the name asked for
            }
            JSONObject person = backend.store.find("topic_people", "username", user.get("username"));
            JSONObject channel = backend.store.find("topic_channels", "channel_id", person.get("channel_id"));
            JSONObject item = (JSONObject) person.clone();
            item.remove("username");
            item.put("user_id", user.getString("user_id"));
            item.put("real_name", user.getString("real_name"));
            item.put("channel_name", channel.get("channel_name"));
            for (String field : new String[]{"latitude", "longitude", "posdesc"}) {
                item.put(field, user.get(field));
            }
            found.add(item);
        }
        return paged(found, r);
    }
}
