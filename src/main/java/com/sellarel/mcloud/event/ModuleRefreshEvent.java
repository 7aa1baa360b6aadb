package com.sellarel.mcloud.event;

/**
 * Posted when the account's modules have changed and must be loaded again.
 */
public class ModuleRefreshEvent {
}
