/*
 * Maps a push's type string to a fixed integer by exact, case-sensitive match: for example,
 * "token" gives 260 and "Token" gives 0. No kind maps to 259.
 */
package com.sellarel.cloud.base.defender;

import com.sellarel.mcloud.defender.CloudPush;

/**
 * Turns the kind of a push into the case code the main screen routes on. An unknown or missing
 * kind gives 0, which routes nowhere.
 */
public class PushTypeResolver {

    public static int resolve(CloudPush push) {
        String type = push == null ? null : push.getType();
        // This check must come before the switch, because switching on a null String throws
        // NullPointerException.
        if (type == null) {
            return 0;
        }
        switch (type) {
            case "chat":
                return 257;
            case "notify":
                return 258;
            case "token":
                return 260;
            case "message":
                return 261;
            case "url":
                return 262;
            case "service":
                return 263;
            case "result":
                return 264;
            case "knowledge":
                return 265;
            case "live":
                return 266;
            case "friend":
                return 267;
            default:
                return 0;
        }
    }
}
