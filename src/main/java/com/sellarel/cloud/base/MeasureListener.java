package com.sellarel.cloud.base;

/**
 * A measuring screen that takes the monitor's messages.
 */
public interface MeasureListener extends MessageListener {
}
