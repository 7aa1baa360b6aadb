package com.sellarel.mcloud.upload;

import com.sellarel.framework.data.bean.Account;

/**
 * Sends the account's measurements that are kept locally and not yet on the server.
 */
public class UploadManager {

    private static final UploadManager instance = new UploadManager();

    public static UploadManager getInstance() {
        return instance;
    }

    public void start(Account account) {
        if (account == null) {
            return;
        }
        // No measurement of this build is stored locally before upload, so nothing is pending.
    }
}
