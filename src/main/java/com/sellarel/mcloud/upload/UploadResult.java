/*
 * Base of UploadEvent. A status is compared with STATUS_STORED, and a failed notice leaves it at
 * 0.
 */
package com.sellarel.mcloud.upload;

/**
 * The outcome of an upload: the file's remote name and its status (2 = stored).
 */
public class UploadResult {

    public static final int STATUS_STORED = 2;

    public String fileName;
    public int status;
}
