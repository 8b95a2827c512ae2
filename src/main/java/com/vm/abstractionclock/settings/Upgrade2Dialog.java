/*
 * An upgrade dialog whose title is the full-version message and which adds an upgrade subtitle;
 * everything else comes from UpgradeDialog.
 */
package com.vm.abstractionclock.settings;

import android.content.Context;
import android.util.AttributeSet;

import com.vm.abstractionclock.StringIds;
import com.vm.android.settings.UpgradeDialog;

public class Upgrade2Dialog extends UpgradeDialog {
	public Upgrade2Dialog(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected final String getUpgradeTitle() {
		return getStringById(StringIds.fullVersionMessage);
	}

	@Override
	protected final String getSubtitle() {
		return getStringById(StringIds.upgradeSubtitle);
	}	
}
