/*
 * Edits two weather settings, whether weather is shown and which temperature unit is used, stored
 * together as a serialized ClockPrefs string. bindValue copies both fields into a checkbox and a
 * radio group, and getValue builds a fresh ClockPrefs from them. onDialogCreated connects the
 * extra settings button to a listener that receives this dialog.
 */
package com.vm.lib100clock.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.vm.android.settings.SettingsDialog;
import com.vm.lib100clock.Ids;
import com.vm.lib100clock.Layouts;
import com.vm.render.scene.prefs.ClockPrefs;
import com.vm.settings.AppContext;
import com.vm.weather.model.TemperatureUnit;

public class WeatherSettingsDialog extends SettingsDialog {

    public WeatherSettingsDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Looks the group up again on each call rather than caching it.
     */
    private RadioGroup getUnitGroup() {
        return (RadioGroup) getContentView().findViewById(Ids.temperature_unit_group);
    }

    @Override
    protected final int getContentLayout() {
        return Layouts.weather_settings_dialog;
    }

    @Override
    protected final void bindValue(String value) {

        ClockPrefs clockPrefs = new ClockPrefs(AppContext.getInstance(), value);

        getCheckBox().setChecked(clockPrefs.isWeatherEnabled());

        // Any unit other than Celsius, including null, selects the Fahrenheit button.
        if (TemperatureUnit.Celsius.equals(clockPrefs.getTemperatureUnit()))
            getUnitGroup().check(Ids.celsius_radio);
        else
            getUnitGroup().check(Ids.fahrenheit_radio);
    }

    @Override
    protected final String getValue() {

        // A fresh ClockPrefs is used, so only the two fields set below come from the dialog; all
        // others keep the new object's defaults.
        ClockPrefs clockPrefs = new ClockPrefs(AppContext.getInstance());

        clockPrefs.setWeatherEnabled(getCheckBox().isChecked());

        // If the Celsius button is not checked, or nothing is checked, the unit saved is
        // Fahrenheit.
        if (getUnitGroup().getCheckedRadioButtonId() == Ids.celsius_radio)
            clockPrefs.setTemperatureUnit(TemperatureUnit.Celsius);
        else
            clockPrefs.setTemperatureUnit(TemperatureUnit.Fahrenheit);

        return clockPrefs.serialize();
    }

    protected final CheckBox getCheckBox() {
        return (CheckBox) getContentView().findViewById(Ids.show_weather_checkbox);
    }

    @Override
    protected final void onDialogCreated() {
        super.onDialogCreated();

        getContentView().findViewById(Ids.weather_settings_button).setOnClickListener(new WeatherSettingsClickListener(this));
    }
}
