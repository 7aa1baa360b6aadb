/*
 * Setters return this so a result builds in one chain, e.g. new
 * PayResult().setCode(-2).setMessage(text).
 */
package com.sellarel.mcloud.event;

/**
 * Posted when WeChat reports how a payment ended: code 0 paid, -1 failed, -2 cancelled.
 */
public class PayResult {

    /**
     * Defaults to 0, the paid code, when setCode is never called.
     */
    private int code;
    private String message;

    public PayResult setCode(int code) {
        this.code = code;
        return this;
    }

    public PayResult setMessage(String message) {
        this.message = message;
        return this;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
