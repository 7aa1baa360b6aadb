// Stand-in (stubs/lib): sign-in, which is not rebuilt.
package com.sellarel.cloud.base.account;

import com.sellarel.framework.data.bean.Account;

/**
 * Stand-in for sign-in, which is not rebuilt: there is no login screen. This gives the app the
 * account that the replacement server holds, its id and access token taken from the settings
 * kidney.account.id and kidney.account.token, and saves it where AccountProxy restores it.
 */
public class SignInStandIn {

    public static Account signIn() {
        Account account = new Account(Long.getLong("kidney.account.id", 1001L),
                System.getProperty("kidney.account.token", "token-1001"));
        AccountProxy.getInstance().setAccount(account);
        return account;
    }
}
