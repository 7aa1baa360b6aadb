package com.sellarel.cloud.share.request;

import com.google.gson.annotations.SerializedName;

/**
 * The server's link to a shared page and the id of the data it shows.
 */
public class ShareInfo {
    @SerializedName("url")
    public String url;
    @SerializedName("dataid")
    public String dataId;
}
