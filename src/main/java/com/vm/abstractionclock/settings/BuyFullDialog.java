/*
 * An upgrade dialog whose title puts the upgrade message and the full-version message together,
 * with a blank line between them.
 */
package com.vm.abstractionclock.settings;

import android.content.Context;
import android.util.AttributeSet;

import com.vm.abstractionclock.StringIds;
import com.vm.android.settings.UpgradeDialog;

public class BuyFullDialog extends UpgradeDialog {
	public BuyFullDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected final String getUpgradeTitle() {
		return getStringById(StringIds.upgradeMessage) + "\n\n" +
			getStringById(StringIds.fullVersionMessage);
	}
}
