/*
 * Gathers the generated string resource ids of the settings screens, the upgrade dialog and the
 * notification under short names; each is an id, and the text comes from resources.
 */
package com.vm.render.res;

import com.vm.blacklock.R;

/** Shared strings of the settings screens. */
public final class StringIds {
	public static final int prefsName = R.string.shared_prefs_name;
	public static final int scrollKey = R.string.scroll_settings_key;
	public static final int scrollLabel = R.string.scroll_label;
	public static final int upgradeTitle = R.string.upgrade_title;
	public static final int upgradeButton = R.string.upgrade_button;
	public static final int notificationTitle = R.string.notification_title;
	public static final int notificationText = R.string.notification_text;
}
