package com.reyun.tracking.sdk;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ReYun tracking SDK (not served): events are kept in memory instead of sent.
 */
public final class Tracking {
    private static final List<Map.Entry<String, Map<String, Object>>> EVENTS = new ArrayList<>();

    public static synchronized void setEvent(String eventName, Map<String, Object> extra) {
        EVENTS.add(new AbstractMap.SimpleEntry<>(eventName, extra));
    }

    /** Nothing to flush or close: the recorded events stay in memory. */
    public static void exitSdk() {
    }

    /** The names of the recorded events, oldest first. */
    public static synchronized List<String> getRecordedEvents() {
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> event : EVENTS) {
            names.add(event.getKey());
        }
        return names;
    }
}
