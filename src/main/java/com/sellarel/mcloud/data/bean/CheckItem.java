/*
 * A Gson-mapped value holder with no logic; it is Serializable because CheckListFactor stores its
 * list of items in one SERIALIZABLE column.
 */
package com.sellarel.mcloud.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One result row of a check report: what was measured, its value, unit and reference range.
 */
public class CheckItem implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private String value;
    @SerializedName("unit")
    private String unit;
    @SerializedName("range")
    private String range;

    /**
     * Gson uses this constructor; the other one builds an item locally, with all four values kept
     * as text.
     */
    public CheckItem() {
    }

    public CheckItem(String name, String value, String unit, String range) {
        this.name = name;
        this.value = value;
        this.unit = unit;
        this.range = range;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    public String getRange() {
        return range;
    }
}
