/*
 * One process-wide map guarded by the class lock; each key holds one value, and a later save under
 * the same key replaces the earlier value.
 */
package com.sellarel.cloud.base.other;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands one object from one part of the app to another within the process. get takes the entry
 * out, so each object is handed on once.
 */
public class TemporaryData {

    /** The key of the contact whose data a screen shows. */
    public static final String CONTACT_PERSON_ID = "contact_person_id";

    private static final Map<String, Object> data = new HashMap<>();

    public static synchronized void save(String key, Object value) {
        data.put(key, value);
    }

    public static synchronized boolean containsKey(String key) {
        return data.containsKey(key);
    }

    public static synchronized Object get(String key) {
        // A second get for the same key returns null; storing null makes containsKey true, but get
        // still returns null.
        return data.remove(key);
    }
}
