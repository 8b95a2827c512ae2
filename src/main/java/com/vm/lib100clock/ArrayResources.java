package com.vm.lib100clock;

import com.vm.blacklock.R;

/** String arrays of the clock settings. */
public final class ArrayResources {
	public static final int clock_category_names = R.array.clock_category_names;
}
