package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Emergency broadcasts: the apps and their device groups, the list (newest first, by app),
 * saving one (published at once or kept closed), publishing or closing, the detail and deleting.
 * The replies read code 0 as success. Seed data: stubs/backend/data/emergency.json.
 */
public class EmergencyRoutes implements Backend.Routes {
    private static final String BASE = "/appapi/emerBcst/";

    private Store store;

    @Override
    public void register(final Backend backend) {
        store = backend.store;

        backend.on(BASE + "apps", request -> backend.user(request) == null
                ? Backend.fail(-1, "请先登录") : Backend.ok(store.list("emergency_apps")));

        backend.on(BASE + "deviceGroupList", request -> {
            List<JSONObject> groups = new ArrayList<>();
            for (JSONObject group : store.where("emergency_device_groups", "rcvAppId", request.param("rcvAppId"))) {
                groups.add(new JSONObject(true).fluentPut("groupId", group.getString("groupId"))
                        .fluentPut("groupName", group.getString("groupName")));
            }
            return Backend.ok(groups);
        });

        backend.on(BASE + "getList", request -> {
            if (backend.user(request) == null) {
                return Backend.fail(-1, "请先登录");
            }
            String appId = request.param("rcvAppId");
            List<JSONObject> rows = new ArrayList<>(appId == null ? store.list("emergencies")
                    : store.where("emergencies", "rcvAppId", appId));
            Collections.reverse(rows);
            int size = Math.max(1, request.intParam("pageSize", 20));
            JSONObject pagebar = new JSONObject(true).fluentPut("nowpage", Math.max(1, request.intParam("pageNo", 1)))
                    .fluentPut("pages", (rows.size() + size - 1) / size).fluentPut("total", rows.size());
            return Backend.ok(new JSONObject(true).fluentPut("lists", Backend.page(rows, request, "pageNo", "pageSize"))
                    .fluentPut("pagebar", pagebar));
        });

        backend.on(BASE + "detail", request -> {
            JSONObject emergency = store.find("emergencies", "id", request.param("bcstId"));
            return emergency == null ? Backend.fail(-1, "应急不存在") : Backend.ok(emergency);
        });

        backend.on(BASE + "save", request -> {
            JSONObject user = backend.user(request);
            JSONObject app = store.find("emergency_apps", "id", request.param("rcvAppId"));
            if (user == null || app == null) {
                return Backend.fail(-1, "请选择应用");
            }
            JSONObject emergency = request.param("id") == null ? null
                    : store.find("emergencies", "id", request.param("id"));
            if (emergency == null) {
                emergency = store.add("emergencies", new JSONObject(true)
                        .fluentPut("id", String.valueOf(store.nextId()))
                        .fluentPut("createDate", String.valueOf(System.currentTimeMillis()))
                        .fluentPut("creator", user.getString("username")));
            } else if ("1".equals(emergency.getString("status"))) {
                return Backend.fail(-1, "发布中的应急不能修改");
            }
            for (String field : new String[]{"title", "duration", "rcvAppId", "thumbnail", "screenFirstType",
                    "screenFirst", "screenSecondType", "screenSecond"}) {
                emergency.put(field, request.param(field));
            }
            emergency.put("allowClose", Boolean.parseBoolean(request.param("allowClose")));
            emergency.put("rcvAppName", app.getString("name"));
            emergency.put("devices", JSON.parseArray(request.param("devices")));
            boolean publish = Boolean.parseBoolean(request.param("saveAndPub"));
            emergency.put("status", publish ? "1" : "0");
            return Backend.ok(null).fluentPut("message", publish ? "发布成功" : "保存成功");
        });

        backend.on(BASE + "pubOrClose", request -> {
            JSONObject emergency = store.find("emergencies", "id", request.param("bcstId"));
            if (emergency == null) {
                return Backend.fail(-1, "应急不存在");
            }
            boolean open = "1".equals(request.param("oper"));
            emergency.put("status", open ? "1" : "0");
            return Backend.ok(null).fluentPut("message", open ? "已发布" : "已关闭");
        });

        backend.on(BASE + "delete", request -> {
            JSONObject emergency = store.find("emergencies", "id", request.param("bcstId"));
            if (emergency == null || "1".equals(emergency.getString("status"))) {
                return Backend.fail(-1, "发布中的应急不能删除");
            }
            store.list("emergencies").remove(emergency);
            return Backend.ok(null).fluentPut("message", "删除成功");
        });
    }
}
