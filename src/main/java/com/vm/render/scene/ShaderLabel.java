/*
 * Draws a label through a given shader, setting its smoothing uniform from the font scale on each
 * draw.
 */
package com.vm.render.scene;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/** A label drawn with the distance-field shader. */
public final class ShaderLabel extends Label {

	private final ShaderProgram shader;

	public ShaderLabel(CharSequence text, LabelStyle style, ShaderProgram shader) {
		super(text, style);
		this.shader = shader;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.setShader(shader);
		// Smoothing shrinks as the font grows: scale 1 gives 0.25 / 1.2, about 0.208, and scale 2
		// about 0.104.
		shader.setUniformf("smoothing", 0.25f / (getFontScaleX() * 1.2f));
		super.draw(batch, parentAlpha);
		// Puts the batch back on its default shader so actors drawn after the label are not drawn
		// with this one.
		batch.setShader(null);
	}
}
