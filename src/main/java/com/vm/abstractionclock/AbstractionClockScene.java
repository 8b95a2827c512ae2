/*
 * Builds a layered wallpaper scene of static images, bobbing ring images, particle ball layers, up
 * to three clock faces and an optional weather panel, and keeps them in step with settings. The
 * constructor adds actors back to front. Later insertions use addActorBefore, addActorAfter or
 * addActorAt to slot into that stack next to kept anchor actors: mainBalls, part3, part5 and
 * rings[0]. applySettings must run once to add the back and middle ball layers and start bobbing.
 * updateRings loads the background on the render thread and creates faces two and three only after
 * enableRings. Subclasses swap faces, panel, tint and ball images through the protected factory
 * and name methods.
 */
package com.vm.abstractionclock;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.vm.abstractionclock.clockfaces.BallsGroup;
import com.vm.abstractionclock.clockfaces.BobbingImage;
import com.vm.abstractionclock.clockfaces.ClockFace;
import com.vm.abstractionclock.clockfaces.WeatherPanel;
import com.vm.abstractionclock.settings.BallsSettings;
import com.vm.abstractionclock.settings.ClockSettings;
import com.vm.abstractionclock.settings.RingsSettings;
import com.vm.weather.model.Forecast;
import com.vm.render.particles.BallEffect;
import com.vm.render.scene.SceneBase;
import com.vm.render.scene.prefs.ClockPrefs;

public class AbstractionClockScene extends SceneBase {

	/**
	 * One x,y pair per clock face. Entry i is where face i+1 is attached: entry 0 in the
	 * constructor, the others in updateRings.
	 */
	private static final float[][] positions = {
			{913f, 698f},
			{912f, 1388},
			{1620, 1060}
	};
	/**
	 * The base colour with red, green and blue scaled by 0.8 and alpha kept at 1. getTint returns
	 * it, and a subclass may return its own.
	 */
	private static final Color tint = new Color (0.50980395f, 0.5254902f, 0.62352943f, 1.0f).mul(0.8f, 0.8f, 0.8f, 1);
	Image background;

	private WeatherPanel lightLayer;
	private ClockFace[] rings = new ClockFace[3];

	/**
	 * Starts at 1. updateRings also reloads when background is null, so its first call always
	 * loads a texture, even for index 1.
	 */
	private int backgroundIndex = 1;
	/**
	 * Makes applySettings do its work only once; later changes go through updateBalls and
	 * applyRingSettings.
	 */
	private boolean initialized = false;
	/**
	 * Set only by enableRings. Until then, updateRings leaves missing faces uncreated and
	 * configures only rings[0].
	 */
	private boolean ringsEnabled = false;
	/**
	 * Only resume sets this to true. Until then, onInput drops every forecast.
	 */
	private boolean active = false;

	private TextureAtlas atlas;
	private BitmapFont font;

	private ShaderProgram shader;

	/**
	 * The atlas, font and shader created here belong to this scene and are released in onDispose.
	 * Actors are then built back to front.
	 */
	public AbstractionClockScene(Viewport viewport) {
		super(viewport);
		atlas = new TextureAtlas("textures/main0.5.atlas");
		font = new BitmapFont (Gdx.files.internal("fonts/hero_light.fnt"),
								Gdx.files.internal("fonts/hero_light.png"), false);
		// Linear filtering keeps the glyphs smooth when the font is drawn scaled.
		font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		shader = new ShaderProgram(
				Gdx.files.internal("shaders/smooth-1vs.glsl"),
				Gdx.files.internal("shaders/smooth-2fs.glsl"));

		// mainBalls is the first actor added here. applySettings later inserts the back ball layer
		// in front of it, and the background goes to index 0 behind everything.
		mainBalls = new BallsGroup (getBallName());
		addActor(mainBalls);
		addActor(addImage(atlas, "part1", 1846, 1403));
		addActor(addImage(atlas, "part2", 857, 0));
		addActor(createRing("ring01", 1474, 99, 20));
		addActor(createRing("ring02", 1415, 255, 10));
		addActor(createRing("ring03", 1568, 314, 6));
		addActor(addImage(atlas, "ribbon4", 1737, 447));
		
		// Kept as an anchor: applySettings puts a middle ball layer in front of it, and
		// AlternateScene inserts a ribbon after it.
		part3 = addImage(atlas, "part3", 2, 647);
		addActor(part3);
		
		addActor(createRing("ring04", 1, 806, 16));
		addActor(createRing("ring05", 10, 848, 12));
		addActor(createRing("ring06", 109, 1200, 20));
		addActor(addImage(atlas, "part4", 935, 636));
		addActor(createRing("ring07", 2033, 1136, 14));
		addActor(createRing("ring08", 2097, 1163, 8));
		addActor(createRing("ring09", 1288, 1091, 16));
		addActor(createRing("ring10", 1425, 924, 20));
		
		// The first face is always built. addLightLayer, startRingAnimation and AlternateScene all
		// rely on rings[0] being non-null.
		rings[0] = newRingActor(1);
		rings[0].attachBackground(this, null, atlas, positions[0][0], positions[0][1]);
		
		addActor(addImage(atlas, "ribbon1", 678, 1282));
		// Hidden until the weather panel is shown or the third face is visible.
		ribbon2 = addImage(atlas, "ribbon2", 1487, 1282);
		ribbon2.setVisible(false);
		addActor(ribbon2);
		addActor(addImage(atlas, "ribbon3", 2039, 1106));
		// Anchor for the second middle ball layer and for two AlternateScene ribbons.
		part5 = addImage (atlas, "part5", 2, 163);
		addActor(part5);
		
		// Added last, so it draws in front of everything here. Speed 0.5 and amount 0 hold only
		// until applySettings passes the real settings: alpha 0.7 and a first delay of 3500 to
		// 5000.
		frontBalls = createBalls ("balls_front.p", "ball_blurred", 0.5f, 0);
		addActor(frontBalls);
	}

