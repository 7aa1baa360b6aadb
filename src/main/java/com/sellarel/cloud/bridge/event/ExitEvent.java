package com.sellarel.cloud.bridge.event;

/**
 * Posted when the app exits; every open screen closes on it.
 */
public class ExitEvent {
}
