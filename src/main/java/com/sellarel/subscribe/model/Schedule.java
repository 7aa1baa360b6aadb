package com.sellarel.subscribe.model;

import java.io.Serializable;

/**
 * The doctor's schedule of a service, handed on to the service detail screen.
 */
public class Schedule implements Serializable {
}
