/*
 * A variant of the base scene that uses glass clock faces, a glass weather panel, other ball
 * images, a white tint and a translucent top layer that loads on demand. Its constructor runs
 * after the base stack is built and inserts extra ribbons and circlets relative to part3, part5,
 * the first face and that face's background. Two images are added on top of everything.
 */
package com.vm.abstractionclock;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.vm.abstractionclock.clockfaces.ClockFace;
import com.vm.abstractionclock.clockfaces.GlassClockFace;
import com.vm.abstractionclock.clockfaces.GlassWeatherPanel;
import com.vm.abstractionclock.clockfaces.WeatherPanel;

public final class AlternateScene extends AbstractionClockScene {

	private static final Color tint = Color.WHITE;
	
	private Texture topLayerTexture;
	private Image topLayer;
	private Image[] circlets;
	
	
	public AlternateScene(Viewport viewport) {
		super(viewport);
		// The first face serves as an anchor for ribbon and circlet placement.
		ClockFace ring1 = getRings()[0];
		getRoot().addActorAfter(part3, addImage(getAtlas(), "ribbon5", 0, 364f));
		getRoot().addActorBefore(part5, addImage(getAtlas(), "ribbon6", 760, 337));
		getRoot().addActorBefore(ring1, addImage(getAtlas(), "ribbon7", 1172, 1623f));
		getRoot().addActorBefore(part5, addImage(getAtlas(), "ribbon8", 1264, 784));
		
		// Only the first three circlets are kept. circlets[0] is the only one toggled later, by
		// setBackgroundIndex.
		circlets = new Image[6];
		circlets [0] = createCirclet (1, 525, 322, 0.919598f, 1);
		getRoot().addActorAfter(ring1, circlets[0]);
		circlets [1] = createCirclet (1, 419, 396, 0.8429648f, 0.5f);
		getRoot().addActorBefore(ring1.getBackground(), circlets[1]);
		circlets [2] = createCirclet (1, 553, 380, 1.0125629f, 1);
		getRoot().addActorBefore(ring1.getBackground(), circlets[2]);
		getRoot().addActorBefore(ring1, createCirclet (1, 583, 1138, 0.74623114f, 0.5f));
		getRoot().addActorAfter(part3, createCirclet (3, 1208, 1439, 0.89252335f, 0.7f));
		getRoot().addActorBefore(ring1, createCirclet (2, 1273, 785, 0.9808542f, 0.5f));
		
		// Added after the front ball layer, so they draw above every other constructor actor.
		addActor(addImage(getAtlas(), "part6", 0, 0));
		addActor(addImage(getAtlas(), "part7", 1604, 1600));
	}

	@Override
	protected final ClockFace newRingActor(int index) {
		return new GlassClockFace(getAtlas(), getFont(), getShader(), this, index);
	}

	@Override
	protected final void onDispose() {
		super.onDispose();
		// The top-layer texture exists only if setTopLayerVisible(true) ever ran.
		if (topLayerTexture != null) {
			topLayerTexture.dispose();
		}
	}
	
	@Override
	public final void setTopLayerVisible(boolean visible) {
		// Hiding the layer before it exists does nothing. The first visible request loads it.
		if (topLayer != null) {
			topLayer.setVisible(visible);
		} else if (visible) {
			topLayerTexture = new Texture (Gdx.files.internal("textures/top_layer0.5.png"));
			topLayer = new Image (topLayerTexture);
			topLayer.setTouchable(Touchable.disabled);
			// Drawn at 30% opacity, on top of the actors present when it was added.
			topLayer.setColor(1, 1, 1, 0.3f);
			addActor(topLayer);
		}
	}
	
	@Override
	protected final void setBackgroundIndex (int backgroundIndex) {
		super.setBackgroundIndex(backgroundIndex);
		// The first circlet only shows on the first background
		circlets[0].setVisible(backgroundIndex == 1);
	}
	
	@Override
	public final Color getTint() {
		return tint;
	}

	@Override
	protected final String getBallName() {
		return "ball_black";
	}

	@Override
	protected final String getMiddleBallName() {
		return "ball_middle";
	}

	@Override
	protected final String getBackBallName() {
		return "ball_back";
	}

	@Override
	protected final WeatherPanel createLightLayer() {
		return new GlassWeatherPanel (getAtlas(), getFont(), this, getShader());
	}

}
