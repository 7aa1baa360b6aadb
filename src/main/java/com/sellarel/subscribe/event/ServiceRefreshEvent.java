package com.sellarel.subscribe.event;

/**
 * Asks the service block to load the subscribed services again.
 */
public class ServiceRefreshEvent {
}
