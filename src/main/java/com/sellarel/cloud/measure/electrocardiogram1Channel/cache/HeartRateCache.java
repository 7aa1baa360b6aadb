/*
 * Keeps one heart rate per time stamp, replacing on repeat and ignoring null, under one lock for
 * all calls.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.cache;

import com.sellarel.mcloud.data.bean.java.HeartRate;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-second heart rates of the open record, by device time stamp.
 */
public class HeartRateCache {

	/**
	 * Not bounded: entries stay until clear.
	 */
	private final Map<Integer, HeartRate> rates = new HashMap<Integer, HeartRate>();

	public synchronized void put(HeartRate rate) {
		if (rate != null) {
			rates.put(rate.timeStamp, rate);
		}
	}

	public synchronized HeartRate get(Integer timeStamp) {
		return rates.get(timeStamp);
	}

	public synchronized void clear() {
		rates.clear();
	}
}
