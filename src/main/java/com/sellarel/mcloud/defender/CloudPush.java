/*
 * Gson fills the private fields from the JSON keys named in SerializedName, and getters expose
 * them read-only. A missing key leaves its string null and the two user ids 0.
 */
package com.sellarel.mcloud.defender;

import com.google.gson.annotations.SerializedName;

/**
 * A push message as the push service delivers it: its kind, what it shows, and its JSON content.
 */
public class CloudPush {
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("url")
    private String url;
    @SerializedName("content")
    private String content;
    @SerializedName("clicked_user_id")
    private long clickedUserId;
    @SerializedName("dest_user_id")
    private long destUserId;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public long getClickedUserId() {
        return clickedUserId;
    }

    public long getDestUserId() {
        return destUserId;
    }
}
