/*
 * Built by chaining, e.g.
 * RequestParams.create().setMethod(HTTPMethod.PUT).setTimeout(5000).setBody(bytes). NetworkClient
 * reads the package-private fields directly.
 */
package com.sellarel.framework.network;

/**
 * Method, timeout and body of one NetworkClient request.
 */
public class RequestParams {

    /**
     * setMethod must be called before sending, because NetworkClient reads method.name().
     */
    HTTPMethod method;
    int timeoutMs;
    byte[] body;

    public static RequestParams create() {
        return new RequestParams();
    }

    public RequestParams setMethod(HTTPMethod method) {
        this.method = method;
        return this;
    }

    public RequestParams setTimeout(int timeoutMs) {
        this.timeoutMs = timeoutMs;
        return this;
    }

    public RequestParams setBody(byte[] body) {
        this.body = body;
        return this;
    }
}
