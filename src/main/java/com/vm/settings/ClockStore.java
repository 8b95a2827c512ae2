package com.vm.settings;

import com.vm.weather.model.Forecast;

/** The app's settings store. */
public class ClockStore {

	private volatile Forecast forecast;

	public ClockList createList() {
		return new JsonSettings(true);
	}

	/** The latest forecast received while the wallpaper runs, or null. */
	public Forecast getForecast() {
		return forecast;
	}

	public void setForecast(Forecast forecast) {
		this.forecast = forecast;
	}
}
