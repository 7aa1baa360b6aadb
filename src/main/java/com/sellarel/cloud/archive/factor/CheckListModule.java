/*
 * Holds the one CheckListController made for an account when the module is built, returned by
 * getCacheControllerImpl, with a fixed module ID.
 */
package com.sellarel.cloud.archive.factor;

import com.sellarel.cloud.archive.controller.CheckListController;
import com.sellarel.framework.data.bean.Account;

/**
 * The check-report module of one account and its controller.
 */
public class CheckListModule {

    public static final int ID = 18;

    private final CheckListController controller;

    public CheckListModule(Account account) {
        controller = new CheckListController(account);
    }

    public int getId() {
        return ID;
    }

    public CheckListController getCacheControllerImpl() {
        return controller;
    }
}
