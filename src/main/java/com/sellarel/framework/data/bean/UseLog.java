package com.sellarel.framework.data.bean;

/**
 * One entry of the recent-usage list; its type names the kind of measurement.
 */
public class UseLog {
    private int type;

    public int getType() {
        return type;
    }
}
