package com.vm.abstractionclock;

import com.vm.blacklock.R;

/** Preference keys and texts of the Abstraction Clock. */
public final class StringIds {
	public static final int prefsName = R.string.shared_prefs_name;
	public static final int speedPrefKey = R.string.clock_choice_key;
	public static final int clockChoiceKey = R.string.clock_choice_key;
	public static final int ringPrefKey = R.string.clock_settings_key;
	public static final int clockSettingsKey = R.string.clock_settings_key;
	public static final int ringsKey = R.string.clock_settings_key;
	public static final int ballPrefKey = R.string.balls_settings_key;
	public static final int ballsKey = R.string.balls_settings_key;
	public static final int layoutPrefKey = R.string.rings_settings_key;
	public static final int layoutKey = R.string.rings_settings_key;
	public static final int statePrefKey = R.string.weather_settings_key;
	public static final int clockPrefsKey = R.string.weather_settings_key;
	public static final int backgroundPrefKey = R.string.scroll_settings_key;
	public static final int themePrefKey = R.string.top_layer_settings_key;
	public static final int purchaseKey = R.string.purchase_key;
	public static final int removeKey = R.string.remove_key;
	public static final int upgradeMessage = R.string.upgrade_message;
	public static final int upgradeSubtitle = R.string.upgrade_subtitle;
	public static final int fullVersionMessage = R.string.full_version_message;
}
