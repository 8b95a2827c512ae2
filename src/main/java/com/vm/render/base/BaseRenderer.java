package com.vm.render.base;

import java.util.List;

import com.badlogic.gdx.Gdx;
import com.vm.input.InputHandler;
import com.vm.render.BaseWallpaper;
import com.vm.render.scene.SceneBase;
import com.vm.theme.ThemeProvider;
import com.vm.weather.model.Forecast;

/**
 * Joins the wallpaper's lifecycle to its scene: the pending input events reach onInput before each
 * frame while weather is on, the offset reaches the camera, pause and resume reach the scene.
 */
public abstract class BaseRenderer extends BaseWallpaper {

	private boolean keepAlive;
	private boolean flag;
	private InputHandler input;

	protected abstract void applyWeatherSettings();

	protected abstract boolean isWeatherEnabled();

	protected abstract ThemeProvider createHost();

	protected abstract InputHandler createInput();

	protected final void setKeepAlive(boolean keepAlive) {
		this.keepAlive = keepAlive;
	}

	protected void applyPurchased() {
		applyWeatherSettings();
	}

	/** Stores the extra flag and tells whether it changed. */
	protected final boolean applyFlag(boolean value) {
		boolean changed = flag != value;
		flag = value;
		return changed;
	}

	/** Applies the purchase state again to a running scene. */
	protected final void restartRenderer() {
		if (getStage() != null) {
			applyPurchased();
			scheduleRedraw();
		}
	}

	protected final String describeState() {
		return "extra: " + flag + ", prefs: " + isWeatherEnabled() + ", keep alive: " + keepAlive;
	}

	protected final void enableAnimation() {
		Gdx.graphics.setContinuousRendering(true);
	}

	protected final void disableAnimation() {
		Gdx.graphics.setContinuousRendering(false);
	}

	protected void scheduleRedraw() {
		Gdx.graphics.requestRendering();
	}

	/** Null before create. */
	protected final List<Forecast> getEvents() {
		return input != null ? input.getEvents() : null;
	}

	protected final void setOffset(float offset) {
		updateCamera(offset);
	}

	@Override
	public void create() {
		super.create();
		createHost();
		input = createInput();
		applyPurchased();
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		setPortrait(width <= height);
	}

	@Override
	public void render() {
		SceneBase scene = (SceneBase) getStage();
		List<Forecast> events = input.getEvents();
		for (Forecast event : events) {
			// Forecasts reach the scene only while the weather prefs are on.
			if (isWeatherEnabled()) {
				scene.onInput(event);
			}
			// Removes just what was handed on: a forecast queued meanwhile waits for the next frame.
			events.remove(event);
		}
		super.render();
	}

	@Override
	public void pause() {
		super.pause();
		((SceneBase) getStage()).pause();
	}

	@Override
	public void resume() {
		super.resume();
		((SceneBase) getStage()).resume();
	}
}
