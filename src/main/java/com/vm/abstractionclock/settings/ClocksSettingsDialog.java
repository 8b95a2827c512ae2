/*
 * Adds a face style radio group to the shared clocks dialog, plus one setting that reaches into
 * another group. createSettings and createDefaultSettings return ClockSettings, which lets
 * loadSettings and saveSettings cast to it. loadSettings checks the stored style and shows the
 * style controls only for clock choice 1. saveSettings writes the checked radio back as a style
 * number. saveValues turns weather off when the clock chooser is checked.
 */
package com.vm.abstractionclock.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.vm.abstractionclock.StringIds;
import com.vm.abstractionclock.ViewIds;
import com.vm.clocks.ClockListSettings;
import com.vm.config.ClockChoice;
import com.vm.lib100clock.settings.ClockSettingsChooser;
import com.vm.render.scene.prefs.ClockPrefs;
import com.vm.settings.AppContext;

public class ClocksSettingsDialog extends com.vm.lib100clock.settings.ClocksSettingsDialog {
	public ClocksSettingsDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected final void saveValues(SharedPreferences.Editor editor) {
		super.saveValues(editor);

		ClockSettingsChooser chooser = (ClockSettingsChooser) getContentView().findViewById(ViewIds.clockChooser);
		// The edited weather prefs go into the same editor as the base values. This mirrors
		// WeatherSettingsDialog, which turns off clock 2 when weather is checked.
		if (chooser.isChecked()) {
			ClockPrefs settings = new ClockPrefs(AppContext.getInstance(), getStoredString(StringIds.weatherSettingsKey));
			settings.setWeatherEnabled(false);
			editor.putString(getStringById(StringIds.weatherSettingsKey), settings.serialize());
		}		
	}
	
	@Override
	protected final void loadSettings(ClockListSettings clocks) {
		super.loadSettings(clocks);

		ClockSettings settings = (ClockSettings) clocks; 
		
		RadioGroup group = (RadioGroup) getContentView().findViewById(ViewIds.faceStyleGroup);
		// Expects a face style of 1 to 3. For example, style 2 checks faceStyle2.
		group.check(radioButtonIds[settings.getFaceStyle() - 1]);

		getContentView().findViewById(ViewIds.faceStyleLabel).requestFocus();  
		
		// When the key is missing, null is passed to ClockChoice. The three face style views
		// become GONE unless the choice equals 1.
		String choiceValue = getPrefs().getString(getStringById(StringIds.clockChoiceKey), null); 
		ClockChoice choice = new ClockChoice(AppContext.getInstance(), choiceValue);
		int visibility = choice.getChoice() == 1 ? View.VISIBLE : View.GONE;
		
		getContentView().findViewById(ViewIds.faceStyleLabel).setVisibility(visibility);
		getContentView().findViewById(ViewIds.faceStyleGroup).setVisibility(visibility);
		getContentView().findViewById(ViewIds.faceStyleNote).setVisibility(visibility);
	}
	
	@Override
	protected final ClockListSettings createSettings(String value) {
		return new ClockSettings(AppContext.getInstance(), value);
	}

	@Override
	protected final ClockListSettings createDefaultSettings() {
		return new ClockSettings(AppContext.getInstance());
	}
	
	/**
	 * The order of the ids sets the face style numbering: index 0 is style 1.
	 */
	private static final int[] radioButtonIds = {
		ViewIds.faceStyle1, ViewIds.faceStyle2, ViewIds.faceStyle3
	};
	
	@Override
	protected final void saveSettings(ClockListSettings clocks) {
		super.saveSettings(clocks);

		ClockSettings settings = (ClockSettings) clocks;
		
		RadioGroup group = (RadioGroup) getContentView().findViewById(ViewIds.faceStyleGroup);
		int checkedId = group.getCheckedRadioButtonId();
		
		// Turns the checked id back into a number starting at 1. If nothing matches, for example
		// when no button is checked, the face style stays unchanged.
		for (int i = 0; i < radioButtonIds.length; i++) {
			if (radioButtonIds[i] == checkedId) {
				settings.setFaceStyle(i + 1);
				break;
			}			
		}
	}
}
