/*
 * Connects a serialized RingsSettings string to one three-step speed bar. bindValue sets the bar
 * from the parsed value. getValue builds fresh settings, copies the bar position into them and
 * serializes the result.
 */
package com.vm.abstractionclock.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.vm.abstractionclock.ResIds;
import com.vm.abstractionclock.ViewIds;
import com.vm.android.settings.SettingsDialog;
import com.vm.settings.AppContext;

public class RingsSettingsDialog extends SettingsDialog {
	public RingsSettingsDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final int getContentLayout() {
		return ResIds.ringsSettingsLayout;
	}

	@Override
	protected final void bindValue(String value) {
		RingsSettings settings = new RingsSettings(AppContext.getInstance(), value);
		
		SeekBar speedBar = (SeekBar) getContentView().findViewById(ViewIds.speedBar);
		// Positions 0, 1 and 2 stand for 0, 0.5 and 1. The default speed of 1.0 puts the bar at
		// the right end, position 2.
		speedBar.setMax(2);
		speedBar.setProgress((int) (2 * settings.getSpeed()));
	}

	@Override
	protected final String getValue() {
		RingsSettings settings = new RingsSettings(AppContext.getInstance());
		
		SeekBar speedBar = (SeekBar) getContentView().findViewById(ViewIds.speedBar); 
		// Reverses the mapping in bindValue: position 1 becomes speed 0.5.
		settings.setSpeed(speedBar.getProgress() / 2.0f);
		
		return settings.serialize();
	}
}
