/*
 * Synchronized lazy holder of one CheckListModule, so every screen shares one controller and its
 * record cache.
 */
package com.sellarel.cloud.archive;

import com.sellarel.CloudApplication;
import com.sellarel.cloud.archive.factor.CheckListModule;
import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.framework.data.bean.Account;

/**
 * Holds the check-report module of the signed-in account; another account or a new application
 * (as in each test) gets a new one.
 */
public class CheckListManager {

    private static final CheckListManager instance = new CheckListManager();

    private CheckListModule module;
    private CloudApplication application;

    public static CheckListManager getInstance() {
        return instance;
    }

    public synchronized CheckListModule getModule() {
        Account account = AccountProxy.getInstance().getAccount();
        // Rebuilt on first use, when the application object is not the one the module was made
        // under, or when the signed-in account's id differs. For example, a module for account 7
        // is reused while 7 stays signed in, and signing in as 9 makes a new module with a new
        // cache.
        if (module == null || application != CloudApplication.getInstance()
                || module.getCacheControllerImpl().getAccount().getId() != account.getId()) {
            module = new CheckListModule(account);
            application = CloudApplication.getInstance();
        }
        return module;
    }
}
