/*
 * An upgrade dialog whose title is just the upgrade message.
 */
package com.vm.abstractionclock.settings;

import android.content.Context;
import android.util.AttributeSet;

import com.vm.abstractionclock.StringIds;
import com.vm.android.settings.UpgradeDialog;

public class Upgrade1Dialog extends UpgradeDialog {
	public Upgrade1Dialog(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected final String getUpgradeTitle() {
		return getStringById(StringIds.upgradeMessage);
	}
}
