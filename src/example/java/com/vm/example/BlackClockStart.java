/*
 * Runs the Black Clock wallpaper and its preference activity through the shared run() of Start as
 * a JUnit test.
 */
package com.vm.example;

import org.junit.Test;

import com.vm.blackclock.BlackClockPreferenceActivity;
import com.vm.blackclock.BlackClockWallpaper;

/** Starts the Black Clock: see README. */
public class BlackClockStart extends Start {

	@Test
	public void start() throws Exception {
		run(BlackClockWallpaper.class, BlackClockPreferenceActivity.class);
	}
}
