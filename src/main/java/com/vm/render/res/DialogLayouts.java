/*
 * Gathers the generated layout resource ids under short names, so inflating code need not import
 * the app's R class.
 */
package com.vm.render.res;

import com.vm.blacklock.R;

/** Shared layouts. */
public final class DialogLayouts {
	public static final int preferencesLayout = R.layout.preferences;
	public static final int switchDialog = R.layout.switch_dialog;
	public static final int upgradeDialog = R.layout.upgrade_dialog;
	public static final int ratingDialog = R.layout.rating_dialog;
	public static final int notification = R.layout.notification;
}
