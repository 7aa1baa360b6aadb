/*
 * Holds a server wave file and builds its block URLs from the stored url with start and count
 * query values.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.upload;

/**
 * A record's wave file on the server, as POST /api/attachment answers it. Its url carries the
 * upload authorisation; blocks of seconds are PUT to it.
 */
public class Attachment {

    private int id;
    private String filename;
    private long size;
    private String url;

    /** The URL of 8-minute block blockIndex. */
    public String getBlockUrl(int blockIndex) {
        // Blocks are 480 seconds: block 2 gives start=960&count=480.
        return getBlocksUrl(blockIndex * 480, 480);
    }

    /** The URL for count seconds from startSecond. */
    public String getBlocksUrl(int startSecond, int count) {
        // Adds "&" when the url already has a query, "?" otherwise.
        return url + (url.contains("?") ? "&" : "?") + "start=" + startSecond + "&count=" + count;
    }
}
