/*
 * Reads the main screen's starting tab index from the app's private preferences file, falling back
 * to the caller's default when none was stored.
 */
package com.sellarel;

import android.content.Context;

/**
 * Which tab the main screen opens on; the caller's default unless one is set.
 */
public class MainTabConfig {

    private static final MainTabConfig instance = new MainTabConfig();

    public static MainTabConfig getInstance() {
        return instance;
    }

    public int getTabIndex(int defaultIndex) {
        return CloudApplication.getInstance().getSharedPreferences("main_tab_config", Context.MODE_PRIVATE)
                .getInt("tab_index", defaultIndex);
    }
}
