package com.vm.settings;

public final class AppContext {

	private static final ClockStore store = new ClockStore();

	/** The app's one settings store. */
	public static ClockStore getInstance() {
		return store;
	}
}
