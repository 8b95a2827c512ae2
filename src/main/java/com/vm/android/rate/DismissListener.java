/*
 * Click handler that turns off the rate prompt for good by committing the stop flag to the
 * source's preferences, then dismisses the dialog it was given.
 */
package com.vm.android.rate;

import android.app.Dialog;
import android.view.View;

final class DismissListener implements View.OnClickListener {

	private final PreferencesSource source;
	private final Dialog dialog;

	DismissListener(PreferencesSource source, Dialog dialog){
		this.source = source;
		this.dialog = dialog;
	}
	@Override
	public final void onClick(View view) {
		source.getPreferences().edit().putBoolean(RateDialogs.stopRateKey, true).commit();
        dialog.dismiss();
	}
}
