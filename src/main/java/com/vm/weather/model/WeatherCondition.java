/*
 * Reads one condition from a forecast node: an icon name and a Celsius temperature.
 */
package com.vm.weather.model;

import java.util.Locale;

import com.vm.settings.ClockList;

public final class WeatherCondition {

	public enum Icon {
		Clear, Cloudy, Rain, Snow;

		/** The atlas region, e.g. "weather_rain_night". */
		public String iconName(boolean isDayTime) {
			// Example: Rain by day gives "weather_rain_day".
			return "weather_" + name().toLowerCase(Locale.US) + (isDayTime ? "_day" : "_night");
		}
	}

	private final ClockList data;

	WeatherCondition(ClockList data) {
		this.data = data;
	}

	public Icon getIcon() {
		// The stored name must match a constant exactly, e.g. "Snow"; any other name, or none,
		// makes valueOf throw.
		return Icon.valueOf(data.getString("icon", null));
	}

	/** In Celsius. */
	public double getTemperature() {
		return data.getDouble("temp", 0);
	}
}
