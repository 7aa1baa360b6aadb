/*
 * Gson target for the home message list, held in "items".
 */
package com.sellarel.cloud.home.bean;

import com.google.gson.annotations.SerializedName;
import com.sellarel.cloud.home.model.DoctorTalkMessage;

import java.util.List;

/**
 * The home page's message cards, newest first.
 */
public class ServiceMessageResponse {
    @SerializedName("items")
    private List<DoctorTalkMessage> items;

    /**
     * Returns the field itself, null when the reply had no "items".
     */
    public List<DoctorTalkMessage> getItems() {
        return items;
    }
}
