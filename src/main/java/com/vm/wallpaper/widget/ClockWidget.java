/*
 * Scene2d group drawing an analog clock centred on the group origin: face, second, minute and hour
 * hands, and an optional pin. Each hand spins through a forever rotateBy action. refreshModel sets
 * absolute angles from a DefaultClock built on the current ClockConfig, which setClockModel and
 * applyConfig replace. Subclasses tune the hour and second hand pivots and whether the pin is
 * drawn. The reload methods swap a part's drawable by index and then reapply its centring or
 * pivot.
 */
package com.vm.wallpaper.widget;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.vm.clocks.AppClocks;
import com.vm.clocks.ClockItem;
import com.vm.render.WallpaperStage;
import com.vm.render.util.WallpaperUtils;
import com.vm.time.Clock;
import com.vm.time.ClockConfig;
import com.vm.time.ClockModel;
import com.vm.time.ClockTimer;
import com.vm.time.DefaultClock;

public class ClockWidget extends Group {

	private Image minuteHand, hourHand, secondHand;
	private Image clockface;
	private ClockConfig clockModel;

	private static Image createHand(TextureAtlas atlas, String name, float pivotY) {
		Image image = WallpaperStage.createImage(atlas, name);
		setHandPivot(image, pivotY);
		return image;
	}

	/**
	 * Puts the actor's middle on the group origin, e.g. a 200x200 face goes to (-100, -100).
	 */
	private static void centerActor(Actor actor) {
		actor.setPosition(-actor.getWidth() * 0.5f, -actor.getHeight() * 0.5f);
	}

	/**
	 * The origin sits at the horizontal centre and height pivotY, and the shift puts that point on
	 * the group origin, so rotation turns the hand about the clock centre.
	 */
	private static void setHandPivot(Image image, float pivotY) {
		image.setOrigin(image.getWidth() * 0.5f, pivotY);
		image.setPosition(-image.getWidth() * 0.5f, -pivotY);
	}

	public ClockWidget(TextureAtlas atlas) {
		clockface = WallpaperStage.createImage(atlas, "clockface");
		centerActor(clockface);
		addActor(clockface);

		minuteHand = createHand(atlas, "hand_minutes", 0);
		// -360 degrees over 3600 seconds is one clockwise turn per hour, since negative rotation
		// is clockwise in scene2d.
		minuteHand.addAction(Actions.forever(Actions.rotateBy(-360, 3600)));
		addActor(minuteHand);

		hourHand = createHand(atlas, "hand_hours", getHourPivot());
		// 12 * 60 * 60 = 43200 seconds, one turn every 12 hours.
		hourHand.addAction(Actions.forever(Actions.rotateBy(-360, 12 * 60 * 60)));
		addActor(hourHand);

		// -1 is the same index createImage uses for the initial drawable.
		secondHand = createHand(atlas, "hand_seconds", getSecondsPivot(-1));
		secondHand.addAction(Actions.forever(Actions.rotateBy(-360, 1 * 60)));
		// Inserted right after the face, so the draw order is face, second hand, minute hand, hour
		// hand, pin.
		addActorAfter(clockface, secondHand);
		
		if (hasPin()) {
			Image pin = WallpaperStage.createImage(atlas, "pin");
			pin.setPosition(-pin.getWidth() * 0.5f, -pin.getHeight() * 0.5f);
			addActor(pin);
		}
		
		clockModel = new ClockModel(AppClocks.get().getTimeZone());
	}

	protected float getSecondsPivot(int idx) {
		return 0;
	}

	public final void reloadClockface(int idx, TextureAtlas atlas) {
		// The face is centred again from its size after the swap.
		WallpaperUtils.setDrawable(clockface, WallpaperUtils.createDrawable(atlas, "clockface", idx));
		centerActor(clockface);
	}

	public final void reloadHourHand(int idx, TextureAtlas atlas) {
		WallpaperUtils.setDrawable(hourHand, WallpaperUtils.createDrawable(atlas, "hand_hours", idx));
		setHandPivot(hourHand, getHourPivot());
	}

	public final void reloadMinuteHand(int idx, TextureAtlas atlas) {
		WallpaperUtils.setDrawable(minuteHand, WallpaperUtils.createDrawable(atlas, "hand_minutes", idx));
		setHandPivot(minuteHand, 0);
	}

	public final void reloadSecondHand(int idx, TextureAtlas atlas) {
		WallpaperUtils.setDrawable(secondHand, WallpaperUtils.createDrawable(atlas, "hand_seconds", idx));
		setHandPivot(secondHand, getSecondsPivot(idx));
	}

	public void applyConfig(ClockItem entry) {
		setVisible(entry.isVisible());
		setClockModel(new ClockModel(entry.getTimeZone()));
	}
	
	protected void setClock(Clock clock) {
		// clock time is measured in minutes
		final float time = clock.getTime();

		// Example: time 195 (3:15) gives hour 195 % 720 * -0.5 = -97.5 degrees, minute 15 * -6 =
		// -90 degrees, second 0.
		hourHand.setRotation((time % 720) * -360.0f / 720.0f);
		minuteHand.setRotation((time % 60) * -360.0f / 60.0f);
		if (secondHand != null) {
			secondHand.setRotation((time % 1) * -360.0f);
		}
	}

	public final void setClockModel(ClockConfig model) {
		clockModel = model;
		refreshModel();
	}

	@SuppressWarnings("unused")
	protected final void setSecondsOnTop(boolean onTop) {
		// On top puts it right after the hour hand, above all hands but below the pin; otherwise
		// it goes back under the other hands.
		removeActor(secondHand);
		if (onTop) {
			addActorAfter(hourHand, secondHand);
		} else {
			addActorAfter(clockface, secondHand);
		}
	}

	/** The hands are set again when the wallpaper resumes (WallpaperUtils.resetGroup). */
	public final void pause() {
	}

	protected boolean hasPin() {
		return true;
	}
	
	protected float getHourPivot() {
		return 0;
	}

	public final void refreshModel() {
		// A fresh DefaultClock is built from the current model on each call, after
		// ClockTimer.sync, and its time sets the hands' absolute angles.
		ClockTimer.sync();
		final Clock clock = new DefaultClock();
		clock.setConfig(clockModel);
		setClock(clock);
	}

	protected final Image getClockface() {
		return clockface;
	}
}
