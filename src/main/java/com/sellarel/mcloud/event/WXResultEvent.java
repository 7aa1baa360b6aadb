/*
 * The status is fixed at construction and read straight from the final field.
 */
package com.sellarel.mcloud.event;

/**
 * Posted when WeChat reports how a share ended.
 */
public class WXResultEvent {

    public enum Status {
        OK, Denied, Canceled
    }

    public final Status status;

    public WXResultEvent(Status status) {
        this.status = status;
    }
}