	/**
	 * Every BobbingImage made here sits directly in the actor list, where applySettings and
	 * applyRingSettings find it by type.
	 */
	private Image createRing(String atlasName, float imgX, float imgY, float angleMax) {
		BobbingImage img = new BobbingImage(atlas, atlasName, angleMax);
		placeActor(img, imgX, imgY);
		return img;
	}

	private BallEffect createBalls (String particle, String imageName, float speed, float amount) {
		BallEffect balls = new BallEffect (particle, atlas, imageName);
		balls.getEffect().setPosition(-50, 0);
		// Halve the sizes, speeds and spawn areas of every emitter
		for (ParticleEmitter emitter : balls.getEffect().getEmitters ()) {
			emitter.getXScale ().setHigh (emitter.getXScale ().getHighMin () * 0.5f, emitter.getXScale ().getHighMax () * 0.5f);
			emitter.getXScale ().setLow (emitter.getXScale ().getLowMin () * 0.5f, emitter.getXScale ().getLowMax () * 0.5f);
			emitter.getVelocity ().setHigh (emitter.getVelocity ().getHighMin () * 0.5f, emitter.getVelocity ().getHighMax () * 0.5f);
			emitter.getVelocity ().setLow (emitter.getVelocity ().getLowMin () * 0.5f, emitter.getVelocity ().getLowMax () * 0.5f);
			emitter.getGravity ().setHigh (emitter.getGravity ().getHighMin () * 0.5f, emitter.getGravity ().getHighMax () * 0.5f);
			emitter.getGravity ().setLow (emitter.getGravity ().getLowMin () * 0.5f, emitter.getGravity ().getLowMax () * 0.5f);
			emitter.getWind ().setHigh (emitter.getWind ().getHighMin () * 0.5f, emitter.getWind ().getHighMax () * 0.5f);
			emitter.getWind ().setLow (emitter.getWind ().getLowMin () * 0.5f, emitter.getWind ().getLowMax () * 0.5f);
			emitter.getSpawnWidth ().setHigh (emitter.getSpawnWidth ().getHighMin () * 0.5f, emitter.getSpawnWidth ().getHighMax () * 0.5f);
			emitter.getSpawnWidth ().setLow (emitter.getSpawnWidth ().getLowMin () * 0.5f, emitter.getSpawnWidth ().getLowMax () * 0.5f);
			emitter.getSpawnHeight ().setHigh (emitter.getSpawnHeight ().getHighMin () * 0.5f, emitter.getSpawnHeight ().getHighMax () * 0.5f);
			emitter.getSpawnHeight ().setLow (emitter.getSpawnHeight ().getLowMin () * 0.5f, emitter.getSpawnHeight ().getLowMax () * 0.5f);
			// For the x and y offsets only the low range is halved.
			emitter.getXOffsetValue ().setLow (emitter.getXOffsetValue ().getLowMin () * 0.5f, emitter.getXOffsetValue ().getLowMax () * 0.5f);
			emitter.getYOffsetValue ().setLow (emitter.getYOffsetValue ().getLowMin () * 0.5f, emitter.getYOffsetValue ().getLowMax () * 0.5f);
		}
		// Runs after the scaling, so the delay it sets is not halved.
		placeBalls (balls, speed, amount);
		return balls;
	}
	
