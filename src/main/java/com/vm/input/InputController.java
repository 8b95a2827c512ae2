package com.vm.input;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.vm.clocks.AppClocks;
import com.vm.render.resources.ResourceHolder;
import com.vm.render.time.TimeSource;
import com.vm.scheduling.Scheduler;
import com.vm.settings.AppContext;
import com.vm.settings.JsonSettings;
import com.vm.weather.model.Forecast;
import com.weather.service.WeatherService;

/**
 * The app's weather updates: while the holder is held, asks the weather service for the device's
 * zone at once and then every hour, and queues each forecast for the scene.
 */
public final class InputController implements InputHandler, ResourceHolder.User {

	private static final long PERIOD = 60 * 60 * 1000;

	// Filled on the scheduler's thread, read and emptied on the render thread.
	private final List<Forecast> events = new CopyOnWriteArrayList<Forecast>();
	private final TimeSource time;
	private final Scheduler scheduler;
	private final Runnable update = new Runnable() {
		@Override
		public void run() {
			Forecast forecast = new Forecast(new JsonSettings(
					WeatherService.getForecast(AppClocks.get().getTimeZone(), time.now())));
			AppContext.getInstance().setForecast(forecast);
			events.add(forecast);
		}
	};

	public InputController(ResourceHolder resources, TimeSource time, Scheduler scheduler) {
		this.time = time;
		this.scheduler = scheduler;
		resources.setUser(this);
	}

	@Override
	public void start() {
		scheduler.schedule(update, PERIOD);
	}

	@Override
	public void stop() {
		scheduler.stop(update);
	}

	@Override
	public List<Forecast> getEvents() {
		return events;
	}
}
