package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * The user centre's requests: the checks before a password or avatar change, the password change
 * and its recovery by captcha and SMS code, announcements (lists, detail, reading, building,
 * filling, publishing and deleting one), the app description and the user's article statistics.
 * Seed data: stubs/backend/data/usercenter.json.
 */
public class UserCenterRoutes implements Backend.Routes {
    /** The prefix the app puts before each password before encoding it. */
    private static final String PASSWORD_PREFIX = "omtech.api\t";
    private static final Random random = new Random();

    private Store store;

    @Override
    public void register(final Backend backend) {
        store = backend.store;

        backend.on("/api/user/changePassword", request -> {
            JSONObject user = backend.user(request);
            if (user == null) {
                return Backend.fail(-1, "请先登录");
            }
            String old = password(request.param("oldpassword"));
            String password = password(request.param("password"));
            if (!user.getString("password").equals(old)) {
                return Backend.fail(-1, "旧密码错误");
            }
            if (password.isEmpty() || !password.equals(password(request.param("repassword")))) {
                return Backend.fail(-1, "两次密码不一致");
            }
            user.put("password", password);
            return Backend.ok(null).fluentPut("message", "密码修改成功，请重新登录");
        });

        backend.on("/api/user/captcha", request -> {
            String code = String.format("%04d", random.nextInt(10000));
            JSONObject captcha = store.find("captchas", "mac", request.param("mac"));
            if (captcha == null) {
                captcha = store.add("captchas", new JSONObject().fluentPut("mac", request.param("mac")));
            }
            captcha.put("code", code);
            return captchaImage(code);
        });

        backend.on("/api/user/sendSmsCode", request -> {
            JSONObject captcha = store.find("captchas", "mac", request.param("mac"));
            if (captcha == null || !captcha.getString("code").equals(request.param("captcha"))) {
                return Backend.fail(-1, "图形验证码错误");
            }
            captcha.put("code", null);
            JSONObject profile = store.find("user_mobiles", "username", request.param("username"));
            if (profile == null || !profile.getString("mobile").equals(request.param("mobile"))) {
                return Backend.fail(-1, "手机号码与账号不符");
            }
            store.list("sms_codes").removeAll(store.where("sms_codes", "mobile", request.param("mobile")));
            store.add("sms_codes", new JSONObject()
                    .fluentPut("username", request.param("username"))
                    .fluentPut("mobile", request.param("mobile"))
                    .fluentPut("code", String.format("%06d", random.nextInt(1000000))));
            return Backend.ok(null).fluentPut("message", "验证码已发送");
        });

        backend.on("/api/user/resetPassword", request -> {
            JSONObject sms = store.find("sms_codes", "mobile", request.param("mobile"));
            if (sms == null || !sms.getString("username").equals(request.param("username"))
                    || !sms.getString("code").equals(request.param("code"))) {
                return Backend.fail(-1, "短信验证码错误");
            }
            String password = request.param("password");
            if (!password.equals(request.param("repassword"))) {
                return Backend.fail(-1, "两次密码不一致");
            }
            store.list("sms_codes").remove(sms);
            store.find("users", "username", sms.getString("username")).put("password", password);
            return Backend.ok(null).fluentPut("message", "密码重置成功，请重新登录");
        });

        backend.on("/api/notice/ls", request -> {
            JSONObject user = backend.user(request);
            if (user == null) {
                return Backend.fail(-1, "请先登录");
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject notice : newestFirst(store.where("notices", "status", "1"))) {
                boolean read = readers(notice).contains(user.getString("username"));
                rows.add(listRow(notice, read ? "1" : "0", read ? "已读" : "未读"));
            }
            return paged(rows, request);
        });

        backend.on("/api/notice/manageLs", request -> {
            JSONObject user = backend.user(request);
            if (user == null) {
                return Backend.fail(-1, "请先登录");
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject notice : newestFirst(store.where("notices", "creator", user.getString("username")))) {
                String status = notice.getString("status");
                rows.add(listRow(notice, status, "1".equals(status) ? "已发布" : "-1".equals(status) ? "已删除" : "待发布"));
            }
            return paged(rows, request);
        });

        backend.on("/api/notice/detail", request -> {
            JSONObject user = backend.user(request);
            JSONObject notice = store.find("notices", "id", request.param("id"));
            if (user == null || notice == null) {
                return Backend.fail(-1, "公告不存在");
            }
            return Backend.ok(details(notice, user));
        });

        backend.on("/api/notice/read", request -> {
            JSONObject user = backend.user(request);
            JSONObject notice = store.find("notices", "id", request.param("id"));
            if (user == null || notice == null) {
                return Backend.fail(-1, "公告不存在");
            }
            if (!readers(notice).contains(user.getString("username"))) {
                readers(notice).add(user.getString("username"));
            }
            return Backend.ok(null);
        });

        backend.on("/api/notice/getCate", request -> Backend.ok(Backend.page(
                store.list("notice_categories"), request, "page", "pagesize")));

        // The announcement of a category for a date: the stored one, or a new one to fill in,
        // whose items are the category's
        backend.on("/api/notice/buildBaseData", request -> {
            JSONObject user = backend.user(request);
            JSONObject category = store.find("notice_categories", "cate_id", request.param("cate_id"));
            if (user == null || category == null) {
                return Backend.fail(-1, "公告数据创建失败");
            }
            String date = request.param("date");
            for (JSONObject notice : store.where("notices", "cate_id", category.getString("cate_id"))) {
                if (date.equals(notice.getString("date")) && !"-1".equals(notice.getString("status"))) {
                    return Backend.ok(details(notice, user));
                }
            }
            JSONArray content = new JSONArray();
            for (Object name : category.getJSONArray("items")) {
                content.add(new JSONObject(true).fluentPut("id", String.valueOf(content.size() + 1))
                        .fluentPut("name", name).fluentPut("value", ""));
            }
            JSONObject notice = store.add("notices", new JSONObject(true)
                    .fluentPut("id", String.valueOf(store.nextId()))
                    .fluentPut("title", date + category.getString("cate_name"))
                    .fluentPut("cate_id", category.getString("cate_id"))
                    .fluentPut("cate_name", category.getString("cate_name"))
                    .fluentPut("date", date)
                    .fluentPut("creator", user.getString("username"))
                    .fluentPut("assigned_name", user.getString("real_name"))
                    .fluentPut("status", "-2")
                    .fluentPut("create_time", now())
                    .fluentPut("read_by", new JSONArray())
                    .fluentPut("content", content));
            return Backend.ok(details(notice, user));
        });

        backend.on("/api/notice/saveContent", request -> {
            JSONObject user = backend.user(request);
            JSONObject notice = ownNotice(user, request.param("id"));
            if (notice == null || !"-2".equals(notice.getString("status"))) {
                return Backend.fail(-1, "公告不可编辑");
            }
            for (Object item : notice.getJSONArray("content")) {
                JSONObject content = (JSONObject) item;
                if (content.getString("id").equals(request.param("modu_id"))) {
                    content.put("value", request.param("content"));
                    content.put("update_time", now());
                    content.put("update_name", user.getString("real_name"));
                    return Backend.ok(null).fluentPut("message", "保存成功");
                }
            }
            return Backend.fail(-1, "公告内容不存在");
        });

        backend.on("/api/notice/publish", request -> {
            JSONObject notice = ownNotice(backend.user(request), request.param("id"));
            if (notice == null || !"-2".equals(notice.getString("status"))) {
                return Backend.fail(-1, "公告不可发布");
            }
            notice.put("status", "1");
            return Backend.ok(null).fluentPut("message", "发布成功");
        });

        backend.on("/api/notice/cancel", request -> {
            JSONObject notice = ownNotice(backend.user(request), request.param("id"));
            if (notice == null || "-1".equals(notice.getString("status"))) {
                return Backend.fail(-1, "公告不可删除");
            }
            notice.put("status", "-1");
            return Backend.ok(null).fluentPut("message", "删除成功");
        });

        // The description of the app the request comes from (its X-Package header)
        backend.on("/api/detail", request -> {
            JSONObject app = store.find("apps", "package", request.header("X-Package"));
            return app == null ? Backend.fail(-1, "应用不存在")
                    : Backend.ok(new JSONObject().fluentPut("app_desc", app.getString("app_desc")));
        });

        // The user's articles counted by state over all time, a year ("yyyy") or a month
        // ("yyyy-MM-01"), after the count of them all (state "-1", the article list's first
        // entry); the remuneration is the sum of the months paid in that period
        backend.on("/api/article/user_count_new", request -> {
            JSONObject user = backend.user(request);
            if (user == null) {
                return Backend.fail(-1, "请先登录");
            }
            String date = request.param("statis_date");
            String period = date == null ? "" : date.length() > 7 ? date.substring(0, 7) : date;
            double remuner = 0;
            for (JSONObject month : store.where("remunerations", "username", user.getString("username"))) {
                remuner += month.getString("month").startsWith(period) ? month.getDoubleValue("remuner") : 0;
            }
            List<JSONObject> articles = new ArrayList<>();
            for (JSONObject article : store.where("articles", "user_id", user.getString("user_id"))) {
                if (new SimpleDateFormat("yyyy-MM").format(new Date(article.getLongValue("article_addtime") * 1000)).startsWith(period)) {
                    articles.add(article);
                }
            }
            JSONArray list = new JSONArray();
            list.add(new JSONObject().fluentPut("status", "-1").fluentPut("name", "全部稿件")
                    .fluentPut("value", articles.size()).fluentPut("color", "#0099ff"));
            for (String[] state : ArticleRoutes.STATES) {
                int count = 0;
                for (JSONObject article : articles) {
                    count += state[0].equals(article.getString("article_status")) ? 1 : 0;
                }
                list.add(new JSONObject().fluentPut("status", state[0]).fluentPut("name", state[1])
                        .fluentPut("value", count).fluentPut("color", state[2]));
            }
            // workflow_num: the articles waiting for review (state 4 or 5), which the article screens show
            int review = store.where("articles", "article_status", "4").size()
                    + store.where("articles", "article_status", "5").size();
            return Backend.ok(new JSONObject().fluentPut("list", list).fluentPut("remuner", remuner)
                    .fluentPut("timestamp", System.currentTimeMillis() / 1000).fluentPut("workflow_num",
                            new JSONObject().fluentPut("status", "4").fluentPut("name", "待审核").fluentPut("value", review)));
        });
    }

