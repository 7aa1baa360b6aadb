package com.sellarel.subscribe.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A doctor of a service.
 */
public class Doctor implements Serializable {
    @SerializedName("nickname")
    private String nickName;

    public String getNickName() {
        return nickName;
    }
}
