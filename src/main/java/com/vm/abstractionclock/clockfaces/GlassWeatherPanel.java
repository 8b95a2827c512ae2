/*
 * Adds glass frames over the three day areas of the weather panel, plus two circlet actors, and
 * keeps the frames visible only under theme 1. The frames are created inside the base layout's
 * extra hooks. Their visibility is reapplied after any theme change or forecast update.
 */
package com.vm.abstractionclock.clockfaces;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.vm.abstractionclock.AbstractionClockScene;
import com.vm.weather.model.Forecast;

public final class GlassWeatherPanel extends WeatherPanel {

	private Image[] glassFrames;

	public GlassWeatherPanel(TextureAtlas atlas, BitmapFont font, AbstractionClockScene scene,
			ShaderProgram shader) {
		super(atlas, font, scene, shader);
	}

	private Image createGlass(TextureAtlas atlas, AbstractionClockScene scene, float x, float y, float scale) {
		Image result = AbstractionClockScene.createImage(atlas, "glass");

		scene.positionActor(result, x, y);
		// Moves the image up by half the amount its height exceeds its width, after positioning it
		// at x and y.
		result.moveBy(0, (result.getHeight() - result.getWidth()) * 0.5f);
		result.setScale(scale);
		result.setTouchable(Touchable.disabled);
		result.setVisible(isThemeOne());
		addActor(result);
		return result;
	}
	
	private void updateGlassVisibility() {
		for (Image image : glassFrames) {
			image.setVisible(isThemeOne());
		}
	}
	
	private boolean isThemeOne() {
		return getTheme() == 1;
	}

	@Override
	public final void setTheme(int value) {
		super.setTheme(value);
		updateGlassVisibility();
	}


	@Override
	protected final void buildLayout(TextureAtlas atlas, BitmapFont font, AbstractionClockScene scene,
			ShaderProgram shader) {
		// Created here rather than by a field initializer: the base constructor runs buildLayout,
		// which calls the hooks that fill this array, before this class's initializers would run.
		glassFrames = new Image[3];
		super.buildLayout(atlas, font, scene, shader);
		updateGlassVisibility();
	}

	@Override
	protected final void addTodayExtras(TextureAtlas atlas, AbstractionClockScene scene) {
		super.addTodayExtras(atlas, scene);

		glassFrames[0] = createGlass(atlas, scene, 1617f, 1052f, 0.87945205f);
		addActor(scene.createCirclet(2, 1296f, 703f, 1f, 1f));
	}

	@Override
	public final void setForecast(Forecast forecast) {
		super.setForecast(forecast);
		// The base setForecast makes every child visible, glass included, so the theme 1 rule must
		// be reapplied.
		updateGlassVisibility();
	}

	@Override
	protected final void addTomorrowExtras(TextureAtlas atlas, AbstractionClockScene scene) {
		super.addTomorrowExtras(atlas, scene);
		glassFrames[1] = createGlass(atlas, scene, 1694f, 1461f, 0.5205479f);
	}

	@Override
	protected final void addDayAfterExtras(TextureAtlas atlas, AbstractionClockScene scene) {
		super.addDayAfterExtras(atlas, scene);

		glassFrames[2] = createGlass(atlas, scene, 1415f, 1604f, 0.47671232f);
		addActor(scene.createCirclet(3, 1508f, 1264f, 1f, 1f));
	}
}
