/*
 * A process-wide singleton remembers, per account, the PendingIntents it last scheduled, so each
 * setAlarms call can cancel that account's previous daily alarms before scheduling the new list.
 */
package com.sellarel.mcloud.alarm.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps each account's medication reminders in AlarmManager: setting them replaces the ones set
 * before for that account.
 */
public class MedicationAlarmManager {

    private static final MedicationAlarmManager instance = new MedicationAlarmManager();

    /**
     * Maps an account id to the PendingIntents last scheduled for it; it is held only in memory
     * and guarded by the synchronized setAlarms.
     */
    private final Map<Long, List<PendingIntent>> set = new HashMap<>();

    public static MedicationAlarmManager getInstance() {
        return instance;
    }

    /**
     * Each alarm is an Intent carrying its first time in "trigger_at"; it repeats daily.
     */
    public synchronized void setAlarms(Context context, long accountId, List<?> alarms) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Removing the old entry first means that an empty alarm list still clears the account's
        // earlier alarms.
        List<PendingIntent> old = set.remove(accountId);
        if (old != null) {
            for (PendingIntent pendingIntent : old) {
                alarmManager.cancel(pendingIntent);
            }
        }
        List<PendingIntent> now = new ArrayList<>();
        for (int i = 0; i < alarms.size(); i++) {
            Intent alarm = (Intent) alarms.get(i);
            // The request code keeps each alarm's PendingIntent distinct, e.g. account 7 with
            // alarm 2 gives 702; FLAG_UPDATE_CURRENT refreshes the extras of a matching
            // PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) (accountId * 100 + i), alarm,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // RTC_WAKEUP wakes the device at the wall-clock time; a missing trigger_at reads as 0.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarm.getLongExtra("trigger_at", 0),
                    AlarmManager.INTERVAL_DAY, pendingIntent);
            now.add(pendingIntent);
        }
        set.put(accountId, now);
    }
}
