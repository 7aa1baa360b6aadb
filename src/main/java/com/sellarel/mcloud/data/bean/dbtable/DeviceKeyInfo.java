/*
 * One row per stored key and address pair; devKey is indexed so that an address can be found by
 * its key.
 */
package com.sellarel.mcloud.data.bean.dbtable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A recorder's key and its Bluetooth address.
 */
@DatabaseTable(tableName = "DeviceKeyInfo")
public class DeviceKeyInfo {

    /**
     * A generated local key; devKey has no unique constraint, so several rows may share one key.
     */
    @DatabaseField(generatedId = true)
    private Long id;
    @DatabaseField(index = true)
    private String devKey;
    @DatabaseField
    private String deviceAddr;

    public String getDeviceAddr() {
        return deviceAddr;
    }

    public void setDevKey(String devKey) {
        this.devKey = devKey;
    }

    public void setDeviceAddr(String deviceAddr) {
        this.deviceAddr = deviceAddr;
    }
}
