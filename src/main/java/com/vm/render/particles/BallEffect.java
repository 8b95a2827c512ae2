/*
 * Wraps a particle effect loaded from an internal file as a scene2d actor. The constructor gives
 * every emitter one sprite cut from the named atlas region and starts the effect, act advances it
 * by the frame delta, and draw caps each emitter's top transparency before drawing. Dispose frees
 * the effect.
 */
package com.vm.render.particles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

/** A particle effect whose every emitter draws the given atlas region. */
public final class BallEffect extends Actor implements Disposable {

	/** The top transparency of particles drawn from now on. */
	public float alpha = 1;

	private final ParticleEffect effect = new ParticleEffect();

	public BallEffect(String particleFile, TextureAtlas atlas, String regionName) {
		effect.loadEmitters(Gdx.files.internal(particleFile));
		for (ParticleEmitter emitter : effect.getEmitters()) {
			emitter.setSprites(Array.with(new Sprite(atlas.findRegion(regionName))));
		}
		effect.start();
	}

	public ParticleEffect getEffect() {
		return effect;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		effect.update(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		for (ParticleEmitter emitter : effect.getEmitters()) {
			// Set on every draw, so alpha and the parent's alpha multiply: alpha 0.5 under a
			// parent alpha of 0.8 caps particles at 0.4.
			emitter.getTransparency().setHigh(alpha * parentAlpha);
		}
		effect.draw(batch);
	}

	@Override
	public void dispose() {
		effect.dispose();
	}
}
