/*
 * Read-only Gson model for one entry of a service's service_menu list: a name, an image URL, a
 * charge and a basic price as floats, and a unit string.
 */
package com.sellarel.subscribe.model;

import android.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServiceMenuItem extends BaseObservable implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("image_url")
    private String imageUrl;
    /**
     * charge and basicPrice stay 0 when their keys are missing.
     */
    @SerializedName("charge")
    private float charge;
    @SerializedName("basic")
    private float basicPrice;
    @SerializedName("unit")
    private String unit;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public float getCharge() {
        return charge;
    }

    public float getBasicPrice() {
        return basicPrice;
    }

    public String getUnit() {
        return unit;
    }
}
