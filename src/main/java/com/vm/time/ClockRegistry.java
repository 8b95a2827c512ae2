package com.vm.time;

import java.util.Arrays;
import java.util.TimeZone;

import com.vm.text.Strings;

/** Clocks by time-zone id. */
public class ClockRegistry {

	/** A clock at ClockTimer's instant in that zone; null for a blank or unknown id. */
	public Clock find(String id) {
		if (Strings.isBlank(id) || !Arrays.asList(TimeZone.getAvailableIDs()).contains(id)) {
			return null;
		}
		Clock clock = new DefaultClock();
		clock.setConfig(new ClockModel(id));
		return clock;
	}

	public ClockConfig getTimeZone(String id) {
		return new ClockModel(id);
	}
}
