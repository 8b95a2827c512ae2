package com.vm.render.scene;

import com.badlogic.gdx.graphics.Camera;

/**
 * Narrows the camera to the visible width and pans it across the design width by the wallpaper
 * offset: 0 shows the left edge, 1 the right edge.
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
		camera.viewportWidth = width;
		camera.update();
	}

	public void update(float offset) {
		camera.position.x = width * 0.5f + (designWidth - width) * offset;
		camera.update();
	}
}