    /** A password as the app sends it: Base64 of the prefix and the password. */
    private static String password(String encoded) {
        if (encoded == null) {
            return "";
        }
        String text = new String(Base64.getMimeDecoder().decode(encoded), StandardCharsets.UTF_8);
        return text.startsWith(PASSWORD_PREFIX) ? text.substring(PASSWORD_PREFIX.length()) : text;
    }

    private JSONObject ownNotice(JSONObject user, String id) {
        JSONObject notice = store.find("notices", "id", id);
        return user != null && notice != null && user.getString("username").equals(notice.getString("creator"))
                ? notice : null;
    }

    private static JSONArray readers(JSONObject notice) {
        if (notice.getJSONArray("read_by") == null) {
            notice.put("read_by", new JSONArray());
        }
        return notice.getJSONArray("read_by");
    }

    private static List<JSONObject> newestFirst(List<JSONObject> notices) {
        List<JSONObject> sorted = new ArrayList<>(notices);
        Collections.reverse(sorted);
        return sorted;
    }

    /** A row of a list: status is the read state or the notice's own, label the text for it. */
    private static JSONObject listRow(JSONObject notice, String status, String label) {
        return new JSONObject(true)
                .fluentPut("notice_id", notice.getString("id"))
                .fluentPut("title", notice.getString("title"))
                .fluentPut("cate_name", notice.getString("cate_name"))
                .fluentPut("create_name", notice.getString("assigned_name"))
                .fluentPut("create_time_text", notice.getString("create_time"))
                .fluentPut("status", status)
                .fluentPut("notice_status", label);
    }

