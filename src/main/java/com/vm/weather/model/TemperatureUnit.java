package com.vm.weather.model;

public enum TemperatureUnit {
	Celsius, Fahrenheit;

	/** Whole degrees in this unit, e.g. "21°C" or "71°F". */
	public String format(double celsius) {
		return this == Celsius ? Math.round(celsius) + "\u00b0C" : Math.round(celsius * 9 / 5 + 32) + "\u00b0F";
	}
}
