package com.vm.wallpaper.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public final class ShaderLabelWidget extends LabelWidget {
	/**
	 * A non-null shader makes the base build a ShaderLabel; null gives a plain Label.
	 */
	public ShaderLabelWidget(Color color, BitmapFont font, ShaderProgram shader) {
		super(color, font, shader);
	}
}