    private static JSONObject paged(List<JSONObject> rows, Backend.Request request) {
        int size = Math.max(1, request.intParam("pagesize", 15));
        return Backend.ok(Backend.page(rows, request, "page", "pagesize"))
                .fluentPut("paging", new JSONObject().fluentPut("totalPages", (rows.size() + size - 1) / size));
    }

    /** The detail as the user sees it: what the creator may do, and whether the user read it. */
    private static JSONObject details(JSONObject notice, JSONObject user) {
        boolean own = user.getString("username").equals(notice.getString("creator"));
        String status = notice.getString("status");
        JSONArray content = new JSONArray();
        for (Object item : notice.getJSONArray("content")) {
            content.add(((JSONObject) item).clone());
            ((JSONObject) content.get(content.size() - 1)).put("allow_edit", own);
        }
        return new JSONObject(true)
                .fluentPut("id", notice.getString("id"))
                .fluentPut("title", notice.getString("title"))
                .fluentPut("cate_name", notice.getString("cate_name"))
                .fluentPut("date", notice.getString("date"))
                .fluentPut("assigned_name", notice.getString("assigned_name"))
                .fluentPut("status", status)
                .fluentPut("priv_id", notice.getString("id"))
                .fluentPut("priv_status", readers(notice).contains(user.getString("username")) ? "1" : "0")
                .fluentPut("allow_pub", own && "-2".equals(status))
                .fluentPut("allow_cancel", own && !"-1".equals(status))
                .fluentPut("content", content);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** The code drawn as a PNG in blocky digits (3 by 5 cells each), dark on light. */
    private static byte[] captchaImage(String code) throws java.io.IOException {
        String[] digits = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
                "101101111001001", "111100111001111", "111100111101111", "111001001001001",
                "111101111101111", "111101111001111"};
        int cell = 6;
        BufferedImage image = new BufferedImage(code.length() * 4 * cell + cell, 7 * cell, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, 0xEEEEEE);
            }
        }
        for (int i = 0; i < code.length(); i++) {
            String cells = digits[code.charAt(i) - '0'];
            for (int c = 0; c < 15; c++) {
                if (cells.charAt(c) == '1') {
                    for (int x = 0; x < cell; x++) {
                        for (int y = 0; y < cell; y++) {
                            image.setRGB(cell + i * 4 * cell + c % 3 * cell + x, cell + c / 3 * cell + y, 0x333333);
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
