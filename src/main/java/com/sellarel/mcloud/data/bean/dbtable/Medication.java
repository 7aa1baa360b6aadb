package com.sellarel.mcloud.data.bean.dbtable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A medication plan: what to take, how much, and at which times of day ("HH:mm").
 */
public class Medication {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("dosage")
    private String dosage;
    @SerializedName("times")
    private List<String> times;

    public String getName() {
        return name;
    }

    public String getDosage() {
        return dosage;
    }

    public List<String> getTimes() {
        return times;
    }
}
