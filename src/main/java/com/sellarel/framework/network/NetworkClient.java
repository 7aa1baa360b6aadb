/*
 * Sends one blocking OkHttp request to a full URL using RequestParams' method, timeout and raw
 * body. It wraps the outcome (success, HTTP error or IO failure) in a NetworkResponse instead of
 * throwing.
 */
package com.sellarel.framework.network;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking requests to absolute URLs (such as an attachment's block URL), on the caller's thread.
 */
public class NetworkClient {

    private static final OkHttpClient client = new OkHttpClient();
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    /** Always a NetworkResponse, never null. */
    public static Object request(String url, RequestParams params) {
        // The per-call copy shares the base client's connection pool. callTimeout covers the whole
        // call, and 0, the RequestParams default, means no limit.
        OkHttpClient timed = client.newBuilder().callTimeout(params.timeoutMs, TimeUnit.MILLISECONDS).build();
        // A missing body is sent as none, so a PUT needs setBody: OkHttp's builder rejects a PUT
        // without a body.
        RequestBody body = params.body == null ? null : RequestBody.create(OCTET_STREAM, params.body);
        Request request = new Request.Builder().url(url).method(params.method.name(), body).build();
        // try-with-resources closes the response after its body has been read in full as text.
        try (Response response = timed.newCall(request).execute()) {
            String text = response.body() == null ? null : response.body().string();
            return new NetworkResponse(response.isSuccessful() ? 0 : response.code(), response.message(), text);
        } catch (IOException e) {
            return new NetworkResponse(-1, e.toString(), null);
        }
    }
}
