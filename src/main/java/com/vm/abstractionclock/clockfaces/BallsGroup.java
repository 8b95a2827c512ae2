/*
 * Keeps a set of ball sprites and moves each one around a closed looping path. updateBalls sizes
 * the set from the settings: it creates or reuses children up to the target count, hides any
 * extras and starts or retimes their motion. startAnimation starts motion for every child, but
 * only once. The shared started flag decides the mode: after startAnimation, updateBalls animates
 * every wanted ball at the configured speed; before it, updateBalls animates at most two balls
 * lying right of x=500 at a fixed speed of 0.5.
 */
package com.vm.abstractionclock.clockfaces;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;
import com.vm.abstractionclock.settings.BallsSettings;
import com.vm.render.WallpaperStage;

public final class BallsGroup extends Group {
	/**
	 * Set once by startAnimation and never cleared, so it switches updateBalls for good from
	 * preview mode to full mode.
	 */
	private boolean started = false;

	private String regionName;
	
	public BallsGroup(String regionName) {
		this.regionName = regionName; 
	}
	
	/**
	 * A ball that already has actions is only retimed, and its old dx and dy stay. This relies on
	 * its first action being the forever-sequence of parallel moves built in the else branch,
	 * because the casts assume that structure.
	 */
	private static void animateBall(Actor ball, float speed) {
		float direction;
		if (MathUtils.randomBoolean(0.5f))
			direction = -1;
		else
			direction = 1;
		
		// The horizontal distance is 20 to 60 units, in a random sign.
		float dx = MathUtils.random(20, 60) * direction;
		
		// vertical direction is flipped relative to the horizontal one half of the time
		float dy = (MathUtils.randomBoolean(0.5f) ? -direction : direction) * MathUtils.random(30, 80);
		
		// Speed 0 divides by 0.2, giving 5 to 10 s per leg; speed 1 divides by 1, giving 1 to 2 s;
		// speed 0.5 divides by 0.6, giving about 1.67 to 3.33 s.
		float delay = MathUtils.random(1.0f, 2.0f) / (0.2f + 0.8f * speed);
		 
		Array<Action> actions = ball.getActions();
		if (actions.size > 0) {
			SequenceAction seq = (SequenceAction) ((RepeatAction) actions.first()).getAction();
			for (Action action : seq.getActions()) { 
				for (Action action2 : ((ParallelAction) action).getActions()) {
					((MoveByAction) action2).setDuration(delay);
				}
			}
		}
		else {
			Interpolation in = Interpolation.sineIn;
			Interpolation out = Interpolation.sineOut;
			
			// The x offsets (+dx, -dx, -dx, +dx) and the y offsets (-dy, -dy, +dy, +dy) each add
			// up to zero, so every cycle ends where it began and the ball never drifts. Pairing
			// sineIn on one axis with sineOut on the other bends each leg into a curve.
			ball.addAction(forever(sequence(
					parallel(Actions.moveBy(dx, 0, delay, out), Actions.moveBy(0, -dy, delay, in)),
					parallel(Actions.moveBy(-dx, 0, delay, in), Actions.moveBy(0, -dy, delay, out)),
					parallel(Actions.moveBy(-dx, 0, delay, out), Actions.moveBy(0, +dy, delay, in)),
					parallel(Actions.moveBy(dx, 0, delay, in), Actions.moveBy(0, +dy, delay, out)))));
		}
	}
	
	/**
	 * The early return stops a second call from walking the children again.
	 */
	public void startAnimation(float speed) {
		if (started)
			return;
			
		started = true;
		
		for (Actor ball : getChildren()) 
			animateBall(ball, speed);
	} 
	
	public void updateBalls(BallsSettings settings, WallpaperStage stage, TextureAtlas atlas) {
		// amount 0 gives 4 balls, 0.5 gives 8 and 1 gives 12, matching the dialog's three steps.
		int targetBallCount = (int) (4 + 8 * settings.getAmount());
		int count = getChildren().size;

		int visibles = 0;
		for (int i = 0; i < targetBallCount; i++) {
			Actor ball;
			// A new ball is created only when index i is beyond the existing children. It gets a
			// random position (x 400 to 1600, y 200 to 600) and a random scale of 0.7 to 1.3.
			if (count < i + 1) {
				ball = stage.addImage(atlas, regionName, 
						MathUtils.random(400, 1600), MathUtils.random(200, 600));
				ball.setScale(MathUtils.random(0.7f, 1.3f));
				addActor(ball);
			}
			else
				ball = getChildren().get(i);
			
			ball.setVisible(true);

			if (started)
				animateBall(ball, settings.getSpeed());
			else if (visibles < 2 && ball.getX() > 500) {  
				animateBall(ball, 0.5f);
				visibles++;
			}
		}
		
		// Surplus balls are hidden, not removed, so a later higher count reuses them with their
		// paths and actions intact.
		for (int i = targetBallCount; i < getChildren().size; i++) {  
			Actor ball = getChildren().get(i);
			ball.setVisible(false);
		}		
	}
}
