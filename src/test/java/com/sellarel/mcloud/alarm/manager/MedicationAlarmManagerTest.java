/*
 * Fetches medication plans from a ReplacementServer, turns them into alarm intents with
 * AlarmBuilder, and schedules them through MedicationAlarmManager. The shadow AlarmManager is then
 * used to check what ended up scheduled. The server is started on a free port before each test,
 * and the app is pointed at it through the kidney.server system property, which is cleared
 * afterwards so other tests do not inherit it.
 */
package com.sellarel.mcloud.alarm.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.sellarel.CloudApplication;
import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.cloud.home.HomeRun;
import com.sellarel.framework.data.bean.Account;
import com.sellarel.mcloud.data.bean.dbtable.Medication;
import com.sellarel.medication.api.MedicationApi;
import com.sellarel.medication.util.AlarmBuilder;
import com.sellarel.stub.server.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = CloudApplication.class)
public class MedicationAlarmManagerTest {

    private ReplacementServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick any free port, and getBaseUrl reports the one chosen.
        server = ReplacementServer.start(0);
        System.setProperty("kidney.server", server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("kidney.server");
    }

    @Test
    public void theServersPlansBecomeDailyAlarmsThatReplaceTheAccountsEarlierOnes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Account account = AccountProxy.getInstance().getAccount();
        AtomicReference<List<Medication>> medications = new AtomicReference<>();
        MedicationApi.getInstance().getMedications(account.getAccessToken()).subscribe(medications::set);
        // The subscription delivers the list asynchronously, so the test waits until the reference
        // has been set.
        HomeRun.waitFor(() -> medications.get() != null);
        List<Intent> alarms = AlarmBuilder.build(context, medications.get(), account);
        // Two plans: 08:00 and 20:00, and 07:30.
        assertEquals(3, alarms.size());
        // Every alarm must fire within the next day. For example, at 21:00 the 20:00 plan is due
        // the following evening, still less than 24 hours away.
        long now = System.currentTimeMillis();
        for (Intent alarm : alarms) {
            long at = alarm.getLongExtra("trigger_at", 0);
            assertTrue(at > now && at <= now + AlarmManager.INTERVAL_DAY);
        }

        ShadowAlarmManager shadow = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        MedicationAlarmManager.getInstance().setAlarms(context, account.getId(), alarms);
        assertEquals(3, shadow.getScheduledAlarms().size());
        // A second call for the same account replaces the earlier alarms rather than adding to
        // them: one is left scheduled, not four, and it repeats every day.
        MedicationAlarmManager.getInstance().setAlarms(context, account.getId(), alarms.subList(0, 1));
        assertEquals(1, shadow.getScheduledAlarms().size());
        assertEquals(AlarmManager.INTERVAL_DAY, shadow.getScheduledAlarms().get(0).getIntervalMs());
    }
}
