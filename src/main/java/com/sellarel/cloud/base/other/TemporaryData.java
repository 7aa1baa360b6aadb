package com.sellarel.cloud.base.other;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands one object from one part of the app to another within the process. get takes the entry
 * out, so each object is handed on once.
 */
public class TemporaryData {

    private static final Map<String, Object> data = new HashMap<>();

    public static synchronized void save(String key, Object value) {
        data.put(key, value);
    }

    public static synchronized boolean containsKey(String key) {
        return data.containsKey(key);
    }

    public static synchronized Object get(String key) {
        return data.remove(key);
    }
}
