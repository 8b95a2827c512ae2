package com.vm.input;

import java.util.ArrayList;
import java.util.List;

import com.vm.render.resources.ResourceHolder;
import com.vm.render.time.TimeSource;
import com.vm.scheduling.Scheduler;
import com.vm.weather.model.InputEvent2;

public final class InputController implements InputHandler {

	private final List<InputEvent2> events = new ArrayList<InputEvent2>();

	public InputController(ResourceHolder resources, TimeSource time, Scheduler scheduler) {
	}

	@Override
	public List<InputEvent2> getEvents() {
		return events;
	}
}
