package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The instruction requests (duke_order): issued instructions ("order_issues"), one receive record
 * per receiving user and published instruction ("order_records"), the replies to a record
 * ("order_replies"), and the offices, members, groups, types and platforms they name. Also the
 * attachments' upload ("uploads") and the lists' filter rows ("search_attributes", by the
 * "filterType" the filter panel asks for).
 */
public class OrderRoutes implements Backend.Routes {
    private static final String BASE = "/appapi/instruction";
    private static final String NOT_LOGGED_IN = "请先登录";

    private Backend backend;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        backend.on(BASE + "/accept/list", r -> list(r, true));
        backend.on(BASE + "/issue/list", r -> list(r, false));
        backend.on(BASE + "/accept/detail", this::acceptDetail);
        backend.on(BASE + "/issue/detail", this::issueDetail);
        backend.on(BASE + "/accept/reply", this::saveReply);
        backend.on(BASE + "/accept/reply/detail", this::replyDetail);
        backend.on(BASE + "/accept/reply/delete", this::deleteReply);
        backend.on(BASE + "/platforms", r -> Backend.ok(backend.store.list("order_platforms")));
        backend.on(BASE + "/types", r -> Backend.ok(backend.store.list("order_types")));
        backend.on(BASE + "/issue/pubOffs", this::publishingOffices);
        backend.on(BASE + "/issue/save", this::saveIssue);
        backend.on(BASE + "/issue/delete", this::deleteIssue);
        backend.on(BASE + "/issue/reminder", this::remind);
        backend.on(BASE + "/issue/detail/offRead", this::officeRead);
        backend.on(BASE + "/issue/detail/offReplies", this::officeReplies);
        backend.on(BASE + "/issue/recipient/offices", r -> Backend.ok(backend.store.list("order_offices")));
        backend.on(BASE + "/issue/recipient/users", r -> Backend.ok(users(null)));
        backend.on(BASE + "/issue/recipient/groups", r -> Backend.ok(backend.store.list("order_groups")));
        backend.on(BASE + "/issue/recipient/groupUsers", r -> {
            JSONObject group = backend.store.find("order_groups", "id", r.param("groupId"));
            return group == null ? Backend.fail(-1, "群组不存在") : Backend.ok(users(group.getJSONArray("members")));
        });
        backend.on(BASE + "/issue/draft/recipient", this::draftRecipients);
        backend.on("/sys/upload/upload", this::upload);
        backend.on("/api/rmt/getSearchAttributeListByType", r ->
                Backend.ok(backend.store.where("search_attributes", "filterType", r.param("type"))));
    }

    /**
     * One chunk of an attachment's upload (the instruction and reply attachments' "biz_type");
     * the last chunk completes the file, which is kept with its address.
     */
    private Object upload(Backend.Request request) {
        if (backend.user(request) == null) {
            return Backend.fail(-1, NOT_LOGGED_IN);
        }
        String key = request.param("biz_type") + "/" + request.param("searchId") + "/" + request.param("name");
        JSONObject file = null;
        for (JSONObject pending : backend.store.where("uploads", "key", key)) {
            file = pending.getString("url") == null ? pending : file;
        }
        if (file == null) {
            file = backend.store.add("uploads", new JSONObject(true).fluentPut("key", key)
                    .fluentPut("bizType", request.param("biz_type")).fluentPut("name", request.param("name"))
                    .fluentPut("content", ""));
        }
        byte[] chunk = request.files.get("file");
        byte[] content = Base64.getDecoder().decode(file.getString("content"));
        byte[] joined = Arrays.copyOf(content, content.length + chunk.length);
        System.arraycopy(chunk, 0, joined, content.length, chunk.length);
        file.put("content", Base64.getEncoder().encodeToString(joined));
        if (request.intParam("chunk", 0) < request.intParam("chunks", 1) - 1) {
            return Backend.ok(null);
        }
        file.put("size", joined.length);
        file.put("url", "http://127.0.0.1:" + Backend.PORT + "/files/" + file.getString("bizType") + "/"
                + file.getString("id") + "/" + file.getString("name"));
        return Backend.ok(new JSONObject(true).fluentPut("url", file.getString("url")));
    }

    /** The offices the signed-in user belongs to ("order_members"): those it may publish as. */
    private Object publishingOffices(Backend.Request request) {
        JSONObject user = backend.user(request);
        if (user == null) {
            return Backend.fail(-1, NOT_LOGGED_IN);
        }
        List<JSONObject> offices = new ArrayList<>();
        for (JSONObject member : backend.store.where("order_members", "username", user.getString("username"))) {
            offices.add(backend.store.find("order_offices", "offId", member.getString("offId")));
        }
        return Backend.ok(offices);
    }

    /** Received (the user's records) or issued (the user's instructions), newest first, paged. */
    private Object list(Backend.Request request, boolean received) {
        JSONObject user = backend.user(request);
        if (user == null) {
            return Backend.fail(-1, NOT_LOGGED_IN);
        }
        List<JSONObject> all = new ArrayList<>();
        if (received) {
            for (JSONObject record : backend.store.where("order_records", "username", user.getString("username"))) {
                all.add(receivedOrder(record, false));
            }
        } else {
            for (JSONObject issue : backend.store.where("order_issues", "publisher", user.getString("username"))) {
                all.add(issuedOrder(issue, false));
            }
        }
        String title = request.param("title");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject order : all) {
            if ((title == null || order.getString("title").contains(title)) && matchesFilters(order, request)) {
                found.add(order);
            }
        }
        found.sort(Comparator.comparing((JSONObject o) -> o.getLongValue("updated")).reversed());
        int size = Math.max(1, request.intParam("pageSize", 20));
        JSONObject pagebar = new JSONObject(true);
        pagebar.put("nowpage", Math.max(1, request.intParam("pageNo", 1)));
        pagebar.put("pages", (found.size() + size - 1) / size);
        pagebar.put("total", found.size());
        JSONObject data = new JSONObject(true);
        data.put("lists", new ArrayList<>(Backend.page(found, request, "pageNo", "pageSize")));
        data.put("pagebar", pagebar);
        return Backend.ok(data);
    }

    /** A filter parameter (e.g. type or execReq) keeps the orders whose field holds its value. */
    private static boolean matchesFilters(JSONObject order, Backend.Request request) {
        for (Map.Entry<String, String> filter : request.params.entrySet()) {
            String key = filter.getKey();
            if (!"pageNo".equals(key) && !"pageSize".equals(key) && !"title".equals(key) && order.containsKey(key)
                    && filter.getValue() != null && !filter.getValue().isEmpty()
                    && !filter.getValue().equals(order.getString(key))) {
                return false;
            }
        }
        return true;
    }

    /** A received instruction as the app reads it: its id is the receive record's. */
    private JSONObject receivedOrder(JSONObject record, boolean detail) {
        JSONObject issue = backend.store.find("order_issues", "id", record.getString("issueId"));
        JSONObject order = issuedOrder(issue, detail);
        JSONObject member = backend.store.find("order_members", "username", record.getString("username"));
        order.put("id", record.getString("id"));
        order.put("rcvOff", officeName(member.getString("offId")));
        order.put("read", record.getBooleanValue("read"));
        order.put("exec", !backend.store.where("order_replies", "recordId", record.getString("id")).isEmpty());
        if (detail) {
            order.put("replies", replies(backend.store.where("order_replies", "recordId", record.getString("id"))));
        }
        return order;
    }

    private JSONObject issuedOrder(JSONObject issue, boolean detail) {
        JSONObject order = new JSONObject(true);
        order.put("id", issue.getString("id"));
        order.put("title", issue.getString("title"));
        order.put("type", issue.getString("type"));
        JSONObject type = backend.store.find("order_types", "code", issue.getString("type"));
        order.put("typeName", type == null ? "" : type.getString("name"));
        order.put("pubOffId", issue.getString("pubOffId"));
        order.put("pubOff", officeName(issue.getString("pubOffId")));
        order.put("rcvOff", receiverNames(issue));
        order.put("execReq", issue.getString("execReq"));
        order.put("status", issue.getString("status"));
        order.put("pubDate", issue.getString("pubDate"));
        order.put("acceptType", issue.getIntValue("acceptType"));
        order.put("updated", issue.getLongValue("updated"));
        if (detail) {
            JSONObject publisher = backend.store.find("users", "username", issue.getString("publisher"));
            order.put("pubUsername", publisher == null ? null : publisher.getString("real_name"));
            order.put("content", issue.getString("content"));
            JSONArray attachments = new JSONArray();
            for (Object url : issue.getJSONArray("files") == null ? new JSONArray() : issue.getJSONArray("files")) {
                JSONObject file = new JSONObject(true);
                file.put("fileurl", url);
                String name = String.valueOf(url);
                file.put("description", name.substring(name.lastIndexOf('/') + 1));
                attachments.add(file);
            }
            order.put("attachments", attachments);
        }
        return order;
    }

    /** The offices of an instruction's receivers, or the group's name. */
    private String receiverNames(JSONObject issue) {
        if (issue.getIntValue("acceptType") == 3) {
            JSONObject group = backend.store.find("order_groups", "id", issue.getString("groupId"));
            return group == null ? "" : group.getString("name");
        }
        List<String> names = new ArrayList<>();
        for (Object id : issue.getJSONArray("accepts")) {
            String name = issue.getIntValue("acceptType") == 2 ? officeName(String.valueOf(id)) : userName(String.valueOf(id));
            if (name != null) {
                names.add(name);
            }
        }
        return String.join("、", names);
    }

    private String officeName(String offId) {
        JSONObject office = backend.store.find("order_offices", "offId", offId);
        return office == null ? null : office.getString("offName");
    }

    private String userName(String userId) {
        JSONObject member = backend.store.find("order_members", "userId", userId);
        JSONObject user = member == null ? null : backend.store.find("users", "username", member.getString("username"));
        return user == null ? null : user.getString("real_name");
    }

    /** The members as receivers (all of them, or those whose userId is listed). */
    private List<JSONObject> users(JSONArray userIds) {
        List<JSONObject> receivers = new ArrayList<>();
        for (JSONObject member : backend.store.list("order_members")) {
            if (userIds == null || userIds.contains(member.getString("userId"))) {
                JSONObject receiver = new JSONObject(true);
                receiver.put("userId", member.getString("userId"));
                receiver.put("username", member.getString("username"));
                receiver.put("userOff", userName(member.getString("userId")));
                receivers.add(receiver);
            }
        }
        return receivers;
    }

    private List<JSONObject> replies(List<JSONObject> stored) {
        List<JSONObject> replies = new ArrayList<>();
        for (JSONObject reply : stored) {
            JSONObject bean = new JSONObject(true);
            bean.putAll(reply);
            JSONObject platform = backend.store.find("order_platforms", "code", reply.getString("platcode"));
            bean.put("platform", platform == null ? "" : platform.getString("name"));
            replies.add(bean);
        }
        return replies;
    }

    /** A received instruction with its replies; reading it marks the record read. */
    private Object acceptDetail(Backend.Request request) {
        JSONObject user = backend.user(request);
        if (user == null) {
            return Backend.fail(-1, NOT_LOGGED_IN);
        }
        JSONObject record = backend.store.find("order_records", "id", request.param("recordId"));
        if (record == null || !user.getString("username").equals(record.getString("username"))) {
            return Backend.fail(-1, "指令不存在");
        }
        if (!record.getBooleanValue("read")) {
            record.put("read", true);
            record.put("readDate", String.valueOf(System.currentTimeMillis()));
        }
        return Backend.ok(receivedOrder(record, true));
    }

    /** An issued instruction with its read and execution counts by office. */
    private Object issueDetail(Backend.Request request) {
        JSONObject issue = ownIssue(request);
        if (issue == null) {
            return Backend.fail(-1, "指令不存在");
        }
        JSONObject order = issuedOrder(issue, true);
        Map<String, List<JSONObject>> byOffice = recordsByOffice(issue.getString("id"));
        JSONArray readOffs = new JSONArray();
        JSONArray execOffs = new JSONArray();
        int readOffices = 0;
        int execOffices = 0;
        int execCount = 0;
        for (Map.Entry<String, List<JSONObject>> office : byOffice.entrySet()) {
            int read = 0;
            int replies = 0;
            for (JSONObject record : office.getValue()) {
                read += record.getBooleanValue("read") ? 1 : 0;
                replies += backend.store.where("order_replies", "recordId", record.getString("id")).size();
            }
            JSONObject readCount = new JSONObject(true);
            readCount.put("offId", office.getKey());
            readCount.put("offName", officeName(office.getKey()));
            readCount.put("read", String.valueOf(read));
            readCount.put("all", String.valueOf(office.getValue().size()));
            readOffs.add(readCount);
            JSONObject execOff = new JSONObject(true);
            execOff.put("offId", office.getKey());
            execOff.put("offName", officeName(office.getKey()));
            execOff.put("execCount", String.valueOf(replies));
            execOffs.add(execOff);
            readOffices += read == office.getValue().size() ? 1 : 0;
            execOffices += replies > 0 ? 1 : 0;
            execCount += replies;
        }
        order.put("readOffs", readOffs);
        order.put("execOffs", execOffs);
        order.put("readOffsCount", String.valueOf(readOffices));
        order.put("execOffsCount", String.valueOf(execOffices));
        order.put("execCount", String.valueOf(execCount));
        return Backend.ok(order);
    }

    /** The instruction named by the "id" parameter, if the session's user published it. */
    private JSONObject ownIssue(Backend.Request request) {
        JSONObject user = backend.user(request);
        JSONObject issue = backend.store.find("order_issues", "id", request.param("id"));
        return user == null || issue == null || !user.getString("username").equals(issue.getString("publisher"))
                ? null : issue;
    }

    /** The receive records of an instruction by the office of their user, in office order. */
    private Map<String, List<JSONObject>> recordsByOffice(String issueId) {
        Map<String, List<JSONObject>> byOffice = new LinkedHashMap<>();
        for (JSONObject office : backend.store.list("order_offices")) {
            for (JSONObject record : backend.store.where("order_records", "issueId", issueId)) {
                JSONObject member = backend.store.find("order_members", "username", record.getString("username"));
                if (office.getString("offId").equals(member.getString("offId"))) {
                    byOffice.computeIfAbsent(office.getString("offId"), k -> new ArrayList<>()).add(record);
                }
            }
        }
        return byOffice;
    }

    /** The users of one office who received the instruction: all (2), read (1) or unread (0). */
    private Object officeRead(Backend.Request request) {
        if (ownIssue(request) == null) {
            return Backend.fail(-1, "指令不存在");
        }
        List<JSONObject> found = new ArrayList<>();
        List<JSONObject> records = recordsByOffice(request.param("id")).get(request.param("offId"));
        for (JSONObject record : records == null ? new ArrayList<JSONObject>() : records) {
            String status = record.getBooleanValue("read") ? "1" : "0";
            if ("2".equals(request.param("status")) || status.equals(request.param("status"))) {
                JSONObject user = backend.store.find("users", "username", record.getString("username"));
                JSONObject count = new JSONObject(true);
                count.put("userName", user.getString("real_name"));
                count.put("readDate", record.getBooleanValue("read") ? record.getString("readDate") : record.getString("recvDate"));
                count.put("readStatus", status);
                found.add(count);
            }
        }
        return Backend.ok(found);
    }

    /** The replies from one office's users to the instruction. */
    private Object officeReplies(Backend.Request request) {
        if (ownIssue(request) == null) {
            return Backend.fail(-1, "指令不存在");
        }
        List<JSONObject> stored = new ArrayList<>();
        List<JSONObject> records = recordsByOffice(request.param("id")).get(request.param("offId"));
        for (JSONObject record : records == null ? new ArrayList<JSONObject>() : records) {
            stored.addAll(backend.store.where("order_replies", "recordId", record.getString("id")));
        }
        return Backend.ok(replies(stored));
    }

    /** Adds a reply to the user's own receive record, or changes it when an id is given. */
    private Object saveReply(Backend.Request request) throws Exception {
        JSONObject user = backend.user(request);
        JSONObject body = JSON.parseObject(request.body);
        JSONObject record = backend.store.find("order_records", "id", body.getString("recordId"));
        if (user == null || record == null || !user.getString("username").equals(record.getString("username"))) {
            return Backend.fail(-1, "指令不存在");
        }
        JSONObject reply = new JSONObject(true);
        if (body.getString("id") != null) {
            reply = backend.store.find("order_replies", "id", body.getString("id"));
            if (reply == null || !record.getString("id").equals(reply.getString("recordId"))) {
                return Backend.fail(-1, "回复不存在");
            }
        }
        reply.put("recordId", record.getString("id"));
        reply.put("title", body.getString("title"));
        reply.put("platcode", body.getString("platform"));
        reply.put("rptDate", String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(body.getString("rptDate")).getTime()));
        reply.put("url", body.getString("url"));
        JSONObject attachment = body.getJSONObject("attachment");
        reply.put("attachment", attachment == null || attachment.getString("fileurl") == null
                || attachment.getString("fileurl").isEmpty() ? null : attachment);
        if (reply.get("id") == null) {
            backend.store.add("order_replies", reply);
            return Backend.ok(reply.getString("id")).fluentPut("message", "上报成功");
        }
        return Backend.ok(reply.getString("id")).fluentPut("message", "修改成功");
    }

    /** A reply, with its platform's name. */
    private Object replyDetail(Backend.Request request) {
        if (backend.user(request) == null) {
            return Backend.fail(-1, NOT_LOGGED_IN);
        }
        JSONObject reply = backend.store.find("order_replies", "id", request.param("id"));
        return reply == null ? Backend.fail(-1, "回复不存在") : Backend.ok(replies(Collections.singletonList(reply)).get(0));
    }

    /** Removes a reply from the user's own record. */
    private Object deleteReply(Backend.Request request) {
        JSONObject user = backend.user(request);
        JSONObject reply = backend.store.find("order_replies", "id", request.param("id"));
        JSONObject record = reply == null ? null : backend.store.find("order_records", "id", reply.getString("recordId"));
        if (user == null || record == null || !user.getString("username").equals(record.getString("username"))) {
            return Backend.fail(-1, "回复不存在");
        }
        backend.store.list("order_replies").remove(reply);
        return Backend.ok(null).fluentPut("message", "删除成功");
    }

    /**
     * Saves a draft (status 0) or publishes (status 1) a new instruction, or the draft whose id is
     * given; publishing hands a receive record to each receiving user.
     */
    private Object saveIssue(Backend.Request request) {
        JSONObject user = backend.user(request);
        if (user == null) {
            return Backend.fail(-1, NOT_LOGGED_IN);
        }
        JSONObject body = JSON.parseObject(request.body);
        JSONObject issue = new JSONObject(true);
        if (body.getString("id") != null) {
            issue = ownIssue(request);
            if (issue == null || !"0".equals(issue.getString("status"))) {
                return Backend.fail(-1, "只能修改草稿");
            }
        }
        int acceptType = body.getIntValue("acceptType");
        JSONArray accepts = new JSONArray();
        for (Object accept : body.getJSONArray("accepts")) {
            JSONObject receiver = (JSONObject) accept;
            accepts.add(acceptType == 2 ? receiver.getString("offId") : receiver.getString("userId"));
        }
        issue.put("title", body.getString("title"));
        issue.put("type", body.getString("type"));
        issue.put("pubOffId", body.getString("pubOffId"));
        issue.put("execReq", body.getString("execReq"));
        issue.put("content", body.getString("content"));
        issue.put("acceptType", acceptType);
        issue.put("accepts", accepts);
        issue.put("groupId", body.getString("groupId"));
        issue.put("status", body.getString("status"));
        issue.put("publisher", user.getString("username"));
        issue.put("files", body.getString("files") == null ? new JSONArray()
                : new JSONArray(new ArrayList<Object>(Arrays.asList(body.getString("files").split(",")))));
        String now = String.valueOf(System.currentTimeMillis());
        issue.put("updated", Long.parseLong(now));
        if (issue.get("id") == null) {
            backend.store.add("order_issues", issue);
        }
        if ("1".equals(body.getString("status"))) {
            issue.put("pubDate", now);
            for (JSONObject member : backend.store.list("order_members")) {
                String key = acceptType == 2 ? member.getString("offId") : member.getString("userId");
                if (accepts.contains(key)) {
                    JSONObject record = new JSONObject(true);
                    record.put("issueId", issue.getString("id"));
                    record.put("username", member.getString("username"));
                    record.put("read", false);
                    record.put("recvDate", now);
                    backend.store.add("order_records", record);
                }
            }
            return Backend.ok(issue.getString("id")).fluentPut("message", "发布成功");
        }
        return Backend.ok(issue.getString("id")).fluentPut("message", "保存成功");
    }

    /** Removes the user's instruction with its receive records and their replies. */
    private Object deleteIssue(Backend.Request request) {
        JSONObject issue = ownIssue(request);
        if (issue == null) {
            return Backend.fail(-1, "指令不存在");
        }
        for (JSONObject record : backend.store.where("order_records", "issueId", issue.getString("id"))) {
            backend.store.list("order_replies").removeAll(backend.store.where("order_replies", "recordId", record.getString("id")));
            backend.store.list("order_records").remove(record);
        }
        backend.store.list("order_issues").remove(issue);
        return Backend.ok(null).fluentPut("message", "删除成功");
    }

    /** Reminds the users who have not read the instruction: each unread record counts a reminder. */
    private Object remind(Backend.Request request) {
        JSONObject issue = ownIssue(request);
        if (issue == null) {
            return Backend.fail(-1, "指令不存在");
        }
        int reminded = 0;
        for (JSONObject record : backend.store.where("order_records", "issueId", issue.getString("id"))) {
            if (!record.getBooleanValue("read")) {
                record.put("reminders", record.getIntValue("reminders") + 1);
                reminded++;
            }
        }
        return Backend.ok(null).fluentPut("message", reminded == 0 ? "没有未读人员" : "已提醒" + reminded + "人");
    }

    /**
     * The chosen receivers of a draft among all that can be chosen: persons (1) or offices (2)
     * with "selected" set, or the groups (3) with the chosen one and its chosen members marked.
     */
    private Object draftRecipients(Backend.Request request) {
        JSONObject user = backend.user(request);
        JSONObject issue = backend.store.find("order_issues", "id", request.param("insId"));
        if (user == null || issue == null || !user.getString("username").equals(issue.getString("publisher"))) {
            return Backend.fail(-1, "指令不存在");
        }
        JSONArray accepts = issue.getJSONArray("accepts");
        List<JSONObject> recipients = new ArrayList<>();
        if (issue.getIntValue("acceptType") == 3) {
            for (JSONObject group : backend.store.list("order_groups")) {
                JSONObject entity = new JSONObject(true);
                entity.put("groupId", group.getString("id"));
                entity.put("groupName", group.getString("name"));
                entity.put("selected", group.getString("id").equals(issue.getString("groupId")));
                List<JSONObject> members = users(group.getJSONArray("members"));
                for (JSONObject member : members) {
                    member.put("selected", accepts.contains(member.getString("userId")));
                }
                entity.put("groupUsers", members);
                recipients.add(entity);
            }
        } else {
            boolean offices = issue.getIntValue("acceptType") == 2;
            for (JSONObject receiver : offices ? backend.store.list("order_offices") : users(null)) {
                JSONObject bean = new JSONObject(true);
                bean.putAll(receiver);
                bean.put("selected", accepts.contains(offices ? receiver.getString("offId") : receiver.getString("userId")));
                recipients.add(bean);
            }
        }
        return Backend.ok(recipients);
    }
}
