package com.sellarel.mcloud.event;

/**
 * Posted when the server no longer accepts the access token.
 */
public class ReloginEvent {
}
