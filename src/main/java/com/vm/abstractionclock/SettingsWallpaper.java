/*
 * Bridges shared preferences and the clock wallpaper listener. The constructor writes default JSON
 * for any missing key, registers for changes, and then calls onSharedPreferenceChanged with a null
 * key so every setting is applied once. After that, each change re-parses only the key that
 * changed, and the scroll setting is kept locally for offsetChange. A lazily created resource
 * holder is shared with the input controller; it is acquired on resume and released on dispose.
 * Redraws are posted through the given Handler, and when the wallpaper is not the full version,
 * balls settings are replaced by defaults with amount 0.
 */
package com.vm.abstractionclock;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.vm.abstractionclock.settings.BallsSettings;
import com.vm.abstractionclock.settings.ClockSettings;
import com.vm.abstractionclock.settings.RingsSettings;
import com.vm.android.host.AndroidHost;
import com.vm.android.task.DeviceCapabilities;
import com.vm.theme.ThemeProvider;
import com.vm.scheduling.Scheduler;
import com.vm.config.ClockChoice;
import com.vm.config.ConfigSettings;
import com.vm.input.InputController;
import com.vm.input.InputHandler;
import com.vm.render.time.TimeSource;
import com.vm.render.resources.ResourceHolder;
import com.vm.render.scene.prefs.ClockPrefs;
import com.vm.settings.AppContext;

public class SettingsWallpaper extends AbstractionClockListener implements SharedPreferences.OnSharedPreferenceChangeListener, AndroidWallpaperListener {

	private AbstractionClockWallpaper wallpaper;

	/**
	 * All keys are read from string resources once, in the constructor.
	 */
	protected final String clockChoiceKey;
	protected final String clockSettingsKey;
	private final String ballsSettingsKey;
	private final String ringsSettingsKey;
	private final String scrollSettingsKey;
	private final String weatherSettingsKey;
	protected final String topLayerSettingsKey;
	private ResourceHolder resourceHolder;
	private Handler handler;
	/**
	 * Overwritten by the constructor's initial load and read by offsetChange.
	 */
	private boolean scrolling = true;

	public SettingsWallpaper(AbstractionClockWallpaper wallpaper, Handler handler) {
		this.wallpaper = wallpaper;
		this.handler = handler;
		this.clockChoiceKey = wallpaper.getString(StringIds.clockChoiceKey);
		this.clockSettingsKey = wallpaper.getString(StringIds.clockSettingsKey);
		this.ballsSettingsKey = wallpaper.getString(StringIds.ballsSettingsKey);
		this.ringsSettingsKey = wallpaper.getString(StringIds.ringsSettingsKey);
		this.scrollSettingsKey = wallpaper.getString(StringIds.scrollSettingsKey);
		this.weatherSettingsKey = wallpaper.getString(StringIds.weatherSettingsKey);
		this.topLayerSettingsKey = wallpaper.getString(StringIds.topLayerSettingsKey);

		// The preferences file name also comes from resources.
		SharedPreferences prefs = this.wallpaper.getSharedPreferences(this.wallpaper.getString(StringIds.prefsName), Context.MODE_PRIVATE);
		// Each missing key is seeded with a serialized default, and commit writes it
		// synchronously. The scroll and top-layer keys share the same ConfigSettings default.
		if (!prefs.contains(clockChoiceKey)) {
			// adjustClockChoice applies only when seeding, not when a stored choice is read back.
			String json = adjustClockChoice (new ClockChoice(AppContext.getInstance())).serialize();
			prefs.edit().putString(clockChoiceKey, json).commit();
		}
		if (!prefs.contains(clockSettingsKey)) {
			String json = new ClockSettings(AppContext.getInstance()).serialize();
			prefs.edit().putString(clockSettingsKey, json).commit();
		}
		if (!prefs.contains(ballsSettingsKey)) {
			String json = new BallsSettings(AppContext.getInstance()).serialize();
			prefs.edit().putString(ballsSettingsKey, json).commit();
		}
		if (!prefs.contains(ringsSettingsKey)) {
			String json = new RingsSettings(AppContext.getInstance()).serialize();
			prefs.edit().putString(ringsSettingsKey, json).commit();
		}
		if (!prefs.contains(scrollSettingsKey)) {
			String json = ConfigSettings.getDefault(AppContext.getInstance());
			prefs.edit().putString(scrollSettingsKey, json).commit();
		}
		if (!prefs.contains(weatherSettingsKey)) {
			String json = new ClockPrefs(AppContext.getInstance()).serialize();
			prefs.edit().putString(weatherSettingsKey, json).commit();
		}
		if (!prefs.contains(topLayerSettingsKey)) {
			String json = ConfigSettings.getDefault(AppContext.getInstance());
			prefs.edit().putString(topLayerSettingsKey, json).commit();
		}
		// Registered before the manual call below, so later edits also reach
		// onSharedPreferenceChanged.
		prefs.registerOnSharedPreferenceChangeListener(this);

		onSharedPreferenceChanged(prefs, null);
	}
	
