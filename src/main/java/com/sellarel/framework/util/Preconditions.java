/*
 * Returns the value unchanged so the check fits inline: checkNotNull(null, "account") throws with
 * the message "account is null".
 */
package com.sellarel.framework.util;

public class Preconditions {

    /** Throws NullPointerException naming the value when it is null. */
    public static <T> T checkNotNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " is null");
        }
        return value;
    }
}
