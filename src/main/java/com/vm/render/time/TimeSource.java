package com.vm.render.time;

public final class TimeSource {

	private static final TimeSource instance = new TimeSource();

	public static TimeSource getInstance() {
		return instance;
	}

	/** The current time in milliseconds since the epoch. */
	public long now() {
		return System.currentTimeMillis();
	}
}
