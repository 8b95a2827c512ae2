package com.vm.abstractionclock;

public final class ResIds {

	/**
	 * Both are set once in the static block and cannot change afterwards.
	 */
	public static final int firstResId;
	public static final int secondResId;

	static {
		firstResId = 2130903042;
		secondResId = 2130903049;
	}

}
