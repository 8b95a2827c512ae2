/*
 * Base libGDX listener for the wallpaper, working on a 1180x960 design area. create builds a
 * FillViewport with a WallpaperCamera, wraps its camera in a CameraHelper, asks the subclass for
 * the stage and routes input to it. resize picks the orientation from the window aspect, sets the
 * visible world width, updates the viewport and then applies the camera helper. render advances
 * and draws the stage each frame. The camera helper and stage are set only in create, so resize,
 * render, dispose and resume depend on create having run first.
 */
package com.vm.render;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.vm.log.BillingLog;
import com.vm.render.scene.CameraHelper;

public abstract class BaseWallpaper implements ApplicationListener {

	private WallpaperStage stage;
	private CameraHelper cameraHelper;
	private boolean portrait = false;
	private float designWidth, designHeight;
	private float designAspect;
	
	/**
	 * Moves the camera by the offset only while the portrait flag is set; otherwise the call does
	 * nothing.
	 */
	public final void updateCamera(float offset) {
		if (portrait) {
			cameraHelper.update(offset);
		}
	}
	
	protected final void setPortrait(boolean portrait) {
		this.portrait = portrait;
		// Leaving portrait resets the helper to 0.5; the null check covers calls made before
		// create builds the helper.
		if (!portrait && cameraHelper != null) {
			cameraHelper.update(0.5f);
		}
	}
	
	protected abstract WallpaperStage createStage(Viewport viewport);
	
	public BaseWallpaper() {
		designWidth = 1180f;
		designHeight = 960f;
		// 1180 / 960 gives about 1.229, the threshold resize compares the window aspect against.
		designAspect = designWidth / designHeight;
	}
	
	@Override
	public void create() {
		Viewport viewport = new FillViewport(designWidth, designHeight, new WallpaperCamera());
		cameraHelper = new CameraHelper(viewport.getCamera());
		stage = createStage(viewport);
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void dispose() {
		BillingLog.debug("GdxWallpaper", "dispose");
		stage.dispose();
	}

	protected final WallpaperStage getStage() {
		return stage;
	}

	@Override
	public void pause() {
		BillingLog.debug("GdxWallpaper", "pause");
	}

	@Override
	public void render() {
		stage.act(Gdx.graphics.getDeltaTime());

		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		BillingLog.debug("GdxWallpaper", "resize: " + width + ", " + height);

		// A square window (ratio exactly 1) counts as portrait.
		final boolean isPortrait = width / (float)height <= 1;

		stage.setOrientation(isPortrait);

		final float aspectRatio = width / (float)height;
		
		// Example: a 1080x1920 window has aspect 0.5625, below the design aspect, so the visible
		// width becomes 1080 * 960 / 1920 = 540 world units and the full design height stays in
		// view.
		if (aspectRatio < designAspect) {
			// align to bottom
			cameraHelper.setViewportSize(width * designHeight / height);

		} else {
			// scale to fit
			cameraHelper.setViewportSize(designWidth);
		}
		// Viewport.update resets the camera's viewport to the world size, so the helper is applied
		// only after it.
		stage.getViewport().update(width, height);
		cameraHelper.apply();
	}

	@Override
	public void resume() {
		BillingLog.debug("GdxWallpaper", "resume");
		stage.resetRoot();
	}

}
