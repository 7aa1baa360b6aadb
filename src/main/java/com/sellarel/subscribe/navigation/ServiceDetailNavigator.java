/*
 * Starts ServiceScheduleActivity with the given schedule as the Serializable extra "schedule"; the
 * receiving screen must read the extra under that same key.
 */
package com.sellarel.subscribe.navigation;

import android.content.Context;
import android.content.Intent;

import com.sellarel.subscribe.ServiceScheduleActivity;
import com.sellarel.subscribe.model.Schedule;

/**
 * Opens the screen that shows a service's schedule.
 */
public class ServiceDetailNavigator {

    public static void start(Context context, Schedule schedule) {
        Intent intent = new Intent(context, ServiceScheduleActivity.class);
        intent.putExtra("schedule", schedule);
        context.startActivity(intent);
    }
}
