package com.vm.android.rate;

import android.app.Dialog;
import android.view.View;

/**
 * "Later": only closes the prompt; the counter, reset when it was shown, counts again.
 */
final class LaterListener implements View.OnClickListener {

	private final Dialog dialog;

	LaterListener(Dialog dialog, PreferencesSource source){
		this.dialog = dialog;
	}
	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
