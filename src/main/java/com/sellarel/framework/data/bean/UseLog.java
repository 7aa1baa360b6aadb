/*
 * Holds one recent-usage entry as Gson reads it. Fields match JSON keys by name, except heartRate,
 * which is read from heart_rate. A field the reply leaves out keeps 0, 0.0 or null, so a glucose
 * entry reads systolic 0. The time text uses the same pattern as DateUtil.PATTERN_MINUTE, so
 * DateUtil.parse can read it.
 */
package com.sellarel.framework.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the recent-usage list; its type names the kind of measurement. Each kind fills the
 * readings that belong to it and leaves the others empty.
 */
public class UseLog {
    /**
     * The kind of measurement. It decides which of the fields below carry a value.
     */
    private int type;
    /** When it was taken, "yyyy-MM-dd HH:mm". */
    private String time;
    /**
     * Systolic and diastolic are the two blood pressure readings.
     */
    private int systolic;
    private int diastolic;
    private int pulse;
    /** Blood oxygen saturation, %. */
    private int oxygen;
    /** Blood sugar, mmol/L, and the meal period it was taken in. */
    private double glucose;
    private String period;
    @SerializedName("heart_rate")
    private int heartRate;
    /** The conclusion of an ECG or oxygen record. */
    private String result;
    private double weight;
    /** Urine volume, ml. */
    private int urine;
    /** Fluid removed by a dialysis, ml. */
    private int ultrafiltration;
    /** The name of a check report, or a header's text. */
    private String title;

    public int getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public int getSystolic() {
        return systolic;
    }

    public int getDiastolic() {
        return diastolic;
    }

    public int getPulse() {
        return pulse;
    }

    public int getOxygen() {
        return oxygen;
    }

    public double getGlucose() {
        return glucose;
    }

    public String getPeriod() {
        return period;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public String getResult() {
        return result;
    }

    public double getWeight() {
        return weight;
    }

    public int getUrine() {
        return urine;
    }

    public int getUltrafiltration() {
        return ultrafiltration;
    }

    public String getTitle() {
        return title;
    }
}
