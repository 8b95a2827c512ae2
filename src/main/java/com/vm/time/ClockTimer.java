package com.vm.time;

/** The instant new clocks start at. */
public final class ClockTimer {

	private static long instant;

	/** Takes "now". */
	public static void sync() {
		instant = System.currentTimeMillis();
	}

	static long getInstant() {
		if (instant == 0) {
			sync();
		}
		return instant;
	}
}
