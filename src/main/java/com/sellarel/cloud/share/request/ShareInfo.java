/*
 * Holds a shared page's link and data id as two plain public fields.
 */
package com.sellarel.cloud.share.request;

/**
 * The server's link to a shared page and the id of the data it shows, as a share's result gives them.
 */
public class ShareInfo {
    public String url;
    public String dataId;
}
