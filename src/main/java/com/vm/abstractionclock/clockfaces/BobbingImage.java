/*
 * Moves an image up and down forever with a scene2d action loop whose period shrinks as the rings
 * speed setting grows. startBobbing builds the loop once, and updateSpeed retimes its two moves in
 * place.
 */
package com.vm.abstractionclock.clockfaces;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.vm.abstractionclock.settings.RingsSettings;
import com.vm.render.util.WallpaperUtils;

public final class BobbingImage extends Image {

	private float amplitude;
	private SequenceAction bobAction;

	public BobbingImage(TextureAtlas atlas, String drawableName, float amplitude) {
		super(WallpaperUtils.createDrawable(atlas, drawableName, -1));
		this.amplitude = amplitude;
	}

	/**
	 * A random 2 to 3 seconds divided by 0.5 plus speed: speed 1 gives 1.33 to 2 seconds per move,
	 * and speed 0 gives 4 to 6.
	 */
	private static float randomDuration(float speed) {
		return MathUtils.random(2f, 3f) / (0.5f + 1f * speed);
	}

	public final void startBobbing(RingsSettings rings) {
		// Repeat calls do nothing once the loop exists.
		if (bobAction == null) {
			// With amplitude 20, offset is 10 and Y rises by 5, so the loop swings between the
			// original Y plus 5 and minus 5.
			float offset = amplitude * 0.5f;
			setY(getY() + offset * 0.5f);

			float duration = randomDuration(rings.getSpeed());
			bobAction = Actions.sequence(Actions.moveBy(0, -offset, duration, Interpolation.fade),
					Actions.moveBy(0, offset, duration, Interpolation.fade));
			// MathUtils.random(1) returns the int 0 or 1, so each image starts after a 0 or 1
			// second delay.
			addAction(Actions.delay(MathUtils.random(1), Actions.forever(bobAction)));
		}
	}

	public final void updateSpeed(RingsSettings settings) {
		if (bobAction != null) {
			float duration = randomDuration(settings.getSpeed());
			// Both moves get the same new duration, so the down and up moves stay equal and the
			// swing stays centred. The cast holds because the sequence holds only moveBy actions.
			for (Action action : bobAction.getActions()) {
				((MoveByAction) action).setDuration(duration);
			}
		}
	}

}
