/*
 * Gson fills these private fields by their JSON keys; a missing key leaves volume and id at 0 and
 * the strings null.
 */
package com.sellarel.cloud.measure.extraneal.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One bag of the peritoneal-dialysis recipe: dialysate name, glucose concentration and volume (ml).
 */
public class ExtranealRecipeItem {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("concentration")
    private String concentration;
    @SerializedName("volume")
    private int volume;
}
