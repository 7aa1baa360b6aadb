/*
 * Holds a device's communication way and tag, both null until set. Only setters are exposed.
 */
package com.sellarel.mcloud.data.bean.java;

/**
 * A measuring device as the hub addresses it: how it is reached and its tag.
 */
public class CloudDevice {

    private String deviceCommWay;
    private String deviceTag;

    public void setDeviceCommWay(String deviceCommWay) {
        this.deviceCommWay = deviceCommWay;
    }

    public void setDeviceTag(String deviceTag) {
        this.deviceTag = deviceTag;
    }
}