	@Override
	protected final BallsSettings getBallsSettings() {
		BallsSettings settings;
		// Outside the full version, stored balls settings are ignored in favour of defaults with
		// amount 0.
		if (wallpaper.isFullVersion()) {
			settings = super.getBallsSettings();
		} else {
			settings = new BallsSettings(AppContext.getInstance());
			settings.setAmount(0);
		}
		return settings;
	}

	/**
	 * Applied to the default clock choice when seeding and returns it unchanged here.
	 */
	protected ClockChoice adjustClockChoice(ClockChoice choice) {
		return choice;
	}
	
	@Override
	public void create() {
		super.create();
		// When the device is not supported, updateSettings clears any pending events right after
		// creation.
		if (!DeviceCapabilities.isSupported()) {
			updateSettings();
		}
	}
	
	@Override
	public void dispose () {
		// The holder is null if createInput never ran.
		if (resourceHolder != null) {
			resourceHolder.release();
		}
		super.dispose();
	}

	@Override
	protected final ThemeProvider createHost() {
		return new AndroidHost(wallpaper);
	}

	@Override
	protected final InputHandler createInput() {
		if (resourceHolder == null) {
			// Created once and reused by later input controllers, resume and dispose.
			resourceHolder = new ResourceHolder ();
		}
		return new InputController (resourceHolder, TimeSource.getInstance(), Scheduler.getInstance());
	}
	
	@Override
	protected final void scheduleRedraw() {
		handler.post(new Runnable() {
			@Override
			public final void run() {
				// The qualified super call reaches the listener's own scheduleRedraw from inside
				// the anonymous class, on the handler's thread.
				SettingsWallpaper.super.scheduleRedraw();
			}
		});
	}
	
	public final void updateSettings() {
		if (getEvents() != null) {
			getEvents().clear();
		}
	}

	@Override
	public void offsetChange(float xOffset, float yOffset, float xOffsetStep,
			float yOffsetStep, int xPixelOffset, int yPixelOffset) {
		// Only the horizontal offset fraction is used; with scrolling off the view stays centred.
		setOffset(scrolling ? xOffset : 0.5f);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String changed) {
		// null when called from the constructor
		if (changed == null || clockChoiceKey.equals(changed)) {
			setClockChoice(new ClockChoice(AppContext.getInstance(), prefs.getString(clockChoiceKey, null)));
		}
		if (changed == null || clockSettingsKey.equals(changed)) {
			setClockSettings (new ClockSettings(AppContext.getInstance(), prefs.getString(clockSettingsKey, null)));
		}
		if (changed == null || ballsSettingsKey.equals(changed)) {
			setBallsSettings (new BallsSettings(AppContext.getInstance(), prefs.getString(ballsSettingsKey, null)));
		}
		if (changed == null || ringsSettingsKey.equals(changed)) {
			setRingsSettings (new RingsSettings(AppContext.getInstance(), prefs.getString(ringsSettingsKey, null)));
		}
		if (changed == null || scrollSettingsKey.equals(changed)) {
			// scrolling is stored here rather than pushed to the listener.
			scrolling = new ConfigSettings(AppContext.getInstance(), prefs.getString(scrollSettingsKey, null)).isEnabled();
		}
		if (changed == null || weatherSettingsKey.equals(changed)) {
			setWeatherSettings (new ClockPrefs(AppContext.getInstance(), prefs.getString(weatherSettingsKey, null)));
		}
		if (changed == null || topLayerSettingsKey.equals(changed)) {
			setTopLayerSettings(new ConfigSettings(AppContext.getInstance(), prefs.getString(topLayerSettingsKey, null)));
		}
	}

	@Override
	public void previewStateChange(boolean arg0) {
	}

	@Override
	public void iconDropped(int x, int y) {
	}
	
	@Override
	public void resume() {
		super.resume();
		// Acquired only after super.resume, and only once the holder exists.
		if (resourceHolder != null) {
			resourceHolder.acquire();
		}
	}

}
