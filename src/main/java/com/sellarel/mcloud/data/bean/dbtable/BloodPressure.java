/*
 * Parsed from JSON by Gson only; it has no table annotations and no setters.
 */
package com.sellarel.mcloud.data.bean.dbtable;

import com.google.gson.annotations.SerializedName;

/**
 * One blood-pressure measurement as the server keeps it: pressures in mmHg, pulse rate, the
 * abnormal level (0 normal) and the server's record id.
 */
public class BloodPressure {
    /**
     * These fields are boxed, so a value the server leaves out stays null rather than 0.
     */
    @SerializedName("high")
    private Float high;
    @SerializedName("low")
    private Float low;
    @SerializedName("rate")
    private Float rate;
    /**
     * A primitive, so an absent value reads as 0, the normal level.
     */
    @SerializedName("abnormal")
    private int abnormal;
    @SerializedName("recordid")
    private Integer recordID;

    public Float getHigh() {
        return high;
    }

    public Float getLow() {
        return low;
    }

    public Float getRate() {
        return rate;
    }

    public int getAbnormal() {
        return abnormal;
    }

    public Integer getRecordID() {
        return recordID;
    }
}
