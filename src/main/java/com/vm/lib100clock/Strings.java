package com.vm.lib100clock;

import com.vm.blacklock.R;

/** Strings of the clock settings screen. */
public final class Strings {
	public static final int lite_warning = R.string.lite_warning;
	public static final int lite_version_note = R.string.lite_version_note;
}
