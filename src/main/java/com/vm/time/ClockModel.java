/*
 * A ClockConfig fixed to the zone of an id; TimeZone.getTimeZone gives GMT for an id it does not
 * know.
 */
package com.vm.time;

import java.util.TimeZone;

public class ClockModel implements ClockConfig {

	private final TimeZone timeZone;

	public ClockModel(String timeZoneId) {
		timeZone = TimeZone.getTimeZone(timeZoneId);
	}

	@Override
	public TimeZone getTimeZone() {
		return timeZone;
	}
}
