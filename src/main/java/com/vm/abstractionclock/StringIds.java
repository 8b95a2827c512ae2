/*
 * Gives the Abstraction Clock code short aliases for string resource ids in com.vm.blacklock.R.
 * They cover the prefs file name, the keys under which each settings group is stored, and the
 * purchase and upgrade texts. Start uses prefsName to find the prefs file and clockSettingsKey to
 * read the stored clocks.
 */
package com.vm.abstractionclock;

import com.vm.blacklock.R;

/** Preference keys and texts of the Abstraction Clock. */
public final class StringIds {
	/**
	 * This is the name without .xml; Start adds the shared_prefs directory and the extension.
	 */
	public static final int prefsName = R.string.shared_prefs_name;
	public static final int clockChoiceKey = R.string.clock_choice_key;
	public static final int clockSettingsKey = R.string.clock_settings_key;
	public static final int ballsSettingsKey = R.string.balls_settings_key;
	public static final int ringsSettingsKey = R.string.rings_settings_key;
	public static final int weatherSettingsKey = R.string.weather_settings_key;
	public static final int scrollSettingsKey = R.string.scroll_settings_key;
	public static final int topLayerSettingsKey = R.string.top_layer_settings_key;
	public static final int purchaseKey = R.string.purchase_key;
	public static final int removeKey = R.string.remove_key;
	public static final int upgradeMessage = R.string.upgrade_message;
	public static final int upgradeSubtitle = R.string.upgrade_subtitle;
	public static final int fullVersionMessage = R.string.full_version_message;
}
