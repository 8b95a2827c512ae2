package com.vm.lib100clock.settings;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Opens the device's location settings, where the weather finds its location.
 */
final class WeatherSettingsClickListener implements View.OnClickListener {

    private final WeatherSettingsDialog dialog;

    WeatherSettingsClickListener(WeatherSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.getContext().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
