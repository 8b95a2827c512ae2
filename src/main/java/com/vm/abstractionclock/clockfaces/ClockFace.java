/*
 * Draws an analog clock face whose art, hands, scale and labels switch by theme. A location label
 * is attached to the face, and on variant 1 under theme 2 a date label is attached too. The
 * variant, 1 to 3, picks a scale from SCALES and a background image. attachBackground must run
 * before applyConfig, since applyConfig reads the background that attachBackground creates.
 * setState reloads art for a theme, setClock keeps the date text current, and activate sets a
 * highlight that setState reapplies to the date label.
 */
package com.vm.abstractionclock.clockfaces;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.vm.abstractionclock.AbstractionClockScene;
import com.vm.clocks.ClockItem;
import com.vm.time.Clock;
import com.vm.time.ClockModel;
import com.vm.render.WallpaperStage;
import com.vm.wallpaper.widget.ClockWidget;
import com.vm.wallpaper.widget.LabelWidget;
import com.vm.wallpaper.widget.ShaderLabelWidget;

public class ClockFace extends ClockWidget {

	/**
	 * Indexed by variant minus 1, so variant must be 1, 2 or 3.
	 */
	protected static final float[] SCALES = { 1f, 0.71573603f, 0.84f };

	private Image background;
	private int variant;
	private BitmapFont font;
	private ShaderProgram shader;

	private LabelWidget locationLabel;
	private ShaderLabelWidget dateLabel;

	private boolean highlighted = false;

	public ClockFace(TextureAtlas atlas, BitmapFont font, ShaderProgram shader, AbstractionClockScene scene,
			int variant) {
		super(atlas);
		this.variant = variant;
		this.font = font;
		this.shader = shader;

		setScale(SCALES[variant - 1]);

		locationLabel = new LabelWidget(scene.getTint(), font, shader);
		// baseOffset is called here during construction, so a subclass override already applies:
		// -70 gives -35, and the glass face's -120 gives -60.
		locationLabel.setOffsetY(baseOffset() * 0.5f);
		locationLabel.setFontScale(0.5f);
		locationLabel.attachTo(this);
	}

	@Override
	protected  final float getSecondsPivot(int themeIndex) {
		if (themeIndex == 1) {
			return super.getSecondsPivot(themeIndex);
		} else {
			return 25f;
		}
	}

	protected int baseOffset() {
		return -70;
	}

	public void setState(int theme, int faceStyle, TextureAtlas atlas, AbstractionClockScene scene) {
		// Theme 2 swaps to the alternate art set and ignores faceStyle. Every other theme uses the
		// face style's clockface. Example: variant 2 scales to 0.71573603 * 1.05 ≈ 0.7515.
		if (theme == 2) {
			reloadClockface(4, atlas);
			reloadHourHand(2, atlas);
			reloadMinuteHand(2, atlas);
			reloadSecondHand(2, atlas);
			setSecondsOnTop(false);
			setScale(SCALES[variant - 1] * 1.05f);

			if (hasGlass()) {
				locationLabel.show(new LocationBarProvider(this, scene, atlas));
			}
			if (variant == 1) {
				// Created once and reused; later theme 2 calls only reapply the highlight.
				if (dateLabel == null) {
					dateLabel = new ShaderLabelWidget(scene.getTint(), font, shader);
					dateLabel.setOffsetY(75f);
					dateLabel.setFontScale(0.3f);
					dateLabel.setProvider(new DateBarProvider(this, scene, atlas));
					dateLabel.attachTo(this);
				}
				dateLabel.setHighlighted(highlighted);
				refreshModel();
			}
		} else {
			reloadClockface(faceStyle, atlas);
			reloadHourHand(1, atlas);
			reloadMinuteHand(1, atlas);
			reloadSecondHand(1, atlas);
			setSecondsOnTop(true);
			setScale(SCALES[variant - 1]);

			// Outside theme 2 the location label is hidden on every face, glass or not.
			locationLabel.hide();
			// Null unless theme 2 was set up at least once on variant 1.
			if (dateLabel != null) {
				dateLabel.setHighlighted(false);
			}
		}
	}

	protected boolean hasGlass() {
		return false;
	}

	@Override
	protected final void setClock(Clock clock) {
		super.setClock(clock);
		// Date text is written only after theme 2 has created the date label on variant 1.
		if (dateLabel != null) {
			dateLabel.setText(clock.format("dd MMM"));
		}
	}

	@Override
	public final void applyConfig(ClockItem config) {
		background.setVisible(config.isVisible());
		setVisible(config.isVisible());
		setClockModel(new ClockModel(config.getTimeZone()));

		setSecondsOnTop(config.getSecondsOnTop());
	}

	public final void attachBackground(WallpaperStage scene, Actor clockParent, TextureAtlas atlas, float x, float y) {
		// Variants 1 and 2 use their own background. Variant 3 maps to 1, reusing
		// clock_background1 scaled by SCALES[2] = 0.84.
		int variantIndex = variant <= 2 ? variant : (variant - 2);
		background = WallpaperStage.createImage(atlas, "clock_background" + variantIndex);
		if (variant == 3) {
			background.setScale(SCALES[2]);
		}

		scene.positionActor(background, x, y);

		// With no parent the background is appended to the stage; otherwise it is inserted right
		// after clockParent in the root's children.
		if (clockParent == null) {
			scene.addActor(background);
		} else {
			scene.getRoot().addActorAfter(clockParent, background);
		}

		scene.placeActor(this, x, y);

		// Inserting the face right after its background keeps it drawn directly above it.
		scene.getRoot().addActorAfter(background, this);
	}

	public final void setLabel(String label) {
		locationLabel.setText(label);
	}

	public final void activate() {
		highlighted = true;
		if (dateLabel != null) {
			dateLabel.setHighlighted(highlighted);
		}
	}

	public final Image getBackground() {
		return background;
	}

}
