/*
 * Keeps at most one open event per type in Event.ALL_TYPES, keyed by type. updateEvents opens an
 * event when its bit appears in the type mask, closes it once the bit has cleared, and returns the
 * closed events. getActiveEvents reports the still-open events with their duration so far. Start
 * times pass through EcgTimeUtil.convertTimeStamp both when stored and when read back as seconds.
 */
package com.sellarel.cloud.measure.electrocardiogram1Channel.cache;

import com.sellarel.mcloud.data.bean.java.Event;
import com.sellarel.cloud.measure.electrocardiogram1Channel.util.EcgTimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EventRecorder {

	private Map<Integer, Event> events = new HashMap<Integer, Event>();
	/**
	 * Latest second seen. While it is not positive (0 at construction, -1 after reset),
	 * getActiveEvents uses wall-clock seconds since RecordDataCache.recordStartTime.
	 */
	private int lastSecond;

	public EventRecorder() {

	}

	public void reset() {
		events.clear();
		lastSecond = -1;
	}

	public ArrayList<Event> getActiveEvents() {

		if (lastSecond <= 0) {
			lastSecond = (int) ((System.currentTimeMillis() - RecordDataCache.recordStartTime) / 1000l);
		}
		ArrayList<Event> events = new ArrayList<Event>();
		for (int value : Event.ALL_TYPES) {
			if (this.events.get(value) != null) {
				Event event = this.events.get(value);
				// duration is a short, so it holds at most 32767 seconds.
				event.duration = (short) (lastSecond - (int) (EcgTimeUtil.convertTimeStamp(event.timeStamp) / 1000l));
				if (event.duration < 0) {
					event.duration = 0;
				}
				events.add(event);
			}
		}
		return events;
	}

	public ArrayList<Event> updateEvents(int second, int type, int feel, int duration) {
		if (second > lastSecond) {
			lastSecond = second;
		}
		ArrayList<Event> newEvents = new ArrayList<Event>();
		for (int value : Event.ALL_TYPES) {
			if ((type & value) != 0) {
				if (events.get(value) == null) {
					Event event = new Event();
					event.setPreviousSec(second);
					// Backdates the start by duration, clamped at 0. Example: second 100 with
					// duration 30 gives start second 70.
					int startSecond = second - duration < 0 ? 0 : second - duration;
					event.timeStamp = EcgTimeUtil.convertTimeStamp((long) (startSecond * 1000));
					event.type = value;
					event.feel |= feel;
					event.duration = (short) duration;
					events.put(value, event);
				} else {
					Event event = events.get(value);
					event.setPreviousSec(second);
					// An event whose bit stays set for more than 8 hours (28800 seconds) is closed
					// and returned. A later set bit opens a new event.
					if (((second - (int) (EcgTimeUtil.convertTimeStamp(event.timeStamp) / 1000)) > 8 * 60 * 60)) {
						event.duration = (short) (second - (int) (EcgTimeUtil.convertTimeStamp(event.timeStamp) / 1000));
						events.remove(value);
						newEvents.add(event);
					}
				}
			} else {

				if (events.get(value) != null) {
					Event event = events.get(value);
					event.feel |= feel;
					event.duration = (short) (second - (int) (EcgTimeUtil.convertTimeStamp(event.timeStamp) / 1000));
					if (event.duration < 0) {
						event.duration = 0;
					}
					// With its bit clear, an event closes once it has lasted at least 5 seconds
					// and isEventRunning(second) is false; until then it stays open.
					if (event.duration >= 5 && !event.isEventRunning(second)) {
						events.remove(value);
						newEvents.add(event);
					}
				}
			}
		}

		return newEvents;
	}
}
