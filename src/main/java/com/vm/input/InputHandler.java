package com.vm.input;

import java.util.List;

import com.vm.weather.model.Forecast;

/** Holds the forecasts waiting for the scene. */
public interface InputHandler {
	List<Forecast> getEvents();
}
