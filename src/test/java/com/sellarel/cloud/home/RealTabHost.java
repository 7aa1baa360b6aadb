/*
 * Both shadow classes have to be listed together in a test's @Config. They declare no methods, so
 * every TabHost and TabSpec call falls through to the platform code.
 */
package com.sellarel.cloud.home;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps tabs in a list and adds their indicators to the host
 * itself; with these empty shadows in its place the platform's TabHost runs, so the tabs sit in
 * the layout's TabWidget as on a device.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
