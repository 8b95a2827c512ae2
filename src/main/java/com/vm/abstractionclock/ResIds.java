/*
 * Holds two int constants, each assigned once in a static initializer.
 */
package com.vm.abstractionclock;

public final class ResIds {

	public static final int ballsSettingsLayout;
	public static final int ringsSettingsLayout;

	static {
		ballsSettingsLayout = 2130903042;
		ringsSettingsLayout = 2130903049;
	}

}
