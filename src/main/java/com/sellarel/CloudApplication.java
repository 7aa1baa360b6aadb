/*
 * Application entry point: onCreate publishes the running instance for static access and signs in
 * before any screen needs an account, and exit posts an ExitEvent on the default EventBus so the
 * screens close themselves.
 */
package com.sellarel;

import android.app.Application;
import android.os.Build;

import com.sellarel.cloud.base.account.SignInStandIn;
import com.sellarel.cloud.bridge.event.ExitEvent;

import org.greenrobot.eventbus.EventBus;

public class CloudApplication extends Application {

    /**
     * Set in onCreate; null until the system has created the application.
     */
    private static CloudApplication instance;

    /**
     * Height of the action bar in pixels, resolved by the main screen.
     */
    public static int actionBarHeight;

    public static CloudApplication getInstance() {
        return instance;
    }

    public static boolean isSdkAtLeast(int sdkInt) {
        return Build.VERSION.SDK_INT >= sdkInt;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SignInStandIn.signIn();
    }

    /**
     * Closes every screen. The process itself is left to the system.
     */
    public void exit(boolean finishAll) {
        EventBus.getDefault().post(new ExitEvent());
    }
}
