/*
 * Round-trips each settings class through its serialize output and its string constructor. It also
 * checks the defaults produced from an empty object or from unparsable text, and reads a
 * hand-written forecast document through ClockPrefs. Every class takes the same app-wide store.
 * The forecast test parses, serializes and parses again, so each asserted field must survive a
 * round trip.
 */
package com.vm.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.vm.abstractionclock.settings.BallsSettings;
import com.vm.abstractionclock.settings.ClockSettings;
import com.vm.abstractionclock.settings.RingsSettings;
import com.vm.config.ClockChoice;
import com.vm.config.ConfigSettings;
import com.vm.render.scene.prefs.ClockPrefs;
import com.vm.weather.model.DayForecast;
import com.vm.weather.model.Forecast;
import com.vm.weather.model.Period;
import com.vm.weather.model.TemperatureUnit;
import com.vm.weather.model.WeatherCondition;

@RunWith(RobolectricTestRunner.class)
public class SettingsJsonTest {

	/**
	 * The app-wide store passed to every settings constructor.
	 */
	private final ClockStore store = AppContext.getInstance();

	@Test
	public void serializedValuesReadBack() {
		BallsSettings balls = new BallsSettings(store);
		// Amount 0 and speed 1 differ from the defaults of 1 and 0.5, so a round trip that fell
		// back to defaults would fail.
		balls.setAmount(0);
		balls.setSpeed(1);
		balls = new BallsSettings(store, balls.serialize());
		assertEquals(0, balls.getAmount(), 0);
		assertEquals(1, balls.getSpeed(), 0);
		RingsSettings rings = new RingsSettings(store);
		rings.setSpeed(0.5f);
		// 0.5 differs from the default speed of 1 checked below.
		assertEquals(0.5f, new RingsSettings(store, rings.serialize()).getSpeed(), 0);
		ClockChoice choice = new ClockChoice(store);
		choice.setChoice(3);
		// Choice 3 differs from the default of 1.
		assertEquals(3, new ClockChoice(store, choice.serialize()).getChoice());
		ConfigSettings config = new ConfigSettings(store);
		config.setEnabled(false);
		assertFalse(new ConfigSettings(store, config.serialize()).isEnabled());
		ClockPrefs prefs = new ClockPrefs(store);
		prefs.setWeatherEnabled(true);
		prefs.setTemperatureUnit(TemperatureUnit.Fahrenheit);
		prefs = new ClockPrefs(store, prefs.serialize());
		assertTrue(prefs.isWeatherEnabled());
		assertEquals(TemperatureUnit.Fahrenheit, prefs.getTemperatureUnit());

		ClockSettings clocks = new ClockSettings(store);
		clocks.setFaceStyle(3);
		// Setting index 1 before index 2 leaves three entries at serialization. Clock 0 keeps its
		// City label, and clock 1 stays visible although only its zone changed.
		clocks.getClock(1).setTimeZone("Asia/Tokyo");
		// grows the list from one clock to three
		clocks.getClock(2).setEnabled(false);
		clocks = new ClockSettings(store, clocks.serialize());
		assertEquals(3, clocks.getFaceStyle());
		assertEquals("City", clocks.getClock(0).getLabel());
		assertEquals("Asia/Tokyo", clocks.getClock(1).getTimeZone());
		assertTrue(clocks.getClock(1).isVisible());
		// setEnabled(false) reads back as isVisible false.
		assertFalse(clocks.getClock(2).isVisible());
	}

	@Test
	public void missingKeysAndBadTextGiveDefaults() {
		// An empty object and text that is not JSON give the same defaults, so a parse failure
		// falls back to defaults instead of throwing.
		for (String json : new String[] {"{}", "not json"}) {
			BallsSettings balls = new BallsSettings(store, json);
			assertEquals(1, balls.getAmount(), 0);
			assertEquals(0.5f, balls.getSpeed(), 0);
			assertEquals(1, new RingsSettings(store, json).getSpeed(), 0);
			ClockSettings clocks = new ClockSettings(store, json);
			assertEquals(1, clocks.getFaceStyle());
			// Even with no data, clock 0 exists, is visible and uses the device's default zone.
			assertTrue(clocks.getClock(0).isVisible());
			assertEquals(TimeZone.getDefault().getID(), clocks.getClock(0).getTimeZone());
			assertEquals(1, new ClockChoice(store, json).getChoice());
			assertTrue(new ConfigSettings(store, json).isEnabled());
			ClockPrefs prefs = new ClockPrefs(store, json);
			assertFalse(prefs.isWeatherEnabled());
			assertEquals(TemperatureUnit.Celsius, prefs.getTemperatureUnit());
			// With no stored forecast, getForecast still returns an object, and its lookups give
			// null.
			assertNull(prefs.getForecast().forecastFor("2026-12-16"));
		}
	}

	@Test
	public void storedForecastIsReadAndKept() {
		// The document uses single quotes. The assertions below show weather set to 1 reads as
		// enabled and unit 2 reads as Fahrenheit.
		String json = "{'weather':1,'unit':2,'forecast':{"
				+ "'location':{'city':'','region':'Europe/Paris','lat':48.85,'lon':2.35},"
				+ "'current':{'icon':'Clear','temp':21.5},"
				+ "'days':[{'date':'2026-12-16','icon':'Rain','temp':12,'night':{'icon':'Snow','temp':-1}}]}}";
		ClockPrefs prefs = new ClockPrefs(store, new ClockPrefs(store, json).serialize());
		Forecast forecast = prefs.getForecast();
		assertEquals("Europe/Paris", forecast.getLocation().getRegionId());
		assertEquals(2.35, forecast.getLocation().getLongitude(), 0);
		// iconName's flag picks the variant: true gives the day name for Clear, and false gives
		// the night name for Snow.
		assertEquals("weather_clear_day", forecast.getCurrent().getIcon().iconName(true));
		// 21.5 comes out as 22, a whole number of degrees.
		assertEquals("22\u00b0C", TemperatureUnit.Celsius.format(forecast.getCurrent().getTemperature()));
		DayForecast day = forecast.forecastFor("2026-12-16");
		assertEquals(WeatherCondition.Icon.Rain, day.getCondition().getIcon());
		WeatherCondition night = day.getForecast(Period.Night);
		assertEquals("weather_snow_night", night.getIcon().iconName(false));
		// The stored -1 is Celsius: -1 × 9/5 + 32 = 30.2, which is shown as 30°F.
		assertEquals("30\u00b0F", prefs.getTemperatureUnit().format(night.getTemperature()));
		// A date that is absent from days gives null.
		assertNull(forecast.forecastFor("2026-12-17"));
	}
}
