/*
 * Gathers the generated view ids of the dialog and notification layouts as constants, so callers
 * can look views up without importing the app's R class.
 */
package com.vm.render.res;

import com.vm.blacklock.R;

/** Shared view ids of the dialogs and the notification. */
public final class ViewIds {
	public static final int checkBox = R.id.check_box;
	public static final int headerText = R.id.header_text;
	public static final int titleText = R.id.title_text;
	public static final int subtitleText = R.id.subtitle_text;
	public static final int bodyContainer = R.id.body_container;
	public static final int bodyText = R.id.body_text;
	public static final int confirmButton = R.id.confirm_button;
	public static final int cancelButton = R.id.cancel_button;
	public static final int notificationIcon = R.id.notification_icon;
	/**
	 * notificationTitle and notificationText here are view ids, while StringIds has fields of the
	 * same names holding string ids, so the class prefix decides which is meant.
	 */
	public static final int notificationTitle = R.id.notification_title;
	public static final int notificationText = R.id.notification_text;
}
