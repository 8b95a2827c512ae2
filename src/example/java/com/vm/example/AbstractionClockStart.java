/*
 * Runs the Abstraction Clock wallpaper service and its preference activity through the shared
 * run() of Start as a JUnit test.
 */
package com.vm.example;

import org.junit.Test;

import com.vm.abstractionclock.AbstractionClockPreferenceActivity;
import com.vm.abstractionclock.AbstractionClockWallpaper;

/** Starts the Abstraction Clock: see README. */
public class AbstractionClockStart extends Start {

	@Test
	public void start() throws Exception {
		run(AbstractionClockWallpaper.class, AbstractionClockPreferenceActivity.class);
	}
}
