package com.vm.weather.model;

import java.util.Locale;

import com.vm.settings.ClockList;

/** One day: its summary condition and one condition per period. */
public final class DayForecast {

	private final ClockList data;

	DayForecast(ClockList data) {
		this.data = data;
	}

	public WeatherCondition getCondition() {
		return new WeatherCondition(data);
	}

	public WeatherCondition getForecast(Period period) {
		return new WeatherCondition(data.getObject(period.name().toLowerCase(Locale.US), false));
	}
}
