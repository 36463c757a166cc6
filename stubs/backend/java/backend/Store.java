package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The backend stand-in's data, kept in memory: named collections of JSON records, seeded from the
 * files in stubs/backend/data (each file an object whose members are collections).
 */
public class Store {
    private final Map<String, List<JSONObject>> collections = new HashMap<>();
    private int lastId = 1000;

    public Store() {
        reset();
    }

    /** Forgets every change and reads the seed files again. */
    public synchronized void reset() {
        collections.clear();
        lastId = 1000;
        URL url = Store.class.getResource("/backend-data");
        try {
            File[] files = new File(url.toURI()).listFiles((dir, name) -> name.endsWith(".json"));
            for (File file : files) {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                JSONObject seed = JSON.parseObject(text, Feature.OrderedField);
                for (String name : seed.keySet()) {
                    JSONArray records = seed.getJSONArray(name);
                    List<JSONObject> list = list(name);
                    for (int i = 0; i < records.size(); i++) {
                        list.add(records.getJSONObject(i));
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("backend data", e);
        }
    }

    /** The records of a collection, in order; changes to the list are kept. */
    public synchronized List<JSONObject> list(String collection) {
        return collections.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    /** The records whose field holds the value (compared as text). */
    public synchronized List<JSONObject> where(String collection, String field, Object value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject record : list(collection)) {
            if (Objects.equals(String.valueOf(record.get(field)), String.valueOf(value))) {
                found.add(record);
            }
        }
        return found;
    }

    /** The first record whose field holds the value, or null. */
    public synchronized JSONObject find(String collection, String field, Object value) {
        List<JSONObject> found = where(collection, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds a record; one without an "id" gets a new one. */
    public synchronized JSONObject add(String collection, JSONObject record) {
        if (record.get("id") == null) {
            record.put("id", nextId());
        }
        list(collection).add(record);
        return record;
    }

    public synchronized int nextId() {
        return ++lastId;
    }
}
