/*
 * Keeps a low-importance, non-dismissable notification up for as long as this started service
 * lives. It posts it in onCreate and cancels it in onDestroy by the same id, and it cannot be
 * bound.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/**
 * Shows an ongoing notification while the live ECG screen is monitoring.
 */
public class Notification1ChannelService extends Service {

    /**
     * One id ties the posted notification to the cancel in onDestroy.
     */
    private static final int ID = 206;
    private static final String CHANNEL = "ecg_monitor";

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From API 26 a notification needs a channel; creating one that already exists with the
        // same id is harmless, so this runs on every start.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "心电监测", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL);
        } else {
            builder = new Notification.Builder(this);
        }
        // setOngoing keeps the user from swiping it away, so only onDestroy removes it.
        manager.notify(ID, builder.setSmallIcon(android.R.drawable.stat_notify_sync).setContentTitle("心电监测")
                .setContentText("正在进行单导心电监测").setOngoing(true).build());
    }

    @Override
    public void onDestroy() {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(ID);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null refuses binding: the service is only started and stopped.
        return null;
    }
}
