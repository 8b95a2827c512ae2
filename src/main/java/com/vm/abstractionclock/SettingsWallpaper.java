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

	protected final String speedPrefKey;
	protected final String ringPrefKey;
	private final String ballPrefKey;
	private final String layoutPrefKey;
	private final String backgroundPrefKey;
	private final String statePrefKey;
	protected final String themePrefKey;
	private ResourceHolder resourceHolder;
	private Handler handler;
	private boolean scrolling = true;

	/**
	 * Seeds a default for every missing key, then registers for changes and loads all values once
	 * by passing a null key.
	 */
	public SettingsWallpaper(AbstractionClockWallpaper wallpaper, Handler handler) {
		this.wallpaper = wallpaper;
		this.handler = handler;
		this.speedPrefKey = wallpaper.getString(StringIds.speedPrefKey);
		this.ringPrefKey = wallpaper.getString(StringIds.ringPrefKey);
		this.ballPrefKey = wallpaper.getString(StringIds.ballPrefKey);
		this.layoutPrefKey = wallpaper.getString(StringIds.layoutPrefKey);
		this.backgroundPrefKey = wallpaper.getString(StringIds.backgroundPrefKey);
		this.statePrefKey = wallpaper.getString(StringIds.statePrefKey);
		this.themePrefKey = wallpaper.getString(StringIds.themePrefKey);

		SharedPreferences prefs = this.wallpaper.getSharedPreferences(this.wallpaper.getString(StringIds.prefsName), Context.MODE_PRIVATE);
		if (!prefs.contains(speedPrefKey)) {
			String json = adjustSpeed (new ClockChoice(AppContext.getInstance())).serialize();
			// commit writes synchronously, so each value exists before the initial load below.
			prefs.edit().putString(speedPrefKey, json).commit();
		}
		if (!prefs.contains(ringPrefKey)) {
			String json = new ClockSettings(AppContext.getInstance()).serialize();
			prefs.edit().putString(ringPrefKey, json).commit();
		}
		if (!prefs.contains(ballPrefKey)) {
			String json = new BallsSettings(AppContext.getInstance()).serialize();
			prefs.edit().putString(ballPrefKey, json).commit();
		}
		if (!prefs.contains(layoutPrefKey)) {
			String json = new RingsSettings(AppContext.getInstance()).serialize();
			prefs.edit().putString(layoutPrefKey, json).commit();
		}
		if (!prefs.contains(backgroundPrefKey)) {
			String json = ConfigSettings.getDefault(AppContext.getInstance());
			prefs.edit().putString(backgroundPrefKey, json).commit();
		}
		if (!prefs.contains(statePrefKey)) {
			String json = new ClockPrefs(AppContext.getInstance()).serialize();
			prefs.edit().putString(statePrefKey, json).commit();
		}
		if (!prefs.contains(themePrefKey)) {
			String json = ConfigSettings.getDefault(AppContext.getInstance());
			prefs.edit().putString(themePrefKey, json).commit();
		}
		prefs.registerOnSharedPreferenceChangeListener(this);

		onSharedPreferenceChanged(prefs, null);
	}
	
	@Override
	protected final BallsSettings getBallsSettings() {
		BallsSettings settings;
		// Non-full versions ignore stored ball settings and use defaults with amount 0.
		if (wallpaper.isFullVersion()) {
			settings = super.getBallsSettings();
		} else {
			settings = new BallsSettings(AppContext.getInstance());
			settings.setAmount(0);
		}
		return settings;
	}

	/**
	 * Applied to the default speed choice when seeding and returns it unchanged here.
	 */
	protected ClockChoice adjustSpeed(ClockChoice speed) {
		return speed;
	}
	
	@Override
	public void create() {
		super.create();
		// On unsupported devices, pending events are cleared after creation.
		if (!DeviceCapabilities.isSupported()) {
			updateSettings();
		}
	}
	
	@Override
	public void dispose () {
		// Releases what resume acquired. resourceHolder is null if createInput never ran.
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
		// Created once and reused if input is created again.
		if (resourceHolder == null) {
			resourceHolder = new ResourceHolder ();
		}
		return new InputController (resourceHolder, TimeSource.getInstance(), Scheduler.getInstance());
	}
	
	@Override
	protected final void scheduleRedraw() {
		// Runs the base redraw on the handler's thread.
		handler.post(new Runnable() {
			@Override
			public final void run() {
				SettingsWallpaper.super.scheduleRedraw();
			}
		});
	}
	
	public final void updateSettings() {
		// Events may be null before input exists.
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
		if (changed == null || speedPrefKey.equals(changed)) {
			// Each block reloads only its own key, and a missing key passes null to the
			// constructor.
			setClockChoice(new ClockChoice(AppContext.getInstance(), prefs.getString(speedPrefKey, null)));
		}
		if (changed == null || ringPrefKey.equals(changed)) {
			setClockSettings (new ClockSettings(AppContext.getInstance(), prefs.getString(ringPrefKey, null)));
		}
		if (changed == null || ballPrefKey.equals(changed)) {
			setBallsSettings (new BallsSettings(AppContext.getInstance(), prefs.getString(ballPrefKey, null)));
		}
		if (changed == null || layoutPrefKey.equals(changed)) {
			setRingsSettings (new RingsSettings(AppContext.getInstance(), prefs.getString(layoutPrefKey, null)));
		}
		if (changed == null || backgroundPrefKey.equals(changed)) {
			scrolling = new ConfigSettings(AppContext.getInstance(), prefs.getString(backgroundPrefKey, null)).isEnabled();
		}
		if (changed == null || statePrefKey.equals(changed)) {
			setWeatherSettings (new ClockPrefs(AppContext.getInstance(), prefs.getString(statePrefKey, null)));
		}
		if (changed == null || themePrefKey.equals(changed)) {
			setTopLayerSettings(new ConfigSettings(AppContext.getInstance(), prefs.getString(themePrefKey, null)));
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
		// A resume before createInput has nothing to acquire.
		if (resourceHolder != null) {
			resourceHolder.acquire();
		}
	}

}
