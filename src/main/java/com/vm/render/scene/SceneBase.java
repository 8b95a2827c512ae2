/*
 * Base of the wallpaper's stages: BaseRenderer hands it forecasts through onInput, and pause and
 * resume do nothing unless overridden.
 */
package com.vm.render.scene;

import com.badlogic.gdx.utils.viewport.Viewport;
import com.vm.render.WallpaperStage;
import com.vm.weather.model.Forecast;

public abstract class SceneBase extends WallpaperStage {

	public SceneBase(Viewport viewport) {
		super(viewport);
	}

	public abstract void onInput(Forecast event);

	public void pause() {
	}

	public void resume() {
	}
}
