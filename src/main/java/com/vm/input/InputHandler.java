package com.vm.input;

import java.util.List;

import com.vm.weather.model.InputEvent2;

/** Holds the forecasts waiting for the scene. */
public interface InputHandler {
	List<InputEvent2> getEvents();
}
