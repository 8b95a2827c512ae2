package com.vm.scheduling;

public final class Scheduler {

	private static final Scheduler instance = new Scheduler();

	public static Scheduler getInstance() {
		return instance;
	}
}
