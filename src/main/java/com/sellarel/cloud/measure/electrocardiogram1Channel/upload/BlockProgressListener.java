/*
 * Notified after each block upload with its offset, wave count and success.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.upload;

public interface BlockProgressListener {
    public void onBlockUploaded(int offset, int numBlocks, boolean succ);
}
