/*
 * Wraps a NetworkClient reply body and parses it on demand.
 */
package com.sellarel.framework.network;

import com.sellarel.framework.task.BaseTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The outcome of a NetworkClient request: code 0 for an HTTP 2xx reply, otherwise the HTTP
 * status, or -1 when no reply came (IO error or timeout); the reply body as JSON.
 */
public class NetworkResponse extends BaseTask {

    private final String body;

    public NetworkResponse(int code, String message, String body) {
        super(code, message);
        this.body = body;
    }

    /** The reply body as JSON, or null when it is none. */
    public JSONObject getJson() {
        // The body is parsed again on each call. Text that is not a JSON object, such as [1] or an
        // HTML error page, also gives null.
        try {
            return body == null ? null : new JSONObject(body);
        } catch (JSONException e) {
            return null;
        }
    }
}
