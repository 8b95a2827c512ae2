/*
 * Click handler for the announcement dialog that opens the market page through the preference
 * activity's openMarket.
 */
package com.vm.blackclock;

import android.view.View;

final class UpgradeClickListener implements View.OnClickListener {

	final BlackClockPreferenceActivity activity;
	
	UpgradeClickListener(BlackClockPreferenceActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.openMarket();
	}

}
