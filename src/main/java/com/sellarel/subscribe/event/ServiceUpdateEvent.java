package com.sellarel.subscribe.event;

/**
 * Posted after each refresh of the service block.
 */
public class ServiceUpdateEvent {
}
