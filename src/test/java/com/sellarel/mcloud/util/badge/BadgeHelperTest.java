/*
 * Checks the launcher badge broadcasts BadgeHelper sends for each device maker, by setting the
 * manufacturer Robolectric reports and reading the application's sent broadcasts. addBadge counts
 * up from a count that resetBadge clears, so setUp resets it before each test. Within one test the
 * count carries across calls: two adds give 2, and a hundred adds give the capped "99". sent and
 * last read the broadcast log that every assertion checks.
 */
package com.sellarel.mcloud.util.badge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.sellarel.cloud.home.MainTabsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.List;

/**
 * The launcher count, for the device maker that Build names.
 */
@RunWith(RobolectricTestRunner.class)
public class BadgeHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The maker is set before the reset, and each test then sets its own maker, so every test
        // starts from a zero count.
        ShadowBuild.setManufacturer("unknown");
        BadgeHelper.resetBadge(app);
    }

    @Test
    public void addAndResetSetTheCountOnTheLauncher() {
        ShadowBuild.setManufacturer("samsung");
        BadgeHelper.addBadge(app);
        BadgeHelper.addBadge(app);
        Intent badge = last();
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        // Two adds after the reset in setUp give 2, which shows that the count is kept between
        // calls rather than sent as 1 each time.
        assertEquals(2, badge.getIntExtra("badge_count", -1));
        assertEquals(MainTabsActivity.class.getName(), badge.getStringExtra("badge_count_class_name"));
        BadgeHelper.resetBadge(app);
        // After resetBadge the same maker's broadcast carries 0, so a reset is announced, not only
        // cleared internally.
        assertEquals(0, last().getIntExtra("badge_count", -1));
    }

    @Test
    public void eachMakerGetsItsOwnFormAndTheCountStopsAt99() {
        ShadowBuild.setManufacturer("Sony Mobile");
        // A hundred adds would reach 100, but the Sony form carries the count as a string and
        // stops at "99".
        for (int i = 0; i < 100; i++) {
            BadgeHelper.addBadge(app);
        }
        Intent badge = last();
        assertEquals("com.sonyericsson.home.action.UPDATE_BADGE", badge.getAction());
        assertEquals("99", badge.getStringExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE"));
        assertEquals(MainTabsActivity.class.getName(),
                badge.getStringExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME"));

        // No HTC launcher takes its broadcasts here, and other makers get no badge.
        int sent = sent().size();
        ShadowBuild.setManufacturer("HTC");
        BadgeHelper.addBadge(app);
        ShadowBuild.setManufacturer("Google");
        BadgeHelper.addBadge(app);
        assertEquals(sent, sent().size());
    }

    private List<Intent> sent() {
        return shadowOf(app).getBroadcastIntents();
    }

    private Intent last() {
        // This throws IndexOutOfBoundsException when nothing has been sent, so it is only called
        // after a maker that broadcasts.
        return sent().get(sent().size() - 1);
    }
}
