/*
 * Implements Clock over one Calendar set to an instant, by default ClockTimer's synced one.
 * setConfig moves the calendar to another zone while keeping the instant, so every reading after
 * it is local to that zone. advance steps a calendar day.
 */
package com.vm.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Without a config the clock shows the device's zone. */
public class DefaultClock implements Clock {

	private final Calendar calendar = Calendar.getInstance();

	/** At ClockTimer's synced instant. */
	public DefaultClock() {
		this(ClockTimer.getInstant());
	}

	public DefaultClock(long instantMillis) {
		calendar.setTimeInMillis(instantMillis);
	}

	@Override
	public float getTime() {
		// Example: 13:45:30.500 gives 780 + 45 + 30.5 / 60, about 825.51.
		return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
				+ (calendar.get(Calendar.SECOND) + calendar.get(Calendar.MILLISECOND) / 1000f) / 60f;
	}

	@Override
	public String format(String pattern) {
		// Locale.US keeps month and day names in English whatever the device locale, and the
		// formatter takes the calendar's zone so its text agrees with getTime.
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
		format.setTimeZone(calendar.getTimeZone());
		return format.format(calendar.getTime());
	}

	@Override
	public void setConfig(ClockConfig config) {
		calendar.setTimeZone(config.getTimeZone());
	}

	@Override
	public void advance() {
		calendar.add(Calendar.DAY_OF_MONTH, 1);
	}

	@Override
	public int getWeekday() {
		return calendar.get(Calendar.DAY_OF_WEEK);
	}

	@Override
	public int getHourValue() {
		return calendar.get(Calendar.HOUR_OF_DAY);
	}
}
