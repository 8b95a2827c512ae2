package com.vm.settings;

import com.vm.weather.model.InputEvent2;

/** The app's settings store. */
public class ClockStore {

	private volatile InputEvent2 forecast;

	public ClockList createList() {
		return new JsonSettings(true);
	}

	/** The latest forecast received while the wallpaper runs, or null. */
	public InputEvent2 getForecast() {
		return forecast;
	}

	public void setForecast(InputEvent2 forecast) {
		this.forecast = forecast;
	}
}
