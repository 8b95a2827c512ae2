/*
 * A clock face with a glass overlay centred on the face. It uses a larger negative label offset,
 * enables the location bar under theme 2, and hides the glass under that theme.
 */
package com.vm.abstractionclock.clockfaces;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.vm.abstractionclock.AbstractionClockScene;

public final class GlassClockFace extends ClockFace {

	private Image glass;

	public GlassClockFace(TextureAtlas atlas, BitmapFont font, ShaderProgram shader, AbstractionClockScene scene,
			int variant) {
		super(atlas, font, shader, scene, variant);

		glass = AbstractionClockScene.createImage(atlas, "glass");
		// Half the width is used on both axes, so the glass centres on the face's origin when its
		// image is square.
		float trueOffset = glass.getWidth() * 0.5f;
		glass.setPosition(-trueOffset, -trueOffset);
		addActor(glass);
	}

	@Override
	protected final int baseOffset() {
		return -120;
	}

	@Override
	public final void setState(int theme, int faceStyle, TextureAtlas atlas, AbstractionClockScene scene) {
		super.setState(theme, faceStyle, atlas, scene);
		// Glass shows under every theme except theme 2.
		glass.setVisible(theme != 2);
	}

	@Override
	protected final boolean hasGlass() {
		return true;
	}

	@Override
	protected final boolean hasPin() {
		return false;
	}

	@Override
	protected final float getHourPivot() {
		return 9f;
	}

}
