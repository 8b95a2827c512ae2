/*
 * Robolectric tests of the weather panel. A helper picks an Etc/GMT zone whose local hour is near
 * a chosen one, builds forecast JSON for that zone's today and tomorrow, stores it in preferences
 * and drives a frame. Panel fields are read by reflection and shown as label text or atlas region
 * names, with hidden ones as empty. Cases check the shown days and temperatures, tapping between
 * days, the unit switch, the night icon, the glass frames under a theme, and a forecast fetched
 * while running whose scheduled update destroy removes. The After method restores the JVM default
 * zone, which one case changes.
 */
package com.vm.abstractionclock.clockfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.TimeZone;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.vm.abstractionclock.AbstractionClockWallpaper;
import com.vm.abstractionclock.StringIds;
import com.vm.blackclock.BlackClockWallpaper;
import com.vm.config.ClockChoice;
import com.vm.settings.AppContext;
import com.vm.test.WallpaperHarness;
import com.vm.time.Clock;
import com.vm.time.ClockRegistries;

public class WeatherPanelTest extends WallpaperHarness {

	private final Context app = RuntimeEnvironment.getApplication();
	private String today;
	private String tomorrow;
	private String dayAfter;
	private String zone;
	private final TimeZone deviceZone = TimeZone.getDefault();

	@After
	public void restoreDeviceZone() {
		TimeZone.setDefault(deviceZone);
	}

	/** Etc/GMT zone at the equator on its own meridian whose local hour is now about localHour. */
	private String zoneAt(int localHour) {
		// Folds the hours from UTC into -12 to 11: at UTC hour 20 a target of 12 gives floorMod(12
		// - 20 + 12, 24) - 12 = -8.
		int offset = Math.floorMod(localHour - ClockRegistries.instance().find("UTC").getHourValue() + 12, 24) - 12;
		// Etc/GMT signs are inverted: an offset of -8, eight hours behind UTC, becomes
		// "Etc/GMT+8".
		zone = "Etc/GMT" + (offset > 0 ? "-" : "+") + Math.abs(offset);
		Clock clock = ClockRegistries.instance().find(zone);
		today = clock.format("yyyy-MM-dd");
		clock.advance();
		tomorrow = clock.format("yyyy-MM-dd");
		clock.advance();
		// today and tomorrow use the forecast's date key format, while dayAfter uses the label
		// format of the day that has no data.
		dayAfter = clock.format("d MMM");
		// Longitude is 15 degrees per hour of offset, e.g. offset -8 gives lon -120.
		return "{'city':'" + zone + "','region':'" + zone + "','lat':0,'lon':" + offset * 15 + "}";
	}

	private static String day(String date, String icon, int temp) {
		// Every day carries the same four period nodes, so period rows read the same whichever day
		// is shown.
		return "{'date':'" + date + "','icon':'" + icon + "','temp':" + temp + ",'night':{'icon':'Snow','temp':-1},"
				+ "'morning':{'icon':'Cloudy','temp':5},'midday':{'icon':'Clear','temp':9},'evening':{'icon':'Rain','temp':7}}";
	}

	/** Stores weather on with a forecast for today and tomorrow; the running wallpaper takes it. */
	private WeatherPanel store(int unit, String location) throws Exception {
		// unit 1 is Celsius and 2 Fahrenheit, as ClockPrefs reads it.
		String json = "{'weather':1,'unit':" + unit + ",'forecast':{'location':" + location
				+ ",'current':{'icon':'Clear','temp':21.4},'days':[" + day(today, "Rain", 12) + ","
				+ day(tomorrow, "Snow", -3) + "]}}";
		// Swapping the single quotes gives valid JSON; commit, then the frame in the next step,
		// lets the running wallpaper take the change.
		prefs(app).edit().putString(app.getString(StringIds.weatherSettingsKey), json.replace('\'', '"')).commit();
		frame();
		return panel();
	}

	private static WeatherPanel panel() throws Exception {
		for (Actor actor : stage().getActors()) {
			if (actor instanceof WeatherPanel) {
				return (WeatherPanel) actor;
			}
		}
		return null;
	}

	private static <T> T get(WeatherPanel panel, String field) throws Exception {
		java.lang.reflect.Field f = WeatherPanel.class.getDeclaredField(field);
		f.setAccessible(true);
		// The cast is unchecked, so a wrong T fails only where the caller uses the value.
		return (T) f.get(panel);
	}

	/** Text of a shown label, or the atlas region of a shown image; "" when hidden. */
	private static String shows(WeatherPanel panel, String field) throws Exception {
		Actor actor = get(panel, field);
		if (!actor.isVisible()) {
			return "";
		}
		return actor instanceof Label ? ((Label) actor).getText().toString()
				: ((AtlasRegion) ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion()).name;
	}

	/**
	 * Calls the first listener's clicked directly with no event and zero coordinates, without
	 * going through touch input.
	 */
	private static void tap(WeatherPanel panel, String button) throws Exception {
		((ClickListener) WeatherPanelTest.<Actor>get(panel, button).getListeners().first()).clicked(null, 0, 0);
	}