	private BallEffect createBalls (String particle, String imageName, BallsSettings settings) {
		return createBalls (particle, imageName, settings.getSpeed(), settings.getAmount());
	}
	
	// Speed drives the alpha, amount shortens the delay of the first emitter
	private static void placeBalls(BallEffect balls, float speed, float amount) {
		// For example, speed 0.5 gives alpha 0.7 and speed 1 gives 1.2.
		balls.alpha = 0.2f + 1 * speed;
		// Only the first emitter's delay changes, so the effect needs at least one emitter. Amount
		// 1 gives 500 to 2000 and amount 0 gives 3500 to 5000.
		balls.getEffect().getEmitters().get(0).getDelay().setLow(500 + 3000 * (1 - amount), 2000 + 3000 * (1 - amount));
	}

	private void addLightLayer() {
		lightLayer = createLightLayer();
		// Placed right after the first face, so it draws above that face and below the actors
		// added after it.
		getRoot().addActorAfter(rings[0], lightLayer);
	}

	private boolean isThirdRingVisible() {
		// rings[2] stays null until enableRings and a following updateRings.
		return rings[2] != null && rings[2].isVisible();
	}

	public final Image createCirclet (int imageIndex, float x, float y, float scale, float alpha) {
		Image img = addImage(atlas, "circlet" + imageIndex, x, y);
		// With the origin at the top-left corner, scaling keeps that corner in place. The image is
		// only returned; the caller decides where it goes in the actor order.
		img.setOrigin(0, img.getHeight());
		img.setScale(scale);
		img.getColor().a = alpha;
		img.setTouchable (Touchable.disabled);
		return img;
	}

	protected ClockFace newRingActor(int index) {
		// Index is one-based: the constructor passes 1 and updateRings passes i + 1.
		return new ClockFace (atlas, font, shader, this, index);
	}

	@Override
	protected void onDispose() {
		super.onDispose();
		// The background texture was created by setBackgroundIndex's runnable and belongs to this
		// scene, as do the atlas, font and shader.
		if (background != null) {
			((TextureRegionDrawable) background.getDrawable()).getRegion().getTexture().dispose();
		}
		atlas.dispose();
		font.dispose();
		shader.dispose();
	}

	public final void updateRings (final ClockSettings settings, final int backgroundIndex, boolean currentCity) {
		// For example, the first call with index 1 still loads, because background is null.
		if (this.backgroundIndex != backgroundIndex || background == null) {
			setBackgroundIndex(backgroundIndex);
		}
		for (int i = 0; i < 3; ++i) {
			ClockFace ring = rings [i];
			// Faces are created lazily, once each. They are attached relative to rings[0].
			if (ring == null && ringsEnabled) {
				ring = newRingActor(i + 1);
				rings [i] = ring;
				ring.attachBackground(this, rings[0], atlas, positions [i][0], positions [i][1]);
			}
			if (ring != null) {
				ring.applyConfig(settings.getClock (i));
				// Only the first face gets this label, and only when currentCity is true.
				if (currentCity && i == 0) {
					ring.setLabel("City");
				}
				// this.backgroundIndex has already been updated above whenever the index changed.
				ring.setState(this.backgroundIndex, settings.getFaceStyle(), atlas, this);
				// A visible third face forces ribbon2 on and hides the weather panel. A later
				// updateLightState can show the panel again.
				if (i == 2 && ring.isVisible()) {
					ribbon2.setVisible(true);
					if (lightLayer != null) {
						lightLayer.setVisible(false);
					}
				}
			}
		}
	}
	
	private BallsGroup mainBalls;
	protected Image part3;
	private Image ribbon2;

	protected Image part5;
	private BallEffect frontBalls;
	
	public final void updateBalls (BallsSettings settings) {
		mainBalls.updateBalls (settings, this, atlas);
		
		// Covers every BallEffect that is a direct child: always the front layer, plus the back
		// and middle layers once applySettings has added them.
		for (Actor actor : getActors()) {
			if (actor instanceof BallEffect) {
				placeBalls ((BallEffect) actor, settings.getSpeed(), settings.getAmount());
			}
		}
	}

