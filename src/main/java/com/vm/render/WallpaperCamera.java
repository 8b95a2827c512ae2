/*
 * Orthographic camera whose viewport is fixed at the 1180x960 design size, holding spare matrices
 * and vectors and a stored shake offset.
 */
package com.vm.render;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public final class WallpaperCamera extends OrthographicCamera {
	Matrix4 viewMatrix;
	Matrix4 projectionMatrix;
	Vector3 positionVector, targetVector;
	
	private float shakeX = 0;
	private float shakeY = 0;

	public WallpaperCamera() {
		super(1180f, 960f);
		viewMatrix = new Matrix4();
		projectionMatrix = new Matrix4();
		positionVector = new Vector3();
		targetVector = new Vector3();
	}
	
	public final void setShake(float x, float y) {
		shakeX = x;
		shakeY = y;
	}
}
