/*
 * Subclasses supply createCache and may override createFragment. getCache makes the cache on its
 * first call and returns that same object afterwards, while getFragment asks createFragment again
 * on every call.
 */
package com.sellarel.framework.data.controller;

import android.support.v4.app.Fragment;

import com.sellarel.framework.data.bean.Account;
import com.sellarel.framework.data.cache.AbstractCache;

/**
 * A measurement module's controller: it makes the module's cache once, on first use, and the
 * fragment its measuring screen shows.
 */
public abstract class AbstractController {

    private AbstractCache cache;
    private Account account;

    protected abstract AbstractCache createCache();

    protected Fragment createFragment(int action) {
        // The default gives no fragment; a subclass that has a screen overrides it.
        return null;
    }

    /** The fragment of the measuring screen, for the account id or action given. */
    public Fragment getFragment(int action) {
        return createFragment(action);
    }

    public AbstractCache getCache() {
        if (cache == null) {
            cache = createCache();
        }
        return cache;
    }

    public void setAccount(Account account) {
        this.account = account;
    }
}
