package com.baidu.mapapi.search.core;

import android.content.Context;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Not part of the Baidu SDK: the map data its stand-ins search in place of Baidu's servers, a small
 * seeded list of places (stubs/res/raw/baidu_places.json: name, address, city, district, a tag
 * such as 写字楼, latitude and longitude), read once from the context the SDK was started with.
 */
public final class Places {
    private static List<JSONObject> places;

    private Places() {
    }

    /** The places whose name, address or tag holds the keyword, within radius metres, nearest first. */
    public static List<PoiInfo> nearby(LatLng centre, String keyword, int radius) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject place : all()) {
            String text = place.optString("name") + place.optString("address") + place.optString("tag");
            if ((keyword == null || text.contains(keyword)) && distance(centre, place) <= radius) {
                found.add(place);
            }
        }
        Collections.sort(found, (a, b) -> Double.compare(distance(centre, a), distance(centre, b)));
        List<PoiInfo> infos = new ArrayList<>();
        for (JSONObject place : found) {
            PoiInfo info = new PoiInfo();
            info.name = place.optString("name");
            info.address = place.optString("address");
            info.city = place.optString("city");
            info.location = new LatLng(place.optDouble("latitude"), place.optDouble("longitude"));
            infos.add(info);
        }
        return infos;
    }

    /** The place nearest to the centre within radius metres, or null. */
    public static JSONObject nearest(LatLng centre, int radius) {
        JSONObject nearest = null;
        for (JSONObject place : all()) {
            if (distance(centre, place) <= radius
                    && (nearest == null || distance(centre, place) < distance(centre, nearest))) {
                nearest = place;
            }
        }
        return nearest;
    }

    /** Metres between the centre and the place, on a sphere of the earth's mean radius. */
    private static double distance(LatLng centre, JSONObject place) {
        double lat1 = Math.toRadians(centre.latitude);
        double lat2 = Math.toRadians(place.optDouble("latitude"));
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(place.optDouble("longitude") - centre.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static synchronized List<JSONObject> all() {
        if (places == null) {
            Context context = BMapManager.getContext();
            int id = context.getResources().getIdentifier("baidu_places", "raw", context.getPackageName());
            try (InputStream in = context.getResources().openRawResource(id)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                JSONArray array = new JSONArray(bytes.toString("UTF-8"));
                List<JSONObject> read = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    read.add(array.getJSONObject(i));
                }
                places = read;
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("the seeded places can't be read", e);
            }
        }
        return places;
    }
}
