package com.sellarel.framework.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The signed-in user, as the server's user info gives it and as it is kept between starts.
 */
public class Account implements Serializable {

    /** The extra and bundle key under which an account travels. */
    public static final String TAG = "account";

    @SerializedName("id")
    private long id;
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("gender")
    private String gender;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("accept_service_protocol")
    private boolean acceptServiceProtocol;

    public Account() {
    }

    public Account(long id, String accessToken) {
        this.id = id;
        this.accessToken = accessToken;
    }

    public long getId() {
        return id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getNickname() {
        return nickname;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public boolean isAcceptServiceProtocol() {
        return acceptServiceProtocol;
    }
}
