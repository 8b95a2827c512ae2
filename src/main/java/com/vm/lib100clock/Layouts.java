/*
 * Aliases layout resources in com.vm.blacklock.R for the clock settings screen's sections and for
 * its theme, weather and clocks dialogs.
 */
package com.vm.lib100clock;

import com.vm.blacklock.R;

/** Layouts of the clock settings screen and dialogs. */
public final class Layouts {
	public static final int lite_version_panel = R.layout.lite_version_panel;
	public static final int settings_section = R.layout.settings_section;
	public static final int links_section = R.layout.links_section;
	public static final int about_section = R.layout.about_section;
	public static final int theme_settings_dialog = R.layout.theme_settings_dialog;
	public static final int weather_settings_dialog = R.layout.weather_settings_dialog;
	public static final int clocks_settings_dialog = R.layout.clocks_settings_dialog;
}
