package com.vm.settings;

/** The app's settings store. */
public class ClockStore {

	public ClockList createList() {
		return new JsonSettings(true);
	}
}
