/*
 * Builds the image shown behind the date label; ClockFace hands it to the date label as its
 * provider.
 */
package com.vm.abstractionclock.clockfaces;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.vm.abstractionclock.AbstractionClockScene;
import com.vm.render.actors.ActorFactory;

/**
 * Supplies the "date_bar" image behind the date label on variant 1 under theme 2.
 */
final class DateBarProvider implements ActorFactory {

	private final AbstractionClockScene clock;
	private final TextureAtlas atlas;
	
	final ClockFace clockFace;

	DateBarProvider(ClockFace clockFace, AbstractionClockScene clock, TextureAtlas atlas) {
		this.clockFace = clockFace;
		this.clock = clock;
		this.atlas = atlas;
	}

	/**
	 * Each call creates a new date_bar image from the atlas held here.
	 */
	@Override
	public final Actor create() {
		return AbstractionClockScene.createImage(atlas, "date_bar");
	}
}
