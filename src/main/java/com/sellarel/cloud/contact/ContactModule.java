/*
 * Holds the one process-wide ContactModule, created when the class loads, and through it a single
 * ContactCacheController that every caller shares.
 */
package com.sellarel.cloud.contact;

import com.sellarel.cloud.contact.controller.ContactCacheController;

/**
 * The friends module; its cache controller keeps the friend list in the database.
 */
public class ContactModule {

    private static final ContactModule instance = new ContactModule();

    /**
     * Final, so the controller is never swapped.
     */
    private final ContactCacheController cacheController = new ContactCacheController();

    public static ContactModule getInstance() {
        return instance;
    }

    public ContactCacheController getCacheController() {
        return cacheController;
    }
}
