/*
 * run() returns at once and changes no state, so calling it is always harmless.
 */
package com.sellarel.cloud.base.task;

/**
 * Housekeeping run each time the main screen starts. It must not block; this build has nothing
 * further to do at start.
 */
public class StartupTask {

    public void run() {
    }
}
