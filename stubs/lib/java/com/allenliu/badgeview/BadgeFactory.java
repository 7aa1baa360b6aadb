// Stand-in (stubs/lib): own minimal version of a library class that no registry serves.
package com.allenliu.badgeview;

import android.content.Context;

/**
 * Own minimal version of the badge library's factory (the library is not served by the package
 * registry).
 */
public class BadgeFactory {

    public static BadgeView create(Context context) {
        return new BadgeView(context);
    }
}
