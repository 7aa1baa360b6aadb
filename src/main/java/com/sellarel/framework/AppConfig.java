/*
 * Holds DEBUG, a mutable static switch read across the app.
 */
package com.sellarel.framework;

/**
 * Build-wide switches. DEBUG turns on the developer toasts and logs; it is off in a normal run.
 */
public class AppConfig {

    public static boolean DEBUG = false;
}
