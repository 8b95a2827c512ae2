package com.vm.render.scene.prefs;

import org.json.JSONException;
import org.json.JSONObject;

import com.vm.faces.ClockSettingsBase;
import com.vm.settings.ClockList;
import com.vm.settings.ClockStore;
import com.vm.settings.JsonSettings;
import com.vm.weather.model.Forecast;
import com.vm.weather.model.TemperatureUnit;

/**
 * Weather prefs: on/off (default off), temperature unit (default Celsius) and the stored
 * forecast under "forecast" (see Forecast).
 */
public final class ClockPrefs extends ClockSettingsBase {
	private boolean weatherEnabled;
	private TemperatureUnit unit;
	private ClockList forecast;
	private final ClockStore store;

	public ClockPrefs(ClockStore store) {
		super(store);

		this.store = store;
		unit = TemperatureUnit.Celsius;
	}

	public ClockPrefs(ClockStore store, String value) {
		super(store, value);
		this.store = store;
	}

	@Override
	protected void readValues() {
		super.readValues();

		weatherEnabled = readDouble("weather", 0) != 0;
		// 1-based: 1 is Celsius, 2 Fahrenheit.
		unit = TemperatureUnit.values()[readInt("unit") - 1];
		forecast = readObject("forecast");
	}

	public boolean isWeatherEnabled() {
		return weatherEnabled;
	}

	public void setWeatherEnabled(boolean enabled) {
		weatherEnabled = enabled;
	}

	public TemperatureUnit getTemperatureUnit() {
		return unit;
	}

	public void setTemperatureUnit(TemperatureUnit unit) {
		this.unit = unit;
	}

	/**
	 * The stored forecast; with none stored, the latest one received, else one without data at the
	 * device's zone.
	 */
	public Forecast getForecast() {
		if (forecast == null && store.getForecast() != null) {
			return store.getForecast();
		}
		return new Forecast(forecast != null ? forecast : new JsonSettings());
	}

	@Override
	protected void writeValues() {
		super.writeValues();

		writeValue("weather", weatherEnabled ? 1 : 0);
		writeInt("unit", unit.ordinal() + 1);
	}

	/** Keeps the stored forecast, a nested object that writeValue cannot put. */
	@Override
	public String serialize() {
		try {
			JSONObject json = new JSONObject(super.serialize());
			if (forecast != null) {
				json.put("forecast", new JSONObject(forecast.toString()));
			}
			return json.toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
