package com.tencent.stat;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for Tencent MTA's tracker. No analytics server is here: custom events are kept in
 * memory, in the order they were tracked, and page resumes and pauses are counted.
 */
public class StatService {
    /** One tracked custom event: its id and a copy of its properties. */
    public static final class Event {
        public final String id;
        public final Properties properties;

        Event(String id, Properties properties) {
            this.id = id;
            this.properties = properties;
        }
    }

    private static final List<Event> events = new ArrayList<>();
    private static int resumes;
    private static int pauses;

    public static synchronized void onResume(Context context) {
        resumes++;
    }

    public static synchronized void onPause(Context context) {
        pauses++;
    }

    public static synchronized void trackCustomKVEvent(Context context, String eventId, Properties properties) {
        Properties copy = new Properties();
        if (properties != null) {
            copy.putAll(properties);
        }
        events.add(new Event(eventId, copy));
    }

    public static synchronized List<Event> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }
}
