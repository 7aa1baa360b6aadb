/*
 * Holds up to 600 seconds of wave keyed by second, evicting the least recently used once full.
 * Every method is synchronized because even a read reorders the map.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.cache;

import com.sellarel.mcloud.background.ecg.data.EcgWave;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The most recently used 600 seconds of wave, by second index: enough for an 8-minute upload
 * block plus a 72-second re-analysis.
 */
public class EcgWaveCache {

	private static final int CAPACITY = 600;

	/**
	 * Access order is true, so gets count as use too; after a put takes the size to 601 the least
	 * recently used second is dropped.
	 */
	private final Map<Integer, EcgWave> waves = new LinkedHashMap<Integer, EcgWave>(CAPACITY, 0.75f, true) {
		@Override
		protected boolean removeEldestEntry(Map.Entry<Integer, EcgWave> eldest) {
			return size() > CAPACITY;
		}
	};

	public synchronized void putWave(EcgWave wave) {
		if (wave != null) {
			// Keyed by the wave's time stamp: a second wave for the same second replaces the
			// first, and null is ignored.
			waves.put(wave.timeStamp, wave);
		}
	}

	public synchronized EcgWave getWave(int second) {
		return waves.get(second);
	}

	public synchronized void clear() {
		waves.clear();
	}
}
