/*
 * Holds the signed-in user as Gson reads it from the server's fields and as Java serialization
 * keeps it. Only id can be changed by a setter. monitoring changes only through stopMonitor, which
 * rebuilds the comma-separated type list without one type.
 */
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
    /** The module types being monitored, comma-separated (26 = single-lead ECG). */
    @SerializedName("monitoring")
    private String monitoring;

    /**
     * Makes an empty account; every field starts at 0, false or null until Gson or setId fills it.
     */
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

    public void setId(long id) {
        this.id = id;
    }

    /** The name shown as the measured person's title. */
    public String getDisplayName() {
        return nickname;
    }

    public String getMonitoring() {
        return monitoring;
    }

    /** Takes the module type off the types being monitored. */
    public void stopMonitor(int moduleType) {
        // Example: removing 26 from "26,3,26" gives "3". Removing 26 from "126,26" gives "126",
        // because pieces are compared whole, not as substrings.
        StringBuilder left = new StringBuilder();
        // A null list counts as empty, so afterwards monitoring is "" rather than null. Empty
        // pieces are dropped, so "3,,5" becomes "3,5".
        for (String type : monitoring == null ? new String[0] : monitoring.split(",")) {
            if (!type.isEmpty() && !type.equals(String.valueOf(moduleType))) {
                left.append(left.length() > 0 ? "," : "").append(type);
            }
        }
        monitoring = left.toString();
    }
}
