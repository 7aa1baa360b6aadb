/*
 * A read-only nickName; nothing in the class itself assigns it.
 */
package com.sellarel.subscribe.model;

import java.io.Serializable;

/**
 * A doctor of a service.
 */
public class Doctor implements Serializable {
    private String nickName;

    public String getNickName() {
        return nickName;
    }
}
