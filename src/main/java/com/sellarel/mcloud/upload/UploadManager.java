/*
 * Process-wide singleton that starts a sync of the check-list cache for a signed-in account,
 * through CheckListManager's cache controller.
 */
package com.sellarel.mcloud.upload;

import com.sellarel.cloud.archive.CheckListManager;
import com.sellarel.framework.data.bean.Account;

/**
 * Sends the account's measurements that are kept locally and not yet on the server.
 */
public class UploadManager {

    private static final UploadManager instance = new UploadManager();

    public static UploadManager getInstance() {
        return instance;
    }

    /**
     * A null account does nothing. Otherwise the account itself is not passed on, and refresh runs
     * with three null arguments.
     */
    public void start(Account account) {
        if (account == null) {
            return;
        }
        // Check reports are the measurements kept locally; their sync sends the pending ones.
        CheckListManager.getInstance().getModule().getCacheControllerImpl().refresh(null, null, null);
    }
}