	@Test
	public void storedForecastShowsTodayAndTomorrow() throws Exception {
		start(AbstractionClockWallpaper.class, 1180, 960);
		WeatherPanel panel = store(1, zoneAt(12));
		assertTrue(panel.isVisible());
		assertEquals("Today", shows(panel, "todayLabel"));
		// 21.4 rounds to 21.
		assertEquals("21°C", shows(panel, "currentTempLabel"));
		assertEquals("weather_clear_day", shows(panel, "currentWeatherIcon"));
		// The night period shows the night variant, while the evening row keeps the day one.
		assertEquals("weather_snow_night", shows(panel, "nightIcon"));
		assertEquals("-1°C", shows(panel, "nightTempLabel"));
		assertEquals("weather_rain_day", shows(panel, "eveningIcon"));
		assertEquals("9°C", shows(panel, "middayTempLabel"));
		assertEquals("weather_snow_day", shows(panel, "tomorrowIcon"));
		assertEquals("-3°C", shows(panel, "tomorrowTempLabel"));
		assertEquals(dayAfter, shows(panel, "dayAfterLabel"));
		// The day after gets a dated label but has no data, so its icon is hidden.
		assertEquals("", shows(panel, "dayAfterIcon"));
	}

	@Test
	public void tappingSwitchesTheDayAndADateWithoutDataHidesItsRows() throws Exception {
		start(AbstractionClockWallpaper.class, 1180, 960);
		WeatherPanel panel = store(1, zoneAt(12));
		tap(panel, "tomorrowButton");
		assertEquals("Tomorrow", shows(panel, "todayLabel"));
		assertEquals("weather_snow_day", shows(panel, "currentWeatherIcon"));
		assertEquals("-3°C", shows(panel, "currentTempLabel"));
		tap(panel, "dayAfterButton");
		// startsWith, as the label may carry more than the date.
		assertTrue(shows(panel, "todayLabel").startsWith(dayAfter));
		for (String row : new String[] {"currentWeatherIcon", "currentTempLabel", "morningIcon", "eveningTempLabel"}) {
			assertEquals("", shows(panel, row));
		}
		// Tapping the face image goes back to today.
		tap(panel, "faceImage");
		assertEquals("Today", shows(panel, "todayLabel"));
		assertEquals("21°C", shows(panel, "currentTempLabel"));
	}

	@Test
	public void switchingTheUnitRedraws() throws Exception {
		start(AbstractionClockWallpaper.class, 1180, 960);
		String location = zoneAt(12);
		store(1, location);
		WeatherPanel panel = store(2, location);
		// 21.4 °C is 70.52 °F, rounded to 71; tomorrow's -3 °C is 26.6 °F, rounded to 27.
		assertEquals("71°F", shows(panel, "currentTempLabel"));
		assertEquals("27°F", shows(panel, "tomorrowTempLabel"));
	}

	@Test
	public void sunDownGivesTheNightIcon() throws Exception {
		start(AbstractionClockWallpaper.class, 1180, 960);
		// A zone at local 02:00 is night, so the clear icon takes its night variant.
		assertEquals("weather_clear_night", shows(store(1, zoneAt(2)), "currentWeatherIcon"));
	}

	@Test
	public void glassFramesShowOnlyUnderThemeOne() throws Exception {
		start(BlackClockWallpaper.class, 1180, 960);
		WeatherPanel panel = store(1, zoneAt(12));
		// No glass frame shows at first.
		assertEquals(0, glass(panel));
		ClockChoice theme = new ClockChoice(AppContext.getInstance());
		// A newly built ClockChoice, stored without setChoice, is expected to select theme one,
		// under which three glass frames show.
		prefs(app).edit().putString(app.getString(StringIds.clockChoiceKey), theme.serialize()).commit();
		frame();
		assertEquals(3, glass(panel));
	}

	private static int glass(WeatherPanel panel) {
		int shown = 0;
		for (Actor actor : panel.getChildren()) {
			// Counts visible images drawing the atlas region "glass"; the pattern-matching
			// instanceof binds region for the name check.
			if (actor.isVisible() && actor instanceof Image && ((TextureRegionDrawable) ((Image) actor).getDrawable())
					.getRegion() instanceof AtlasRegion region && region.name.equals("glass")) {
				shown++;
			}
		}
		return shown;
	}

	@Test
	public void forecastFetchedWhileRunningShowsForTheDevicesZoneUntilDispose() throws Exception {
		zoneAt(12);
		// Makes the device's zone the one zoneAt chose, at local noon.
		TimeZone.setDefault(TimeZone.getTimeZone(zone));
		// Weather on with no stored forecast, so the panel can only show one fetched while
		// running.
		prefs(app).edit().putString(app.getString(StringIds.weatherSettingsKey), "{\"weather\":1}").commit();
		AbstractionClockWallpaper wallpaper = start(AbstractionClockWallpaper.class, 1180, 960);
		assertEquals("20°C", shows(panel(), "currentTempLabel"));
		assertEquals("weather_clear_day", shows(panel(), "currentWeatherIcon"));
		assertEquals("9°C", shows(panel(), "tomorrowTempLabel"));
		// The next update is an hour ahead; dispose takes it off the main looper.
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// A nonzero next-task time means an update is scheduled on the main looper; after
		// onDestroy none is left.
		assertNotEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
		wallpaper.onDestroy();
		assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
	}

	@Test
	public void withWeatherOffAFetchedForecastMakesNoPanelAndWeatherOnShowsIt() throws Exception {
		start(AbstractionClockWallpaper.class, 1180, 960);
		// With weather off no panel exists, even with a fetched forecast.
		assertNull(panel());
		prefs(app).edit().putString(app.getString(StringIds.weatherSettingsKey), "{\"weather\":1}").commit();
		// Turning weather on shows the panel with no frame in between, reading the fetched
		// forecast.
		assertEquals("20°C", shows(panel(), "currentTempLabel"));
	}
}
