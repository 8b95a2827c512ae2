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
		return ResIds.firstResId;
	}

	@Override
	protected final void bindValue(String value) {
		BallsSettings settings = new BallsSettings(AppContext.getInstance(), value);
		
		SeekBar seekBar1 = (SeekBar) getContentView().findViewById(ViewIds.amountBar);
		// The bar has three steps mapping to 0, 0.5 and 1; for example 2 * 0.5 gives progress 1.
		seekBar1.setMax(2);
		seekBar1.setProgress((int) (2 * settings.getAmount()));
		
		SeekBar seekBar2 = (SeekBar) getContentView().findViewById(ViewIds.speedBar);
		seekBar2.setMax(2);
		seekBar2.setProgress((int) (2 * settings.getSpeed()));
	}

	@Override
	protected final String getValue() {
		BallsSettings settings = new BallsSettings(AppContext.getInstance());
		
		SeekBar seekBar1 = (SeekBar) getContentView().findViewById(ViewIds.amountBar); 
		// Inverse of bindValue: progress 0, 1, 2 is stored as 0, 0.5, 1.0.
		settings.setAmount(seekBar1.getProgress() / 2.0f);
		 
		SeekBar seekBar2 = (SeekBar) getContentView().findViewById(ViewIds.speedBar);
		settings.setSpeed(seekBar2.getProgress() / 2.0f);
		
		return settings.serialize();
	}}
