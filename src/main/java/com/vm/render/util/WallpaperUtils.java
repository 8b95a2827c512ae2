package com.vm.render.util;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.vm.wallpaper.widget.ClockWidget;

public final class WallpaperUtils {

	/** Index -1 takes the region without an index. */
	public static Drawable createDrawable(TextureAtlas atlas, String name, int index) {
		return new TextureRegionDrawable(index == -1 ? atlas.findRegion(name) : atlas.findRegion(name, index));
	}

	/** The image takes the drawable's size. */
	public static void setDrawable(Image image, Drawable drawable) {
		image.setDrawable(drawable);
		image.setSize(drawable.getMinWidth(), drawable.getMinHeight());
	}

	/** Centres the actor on x, y. */
	public static void setPosition(Actor actor, float x, float y) {
		actor.setPosition(x, y, Align.center);
	}

	/** Time went on while the wallpaper was paused: the clocks in the group show it again. */
	public static void resetGroup(Group group) {
		for (Actor actor : group.getChildren()) {
			if (actor instanceof ClockWidget) {
				((ClockWidget) actor).refreshModel();
			}
		}
	}
}
