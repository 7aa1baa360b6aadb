package com.sellarel.framework.network;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The outcome of a NetworkClient request: error code 0 for an HTTP 2xx reply, otherwise the HTTP
 * status, or -1 when no reply came (IO error or timeout).
 */
public class NetworkResponse {

    private final int errorCode;
    private final String errorMessage;
    private final String body;

    public NetworkResponse(int errorCode, String errorMessage, String body) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.body = body;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** The reply body as JSON, or null when it is none. */
    public JSONObject getJson() {
        try {
            return body == null ? null : new JSONObject(body);
        } catch (JSONException e) {
            return null;
        }
    }
}
