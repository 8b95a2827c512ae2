/*
 * Extends the shared weather dialog with one extra setting: when weather is checked on save, it
 * switches off the clock at index 2.
 */
package com.vm.abstractionclock.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;

import com.vm.abstractionclock.StringIds;
import com.vm.settings.AppContext;

public class WeatherSettingsDialog extends com.vm.lib100clock.settings.WeatherSettingsDialog {
	public WeatherSettingsDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected final void saveValues(SharedPreferences.Editor editor) {
		super.saveValues(editor);

		if (getCheckBox().isChecked()) {
			ClockSettings settings = new ClockSettings(AppContext.getInstance(), getStoredString(StringIds.clockSettingsKey));
			// Index 2 is the clock turned off while weather is on. The edited list is written into
			// the same editor as the weather values.
			settings.getClock(2).setEnabled(false);
			editor.putString(getStringById(StringIds.clockSettingsKey), settings.serialize());
		}		
	}
}
