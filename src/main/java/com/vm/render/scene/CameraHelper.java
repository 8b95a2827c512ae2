package com.vm.render.scene;

import com.badlogic.gdx.graphics.Camera;

/**
 * Keeps the camera at the design width, which the viewport shows undistorted, and pans the visible
 * width across it by the wallpaper offset: 0 shows the left edge, 1 the right edge.
 */
public final class CameraHelper {

	private final Camera camera;
	private final float designWidth;
	private float width;

	public CameraHelper(Camera camera) {
		this.camera = camera;
		designWidth = camera.viewportWidth;
		width = designWidth;
	}

	public void setViewportSize(float width) {
		this.width = width;
	}

	public void apply() {
		camera.viewportWidth = designWidth;
		camera.update();
	}

	public void update(float offset) {
		camera.position.x = width * 0.5f + (designWidth - width) * offset;
		camera.update();
	}
}
