/*
 * Holds one ClockRegistry, made at class load and shared by every caller of instance.
 */
package com.vm.time;

public final class ClockRegistries {

	private static final ClockRegistry registry = new ClockRegistry();

	public static ClockRegistry instance() {
		return registry;
	}
}
