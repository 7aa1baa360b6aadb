/*
 * A read-only title; the class has no setter and no constructor that assigns it.
 */
package com.sellarel.subscribe.model;

import java.io.Serializable;

/**
 * A subscription a message came through.
 */
public class Subscription implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }
}
