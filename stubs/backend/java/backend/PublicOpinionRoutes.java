package backend;

import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The public-opinion server (BASE_PUBLIC_OPINION_IP: the opinion cases, "opinion_cases") and the
 * hot-news server (BASE_HOT_NEWS_IP: netizens' and media hot news, breaking news, app pushes, by the
 * item's "list", "hot_news"), and the items' detail pages on BASE_IP. Each list filters the stored
 * items by the parameters the app sends (keyword, time window, channel, emotion, area...) and pages
 * them. An item's times are its "minutes" before now. Seed data: stubs/backend/data/opinion.json.
 */
public class PublicOpinionRoutes implements Backend.Routes {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private Store store;

    @Override
    public void register(Backend backend) {
        store = backend.store;
        backend.on("/sxrm/getCaseDataList", r -> jsonp(r, list(r, cases(r, "keyword", null, null), "pageSize")));
        backend.on("/sxrm/search", r ->
                jsonp(r, list(r, cases(r, "conditions", "startTime", "endTime"), "pageSize")));
        backend.on("/sxrm/detail", r -> {
            JSONObject item = store.find("opinion_cases", "id", r.param("id"));
            return jsonp(r, item == null ? Backend.fail(-1, "舆情不存在")
                    : Backend.ok(Collections.singletonList(detail(item))));
        });
        backend.on("/duke_app/hot_news_netizen/list_by_duke", r ->
                list(r, byHots(news(r, "netizen", "start_time", "end_time")), "page_size"));
        backend.on("/duke_app/hot_news_media/list_by_duke", r ->
                list(r, news(r, "media", "start_time", "end_time"), "page_size"));
        backend.on("/keyword_analysis/news_list_by_duke", r ->
                list(r, news(r, null, "start_time", "end_time"), "page_size"));
        backend.on("/duke_app/breaking_news/get_list", r -> list(r, news(r, "breaking", null, null), "page_size"));
        backend.on("/duke_app/app_push_news/get_list", r -> list(r, news(r, "push", null, null), "pageSize"));
        backend.on("/duke_app/hot_news_netizen/relate_list", this::related);
        backend.on("/duke_app/news_snap/get_detail", r -> {
            JSONObject item = newsItem(r.param("es_id"), r.param("_index"));
            return item == null ? Backend.fail(-1, "新闻不存在") : Backend.ok(detail(item));
        });
        backend.on("/web/sxrm/detail", r -> page(store.find("opinion_cases", "id", r.param("id"))));
        backend.on("/web/hotnews/detail", r -> page(newsItem(r.param("es_id"), r.param("_index"))));
        backend.on("/web/keyword_trend", r -> trend());
    }

    /** The keyword trend page: each key word of the stored items with how many carry it, most first. */
    private String trend() {
        Map<String, Integer> counts = new HashMap<>();
        for (String table : new String[]{"opinion_cases", "hot_news"}) {
            for (JSONObject item : store.list(table)) {
                for (Object word : item.getJSONArray("keywords")) {
                    counts.merge(String.valueOf(word), 1, Integer::sum);
                }
            }
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>关键词趋势</title></head><body><ol>");
        counts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                .forEach(e -> html.append("<li>").append(e.getKey()).append(" ").append(e.getValue()).append("</li>"));
        return html.append("</ol></body></html>").toString();
    }

    /** The opinion cases that hold the words and match the filters, newest first. */
    private List<JSONObject> cases(Backend.Request r, String wordsName, String fromName, String toName) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : store.list("opinion_cases")) {
            if (matches(item, r, wordsName, fromName, toName, "area", "city", "citys", "channel", "emotion")) {
                found.add(row(item));
            }
        }
        found.sort(Comparator.comparing((JSONObject o) -> o.getString("publish_time")).reversed());
        return found;
    }

    /** The hot-news items of a list (all for null) that match the filters, newest first. */
    private List<JSONObject> news(Backend.Request r, String list, String fromName, String toName) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : store.list("hot_news")) {
            if ((list == null ? !"push".equals(item.getString("list")) : list.equals(item.getString("list")))
                    && matches(item, r, "keyword", fromName, toName, "channel", "area", "emotion")) {
                found.add(row(item));
            }
        }
        found.sort(Comparator.comparing((JSONObject o) -> o.getString("publish_time")).reversed());
        return found;
    }

    private static List<JSONObject> byHots(List<JSONObject> items) {
        items.sort(Comparator.comparing((JSONObject o) -> o.getDoubleValue("hots")).reversed());
        return items;
    }

    /** The netizens' hot news related to the title: those with a key word the title holds. */
    private Object related(Backend.Request r) throws ParseException {
        String title = String.valueOf(r.param("title"));
        long from = time(r.param("date"), false);
        long to = time(r.param("endDate"), true);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : store.list("hot_news")) {
            long at = at(item);
            boolean related = item.getJSONArray("keywords").stream()
                    .anyMatch(word -> title.contains(String.valueOf(word)));
            if (related && !title.equals(item.getString("title")) && (from < 0 || at >= from)
                    && (to < 0 || at <= to)) {
                found.add(row(item));
            }
        }
        return list(r, byHots(found), "page_size");
    }

    /**
     * Whether the item holds every word of the keyword (any of the opinion search's conditions) in
     * its title or text, not the stop_keyword, lies in the time window and equals each filter given.
     */
    private static boolean matches(JSONObject item, Backend.Request r, String wordsName, String fromName,
                                   String toName, String... fields) {
        String text = item.getString("title") + " " + item.getString("text");
        Predicate<String> holds = word -> word.isEmpty() || text.contains(word);
        String words = r.param(wordsName) == null ? "" : r.param(wordsName).trim();
        boolean any = "conditions".equals(wordsName);
        boolean ok = any ? words.isEmpty() || Arrays.stream(words.split("[\\s,，|]+")).anyMatch(holds)
                : Arrays.stream(words.split("\\s+")).allMatch(holds);
        String stop = r.param("stop_keyword");
        ok &= stop == null || stop.trim().isEmpty() || !text.contains(stop.trim());
        try {
            long from = fromName == null ? -1 : time(r.param(fromName), false);
            long to = toName == null ? -1 : time(r.param(toName), true);
            ok &= (from < 0 || at(item) >= from) && (to < 0 || at(item) <= to);
        } catch (ParseException e) {
            return false;
        }
        for (String field : fields) {
            String wanted = r.param(field);
            ok &= wanted == null || wanted.isEmpty() || wanted.equals(item.getString(field));
        }
        return ok;
    }

    /** A time the app sends: milliseconds, "yyyy-MM-dd HH:mm:ss" or a day (its start, or its end). */
    private static long time(String value, boolean end) throws ParseException {
        if (value == null || value.trim().isEmpty()) {
            return -1;
        }
        if (value.matches("\\d+")) {
            return Long.parseLong(value);
        }
        if (value.length() <= 10) {
            return new SimpleDateFormat("yyyy-MM-dd").parse(value).getTime() + (end ? 86399999L : 0);
        }
        return new SimpleDateFormat(TIME).parse(value).getTime();
    }

    private static long at(JSONObject item) {
        return System.currentTimeMillis() - item.getLongValue("minutes") * 60000L;
    }

    /** An item as the lists give it: its fields, its index under both names, and its times. */
    private static JSONObject row(JSONObject item) {
        JSONObject row = new JSONObject(true);
        row.putAll(item);
        row.remove("text");
        row.put("es_id", item.getString("id"));
        row.put("_index", item.getString("index"));
        row.put("es_index", item.getString("index"));
        String time = new SimpleDateFormat(TIME).format(new Date(at(item)));
        row.put("publish_time", time);
        row.put("content_time", time);
        row.put("published", time);
        return row;
    }

    private static JSONObject detail(JSONObject item) {
        return new JSONObject(true).fluentPut("title", item.getString("title")).fluentPut("text", item.getString("text"))
                .fluentPut("keywords", item.getJSONArray("keywords"));
    }

    private JSONObject newsItem(String id, String index) {
        for (JSONObject item : store.where("hot_news", "id", id)) {
            if (item.getString("index").equals(index)) {
                return item;
            }
        }
        return null;
    }

    /** The page asked for, with whether another follows. */
    private static JSONObject list(Backend.Request r, List<JSONObject> all, String sizeName) {
        int page = Math.max(1, r.intParam("page", 1));
        int size = Math.max(1, r.intParam(sizeName, 20));
        JSONObject reply = Backend.ok(Backend.page(all, r, "page", sizeName));
        reply.put("pagination", new JSONObject(true).fluentPut("page", page)
                .fluentPut("hasNextPage", page * size < all.size()));
        return reply;
    }

    /** The reply wrapped in the JSONP callback the request names, as the opinion server answers. */
    private static Object jsonp(Backend.Request r, JSONObject reply) {
        String callback = r.param("callback");
        return callback == null || callback.isEmpty() ? reply : callback + "(" + reply.toJSONString() + ");";
    }

    /** The item's detail page. */
    private static String page(JSONObject item) {
        if (item == null) {
            return "<html><body><p>内容不存在</p></body></html>";
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + item.getString("title") + "</title></head><body><h1>"
                + item.getString("title") + "</h1><p>" + (item.getString("source") == null ? item.getString("media")
                : item.getString("source")) + " " + new SimpleDateFormat(TIME).format(new Date(at(item))) + "</p><p>"
                + item.getString("text") + "</p></body></html>";
    }
}
