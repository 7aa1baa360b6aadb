/*
 * Turns each medication's list of "H:mm" times into one broadcast Intent per time. Each Intent is
 * addressed to this app's package and carries the account id, name, dosage and next trigger time
 * as extras. build only computes the next occurrence from the device clock and default time zone.
 * Scheduling is left to whoever takes the returned list.
 */
package com.sellarel.medication.util;

import android.content.Context;
import android.content.Intent;

import com.sellarel.framework.data.bean.Account;
import com.sellarel.mcloud.data.bean.dbtable.Medication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Builds the medication reminders: one per medication and time of day, each an Intent to broadcast
 * at its next time ("trigger_at", epoch ms) and then daily.
 */
public class AlarmBuilder {

    public static final String ACTION_MEDICATION_ALARM = "com.sellarel.medication.ALARM";

    public static List<Intent> build(Context context, List<Medication> medications, Account account) {
        List<Intent> alarms = new ArrayList<>();
        // A null list or null account yields an empty list rather than an error, and a medication
        // with null times is skipped.
        if (medications == null || account == null) {
            return alarms;
        }
        for (Medication medication : medications) {
            if (medication.getTimes() == null) {
                continue;
            }
            for (String time : medication.getTimes()) {
                // "8:30" gives hour 8 and minute 30, with spaces around either part trimmed. A
                // time with no ':' or with non-digits throws and aborts the whole build.
                String[] parts = time.split(":");
                Calendar at = Calendar.getInstance();
                at.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0].trim()));
                at.set(Calendar.MINUTE, Integer.parseInt(parts[1].trim()));
                at.set(Calendar.SECOND, 0);
                at.set(Calendar.MILLISECOND, 0);
                // Example: at 09:00, a time of "08:30" is today 08:30, which is not after now, so
                // it moves to tomorrow 08:30. A time equal to now also moves to tomorrow.
                if (at.getTimeInMillis() <= System.currentTimeMillis()) {
                    at.add(Calendar.DAY_OF_MONTH, 1);
                }
                alarms.add(new Intent(ACTION_MEDICATION_ALARM)
                        .setPackage(context.getPackageName())
                        .putExtra("account_id", account.getId())
                        .putExtra("name", medication.getName())
                        .putExtra("dosage", medication.getDosage())
                        .putExtra("trigger_at", at.getTimeInMillis()));
            }
        }
        return alarms;
    }
}
