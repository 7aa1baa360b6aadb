/*
 * Parsed by Gson from the server's JSON; only the display text is derived.
 */
package com.sellarel.mcloud.data.bean.dbtable;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/**
 * One ear-temperature measurement as the server keeps it: degrees Celsius, the abnormal level
 * (0 normal) and the server's record id.
 */
public class EarTemperature {
    @SerializedName("temperature")
    private float temperature;
    @SerializedName("abnormal")
    private int abnormal;
    @SerializedName("recordid")
    private Integer recordID;

    public int getAbnormal() {
        return abnormal;
    }

    /** e.g. 36.8℃ */
    public String getTemperatureDisplay() {
        // Locale.US keeps a dot as the decimal separator on any device; one decimal place is
        // shown, so 37.25 shows as 37.3℃.
        return String.format(Locale.US, "%.1f℃", temperature);
    }

    public Integer getRecordID() {
        return recordID;
    }
}
