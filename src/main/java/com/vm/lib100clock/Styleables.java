/*
 * Aliases the styleable arrays and attribute indexes in com.vm.blacklock.R that the clocks and
 * theme settings dialogs read.
 */
package com.vm.lib100clock;

import com.vm.blacklock.R;

/** Styleable attributes of the clock settings dialogs. */
public final class Styleables {
	/**
	 * An array of attribute ids; the _clockCount and _showHeader constants are indexes into it.
	 */
	public static final int[] ClocksSettingsDialog = R.styleable.ClocksSettingsDialog;
	public static final int ClocksSettingsDialog_clockCount = R.styleable.ClocksSettingsDialog_clockCount;
	public static final int ClocksSettingsDialog_showHeader = R.styleable.ClocksSettingsDialog_showHeader;
	public static final int[] ThemeSettingsDialog = R.styleable.ThemeSettingsDialog;
	public static final int ThemeSettingsDialog_themeCount = R.styleable.ThemeSettingsDialog_themeCount;
}
