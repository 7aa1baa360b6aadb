/*
 * Single static call that hands sign-in to SignInStandIn.signIn, with no screen shown and no
 * result returned.
 */
package com.sellarel.mcloud.util;

import android.content.Context;

import com.sellarel.cloud.base.account.SignInStandIn;

public class LoginHelper {

    /**
     * Signs in. With no login screen in this build, the sign-in stand-in gives the account at once.
     */
    public static void startLogin(Context context, int requestCode) {
        SignInStandIn.signIn();
    }
}
