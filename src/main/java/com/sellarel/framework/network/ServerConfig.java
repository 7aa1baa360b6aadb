/*
 * Reads the kidney.server system property on every call and falls back to the local default when
 * it is unset.
 */
package com.sellarel.framework.network;

/**
 * Where the backend is. The setting kidney.server points the app at the server, e.g.
 * http://127.0.0.1:8080 (no trailing slash).
 */
public class ServerConfig {

    public static String getBaseUrl() {
        return System.getProperty("kidney.server", "http://127.0.0.1:8080");
    }
}
