/*
 * Swaps the container's fragment in one transaction. commit schedules the change rather than
 * running it at once.
 */
package com.sellarel.mcloud.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class FragmentHelper {

    public static void replaceFragment(FragmentManager manager, Fragment fragment, int containerId) {
        manager.beginTransaction().replace(containerId, fragment).commit();
    }
}
