/*
 * Connects a serialized BallsSettings string to two three-step seek bars and back again. bindValue
 * parses the string and sets each bar's position. getValue starts from a fresh default object,
 * overwrites both fields from the bars and serializes the result.
 */
package com.vm.abstractionclock.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.vm.abstractionclock.ResIds;
import com.vm.abstractionclock.ViewIds;
import com.vm.android.settings.SettingsDialog;
import com.vm.settings.AppContext;

public class BallsSettingsDialog extends SettingsDialog {
	public BallsSettingsDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final int getContentLayout() {
		return ResIds.ballsSettingsLayout;
	}

	@Override
	protected final void bindValue(String value) {
		BallsSettings settings = new BallsSettings(AppContext.getInstance(), value);
		
		SeekBar amountBar = (SeekBar) getContentView().findViewById(ViewIds.amountBar);
		// With max 2 the bar has positions 0, 1 and 2, which stand for 0, 0.5 and 1. The cast
		// truncates, so a stored 0.7 shows as position 1.
		amountBar.setMax(2);
		amountBar.setProgress((int) (2 * settings.getAmount()));
		
		SeekBar speedBar = (SeekBar) getContentView().findViewById(ViewIds.speedBar);
		speedBar.setMax(2);
		speedBar.setProgress((int) (2 * settings.getSpeed()));
	}

	@Override
	protected final String getValue() {
		// The defaults here do not matter, because both fields are overwritten from the bars
		// below.
		BallsSettings settings = new BallsSettings(AppContext.getInstance());
		
		SeekBar amountBar = (SeekBar) getContentView().findViewById(ViewIds.amountBar); 
		// Position 1 gives amount 0.5, which BallsGroup turns into 8 balls.
		settings.setAmount(amountBar.getProgress() / 2.0f);
		 
		SeekBar speedBar = (SeekBar) getContentView().findViewById(ViewIds.speedBar);
		settings.setSpeed(speedBar.getProgress() / 2.0f);
		
		return settings.serialize();
	}}
