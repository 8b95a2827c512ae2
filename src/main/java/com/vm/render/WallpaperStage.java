/*
 * Scene2d stage that places actors from design coordinates, with y measured down from the top and
 * scaled by 0.5 into stage units. Actors whose user object is a LayoutData with a Layout are
 * repositioned whenever setOrientation sees the orientation change. dispose releases Disposable
 * top-level actors, then runs the subclass hook onDispose, then disposes the stage itself.
 */
package com.vm.render;

import java.util.Iterator;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.vm.log.BillingLog;
import com.vm.render.scene.Anchor;
import com.vm.render.scene.Layout;
import com.vm.render.scene.LayoutData;
import com.vm.render.util.WallpaperUtils;

public class WallpaperStage extends Stage {

	/**
	 * The constructor sets this to 0.5, so design coordinates are halved before they become stage
	 * coordinates.
	 */
	private float scale = 1;

	/**
	 * Starts true, so a first setOrientation(true) runs no layout pass.
	 */
	private boolean portrait = true;

	public WallpaperStage(Viewport viewport) {
		super(viewport);
		scale = 0.5f;
	}

	/**
	 * Images are made untouchable so hit tests pass through them to whatever lies below.
	 */
	public static Image createImage(TextureAtlas atlas, String name) {
		Image image = new Image(WallpaperUtils.createDrawable(atlas, name, -1));
		image.setTouchable(Touchable.disabled);
		return image;
	}

	public final Image addImage(TextureAtlas atlas, String name, float x, float y) {
		Image image = createImage(atlas, name);
		placeActor(image, x, y);
		return image;
	}

	private void layoutActors() {
		Iterator<Actor> it = this.getActors().iterator();
		while (it.hasNext()) {
			Actor actor = it.next();
			if (actor.getUserObject() != null && actor.getUserObject() instanceof LayoutData) {
				LayoutData data = (LayoutData) actor.getUserObject();
				if (data.getLayout() != null) {
					Layout layout = data.getLayout();
					// For non-center anchors the origin offsets cancel inside placeActor, so the
					// layout point lands on the actor's origin: with an unscaled actor, scale 0.5
					// and originX 20, x becomes layoutX * 0.5 - 20.
					if (Anchor.Center.equals(layout.getAnchor())) {
						positionActor(actor, layout.getX(portrait), layout.getY(portrait));
					} else {
						placeActor(actor, layout.getX(portrait) - actor.getOriginX() / scale, layout.getY(portrait)
								- (actor.getHeight() - actor.getOriginY()) / scale);
					}
				}
			}
		}
	}

	protected void onDispose() {
		
	}
	
	public final Actor placeActor(Actor actor, float x, float y) {
		// The result puts the actor's visible top-left corner at (x * scale, stageHeight - y *
		// scale); the (1 - scale) terms undo the shift that scaling around the origin causes.
		// Example: stage height 960, y = 100 puts the top edge at 910.
		actor.setPosition(x * scale - actor.getOriginX() * (1 - actor.getScaleX()), getHeight() - y * scale
				- actor.getHeight() + (actor.getHeight() - actor.getOriginY()) * (1 - actor.getScaleY()));
		return actor;
	}
	
	public final Actor positionActor(Actor actor, float x, float y) {
		x *= scale;
		y *= scale;
		// An Image with no drawable is set directly at the point; all other actors go through
		// WallpaperUtils.setPosition.
		if (actor instanceof Image && ((Image)actor).getDrawable() == null) {
			((Image)actor).setPosition(x, getHeight() - y);
		} else {
			WallpaperUtils.setPosition(actor, x, getHeight() - y);
		}
		return actor;
	}

	@Override
	public void act(float delta) {
		// A delta of one second or more, as after a long pause, falls back to super.act(), which
		// caps the step at 1/30 s so actions don't jump over the whole gap.
		if (delta < 1)
			super.act(delta);
		else
			super.act();
	}

	public final void setOrientation(boolean portrait) {
		BillingLog.debug("GdxWallpaperStage", "set orientation, portrait: " + portrait);
		final boolean orientationChanged = this.portrait != portrait;
		this.portrait = portrait;

		// An unchanged orientation skips the layout pass, so repeated resizes with the same
		// orientation leave actors in place.
		if (!orientationChanged)
			return;

		layoutActors();
	}

	@Override
	public final void dispose() {
		// Only top-level actors are checked; Disposable actors nested inside groups are not
		// reached here.
		Iterator<Actor> it = this.getActors().iterator();
		while (it.hasNext()) {
			Actor actor = it.next();
			if (actor instanceof Disposable) {
				((Disposable)actor).dispose();
			}
		}
		onDispose();
		super.dispose();
	}

	public void resetRoot() {
		WallpaperUtils.resetGroup(getRoot());
	}
}
