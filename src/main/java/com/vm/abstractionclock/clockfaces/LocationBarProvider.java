/*
 * Creates the location bar image that ClockFace shows behind the location label on glass faces
 * under theme 2.
 */
package com.vm.abstractionclock.clockfaces;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.vm.abstractionclock.AbstractionClockScene;
import com.vm.render.actors.ActorFactory;

/**
 * Supplies the bar image that the location label shows on glass faces under theme 2.
 */
final class LocationBarProvider implements ActorFactory {

	private final AbstractionClockScene clock;
	private final TextureAtlas atlas;

	final ClockFace clockFace;

	LocationBarProvider(ClockFace clockFace, AbstractionClockScene clock, TextureAtlas atlas) {
		this.clockFace = clockFace;
		this.clock = clock;
		this.atlas = atlas;
	}

	@Override
	public final Actor create() {
		Image result = AbstractionClockScene.createImage(atlas, "location_bar");
		// Centring the origin makes the 1.1 scale grow the bar equally around its middle instead
		// of from its bottom-left corner.
		result.setOrigin(result.getWidth() * 0.5f, result.getHeight() * 0.5f);
		result.setScale(1.1f);
		return result;
	}
}
