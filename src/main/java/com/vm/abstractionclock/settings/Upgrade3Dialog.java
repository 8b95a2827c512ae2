/*
 * An upgrade dialog with the combined upgrade and full-version title. Its body shows the price for
 * product "1", and confirming runs none of the base confirm behaviour.
 */
package com.vm.abstractionclock.settings;

import android.content.Context;
import android.util.AttributeSet;

import com.vm.abstractionclock.StringIds;
import com.vm.android.billing.BillingHelper;
import com.vm.android.settings.UpgradeDialog;

public class Upgrade3Dialog extends UpgradeDialog {
	public Upgrade3Dialog(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected final String getUpgradeTitle() {
		return getStringById(StringIds.upgradeMessage) + "\n\n" +
			getStringById(StringIds.fullVersionMessage);
	}
	
	/**
	 * The empty body replaces the inherited confirm handling, so confirming runs nothing here.
	 */
	@Override
	protected final void onUpgradeConfirmed() {
	}
	
	@Override
	protected final String getBody() {
		// The body text is whatever price string BillingHelper holds for product "1".
		return BillingHelper.getInstance().getPrice("1");
	}

}
