package com.vm.weather.model;

import com.vm.geo.Location;
import com.vm.settings.ClockList;
import com.vm.settings.JsonSettings;

/**
 * The stored forecast, kept in ClockPrefs under "forecast" as:
 * <pre>
 * {"location":{"city":"Europe/Paris","region":"Europe/Paris","lat":48.85,"lon":2.35},
 *  "current":{"icon":"Clear","temp":21.5},
 *  "days":[{"date":"2026-12-16","icon":"Rain","temp":12,
 *           "night":{"icon":"Snow","temp":-1},"morning":{..},"midday":{..},"evening":{..}}]}
 * </pre>
 * city and region are time-zone ids, icon a WeatherCondition.Icon name, temp in Celsius.
 */
public final class Forecast {

	private final ClockList data;

	public Forecast(ClockList data) {
		this.data = data;
	}

	public Location getLocation() {
		ClockList location = data.getObject("location", false);
		return new Location(location != null ? location : new JsonSettings());
	}

	public WeatherCondition getCurrent() {
		return new WeatherCondition(data.getObject("current", false));
	}

	/** The day dated yyyy-MM-dd, or null. */
	public DayForecast forecastFor(String date) {
		ClockList days = data.getObject("days", true);
		for (int i = 0; days != null && i < days.size(); i++) {
			ClockList day = days.getChildAt(i);
			if (date.equals(day.getString("date", null))) {
				return new DayForecast(day);
			}
		}
		return null;
	}
}
