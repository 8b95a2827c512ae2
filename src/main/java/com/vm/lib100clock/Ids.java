/*
 * Aliases view ids in com.vm.blacklock.R for the clock settings screen and its dialogs. They cover
 * the preferences container and version label, the theme radio group and its options, the weather
 * and temperature-unit controls, the three clock choosers with their dividers, and the chooser
 * header.
 */
package com.vm.lib100clock;

import com.vm.blacklock.R;

/** View ids of the clock settings screen and dialogs. */
public final class Ids {
	public static final int preferences_container = R.id.preferences_container;
	public static final int version_label = R.id.version_label;
	public static final int theme_radio_group = R.id.theme_radio_group;
	public static final int theme_radio_1 = R.id.theme_radio_1;
	public static final int theme_radio_2 = R.id.theme_radio_2;
	public static final int theme_radio_3 = R.id.theme_radio_3;
	public static final int show_weather_checkbox = R.id.show_weather_checkbox;
	public static final int temperature_unit_group = R.id.temperature_unit_group;
	public static final int celsius_radio = R.id.celsius_radio;
	public static final int fahrenheit_radio = R.id.fahrenheit_radio;
	public static final int weather_settings_button = R.id.weather_settings_button;
	public static final int clock_chooser_1 = R.id.clock_chooser_1;
	public static final int clock_chooser_2 = R.id.clock_chooser_2;
	public static final int clock_chooser_3 = R.id.clock_chooser_3;
	public static final int clock_divider_1 = R.id.clock_divider_1;
	public static final int clock_divider_2 = R.id.clock_divider_2;
	/**
	 * The same id that ClockSettingsChooser.setTitle looks up inside each chooser.
	 */
	public static final int chooser_header = R.id.chooser_header;
}