	public final void applySettings(BallsSettings ballSettings, RingsSettings ringSettings) {
		if (!initialized) {
			initialized = true;

			float speed = ballSettings.getSpeed();
			mainBalls.startAnimation(speed);
			// The three new layers go in front of mainBalls, part3 and part5, so each one draws
			// behind its anchor.
			getRoot().addActorBefore(mainBalls, createBalls ("balls_back.p", getBackBallName(), ballSettings));
			getRoot().addActorBefore(part3, createBalls ("balls_middle.p", getMiddleBallName(), ballSettings));
			getRoot().addActorBefore(part5, createBalls ("balls_middle.p", "ball", ballSettings));
			// Replaces the placeholder speed and amount the front layer was built with.
			placeBalls(frontBalls, ballSettings.getSpeed(), ballSettings.getAmount());

			for (Actor actor : getActors()) {
				if (actor instanceof BobbingImage) {
					((BobbingImage) actor).startBobbing (ringSettings);
				}
			}
		}
	}
	
	public final void applyRingSettings (RingsSettings ringSettings) {
		for (Actor actor : getActors()) {
			if (actor instanceof BobbingImage) {
				((BobbingImage) actor).updateSpeed (ringSettings);
			}
		}
	}

	public final void updateLightState(ClockPrefs prefs) {
		// The panel is created at most once and then only shown or hidden, never removed.
		if (prefs.isWeatherEnabled() && lightLayer == null) {
			addLightLayer();
		}
		if (lightLayer != null) {
			lightLayer.setVisible(prefs.isWeatherEnabled());
			// ribbon2 stays up while either weather is on or the third face is visible.
			ribbon2.setVisible(prefs.isWeatherEnabled() || isThirdRingVisible());
			lightLayer.setUnit(prefs.getTemperatureUnit());
			lightLayer.setForecast(prefs.getForecast());
		}
	}

	@Override
	public final void onInput(Forecast event) {
		// Forecasts are skipped while the third face is visible. An existing panel gets the
		// forecast without any change to its visibility.
		if (active && !isThirdRingVisible()) {
			if (lightLayer == null) {
				addLightLayer();
				ribbon2.setVisible(true);
			}
			lightLayer.setForecast(event);
		}
	}

	/**
	 * No-op here; AlternateScene overrides it.
	 */
	public void setTopLayerVisible(boolean visible) {
	}

	protected final TextureAtlas getAtlas () {
		return atlas;
	}

	protected void setBackgroundIndex(final int backgroundIndex) {
		this.backgroundIndex = backgroundIndex;
		// The index and the panel theme change at once, but the texture load is deferred.
		if (lightLayer != null) {
			lightLayer.setTheme(backgroundIndex);
		}
		// Posted so the texture is created on the rendering thread, which owns the GL context.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public final void run() {
				// Reads backgroundIndex when the runnable runs, not when it was posted.
				final String filename = getBackgroundPath();
				final Texture texture = new Texture (Gdx.files.internal("textures/" + filename));
				if (background != null) {
					((TextureRegionDrawable) background.getDrawable()).getRegion().getTexture().dispose();
					background.setDrawable(new TextureRegionDrawable (new TextureRegion (texture)));
				} else {
					background = new Image (texture);
					// Index 0 puts the background behind every other actor.
					getRoot().addActorAt(0, background);
				}
			}
		});
	}

	protected final BitmapFont getFont() {
		return font;
	}

	protected final ShaderProgram getShader() {
		return shader;
	}

	public Color getTint() {
		return tint;
	}

	protected String getBallName() {
		return "ball";
	}

	protected String getMiddleBallName() {
		return "ball";
	}

	protected String getBackBallName() {
		return "ball";
	}

	protected final ClockFace[] getRings() {
		return rings;
	}

	protected WeatherPanel createLightLayer() {
		return new WeatherPanel(atlas, font, this, shader);
	}

	@Override
	public final void pause() {
		super.pause();
		// Faces two and three may still be null.
		for (ClockFace ring : rings) {
			if (ring != null) {
				ring.pause();
			}
		}
		if (lightLayer != null) {
			lightLayer.setDayIndex(0);
		}
	}
	
	public final void enableRings() {
		this.ringsEnabled = true;
	}

	public final void startRingAnimation() {
		// Only the first face is activated here.
		rings[0].activate();
	}

	protected final String getBackgroundPath() {
		// For example, index 2 gives "background20.5.jpg".
		return "background" + backgroundIndex + "0.5.jpg";
	}

	public final int getBackgroundIndex() {
		return backgroundIndex;
	}
	
	@Override
	public final void resume() {
		// Enables forecast handling in onInput.
		active = true;
	}
}
