package com.vm.render.time;

public final class TimeSource {

	private static final TimeSource instance = new TimeSource();

	public static TimeSource getInstance() {
		return instance;
	}
}
