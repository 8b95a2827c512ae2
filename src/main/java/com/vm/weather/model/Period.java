/*
 * Times of day; DayForecast reads each one under its lowercased name, e.g. "midday".
 */
package com.vm.weather.model;

public enum Period {
	Night, Morning, Midday, Evening
}
