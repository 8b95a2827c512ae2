/*
 * Robolectric tests that start a wallpaper through WallpaperHarness, write settings into shared
 * preferences, drive frames and then inspect the stage's actors. Helpers find images by the atlas
 * region or texture path they show, gather clock faces and read the bobbing rings' move durations.
 * The cases cover the first face's zone, settings changed while running, what stays off unpaid and
 * what shows when purchased, the licence check in a full package, a billing answer posted before
 * destroy, and how the view pans with the offset. The After method resets the static purchase
 * state and device-support flag, so no case leaks them into the next.
 */
package com.vm.abstractionclock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.android.vending.billing.BillingService;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.vm.abstractionclock.clockfaces.BobbingImage;
import com.vm.abstractionclock.clockfaces.ClockFace;
import com.vm.abstractionclock.settings.ClockSettings;
import com.vm.abstractionclock.settings.RingsSettings;
import com.vm.android.task.DeviceCapabilities;
import com.vm.blackclock.BlackClockWallpaper;
import com.vm.config.ClockChoice;
import com.vm.config.ConfigSettings;
import com.vm.faces.ClockSettingsBase;
import com.vm.settings.AppContext;
import com.vm.test.WallpaperHarness;

public class AbstractionClockWallpaperTest extends WallpaperHarness {

	private final Context app = RuntimeEnvironment.getApplication();

	/** The same wallpaper in a ".full" package. */
	public static class FullWallpaper extends AbstractionClockWallpaper {
		@Override
		public String getPackageName() {
			// Only the package name differs, and
			// fullPackageStartsTheLicenceCheckWhoseRefusalRefreshes expects that alone to start
			// the licence check.
			return "com.vm.blacklock.full";
		}
	}

	@After
	public void unpay() {
		BillingService.setPurchased(null);
		// A refused licence check leaves this static flag false, so it is set back to true through
		// reflection for the next case.
		ReflectionHelpers.setStaticField(DeviceCapabilities.class, "supported", true);
	}

	private void store(int key, ClockSettingsBase value) {
		// commit writes synchronously, so a wallpaper started or framed next reads the settings.
		prefs(app).edit().putString(app.getString(key), value.serialize()).commit();
	}

	private static ClockSettings clocks(String zone) {
		ClockSettings clocks = new ClockSettings(AppContext.getInstance());
		// Only clock 0 gets a zone; the other clocks keep their defaults.
		clocks.getClock(0).setTimeZone(zone);
		return clocks;
	}

	/** The atlas region or texture file an image shows. */
	private static String shows(Actor actor) {
		// Actors that are not images show nothing, so find never matches them.
		if (!(actor instanceof Image)) {
			return "";
		}
		TextureRegion region = ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion();
		// Atlas regions are matched by name and loose textures by file path, e.g.
		// "textures/background20.5.jpg".
		return region instanceof AtlasRegion ? ((AtlasRegion) region).name
				: ((FileTextureData) region.getTexture().getTextureData()).getFileHandle().path();
	}

	private static Actor find(Group group, String shown) {
		for (Actor actor : group.getChildren()) {
			if (shown.equals(shows(actor))) {
				return actor;
			}
		}
		return null;
	}

	private static List<ClockFace> faces(boolean visibleOnly) throws Exception {
		List<ClockFace> faces = new ArrayList<ClockFace>();
		for (Actor actor : stage().getActors()) {
			// With visibleOnly false, hidden faces count too, which lets the cases tell faces that
			// exist from faces shown.
			if (actor instanceof ClockFace && (actor.isVisible() || !visibleOnly)) {
				faces.add((ClockFace) actor);
			}
		}
		return faces;
	}

	private static void assertTime(ClockFace face, String zone) {
		Calendar now = Calendar.getInstance(TimeZone.getTimeZone(zone));
		// Minutes since midnight in the zone, e.g. 15:30:00 gives 930.
		float minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) + now.get(Calendar.SECOND) / 60f;
		// Hands turn clockwise, hence the negative degrees; the hour hand turns half a degree a
		// minute over 12 hours, so 930 minutes gives -(210) / 2 = -105.
		assertEquals(-(minutes % 720) / 2, find(face, "hand_hours").getRotation(), 0.5f);
		// The minute hand turns 6 degrees a minute, so 930 minutes gives -(30) * 6 = -180.
		assertEquals(-(minutes % 60) * 6, find(face, "hand_minutes").getRotation(), 1f);
	}

	/** The duration of each bobbing ring's moves; none when the rings keep still. */
	private static List<Float> bobbing() throws Exception {
		List<Float> durations = new ArrayList<Float>();
		for (Actor actor : stage().getActors()) {
			if (actor instanceof BobbingImage && actor.getActions().size > 0) {
				// A bobbing ring's first action is expected to be a delay wrapping a repeat of a
				// sequence whose first step is a MoveBy; any other structure makes a cast throw
				// and fails the case.
				RepeatAction bob = (RepeatAction) ((DelayAction) actor.getActions().first()).getAction();
				durations.add(((MoveByAction) ((SequenceAction) bob.getAction()).getActions().first()).getDuration());
			}
		}
		return durations;
	}

	@Test
	public void firstFaceShowsTheTimeOfItsClocksZone() throws Exception {
		store(StringIds.clockSettingsKey, clocks("Asia/Kathmandu"));
		// 1180x960 is the design size, so the screen shows the whole design.
		start(AbstractionClockWallpaper.class, 1180, 960);
		assertTime(faces(true).get(0), "Asia/Kathmandu");
	}

	@Test
	public void prefsChangedWhileRunningReachTheScene() throws Exception {
		start(AbstractionClockWallpaper.class, 1180, 960);
		ClockChoice theme = new ClockChoice(AppContext.getInstance());
		theme.setChoice(3);
		store(StringIds.clockChoiceKey, theme);
		store(StringIds.clockSettingsKey, clocks("Pacific/Chatham"));
		// One frame after both commits is enough for the scene to take both settings.
		frame();
		assertEquals("textures/background30.5.jpg", shows(stage().getActors().first()));
		assertTime(faces(true).get(0), "Pacific/Chatham");
	}

	@Test
	public void unpaidKeepsFacesTwoAndThreeRingsAndTopLayerOff() throws Exception {
		start(BlackClockWallpaper.class, 1180, 960);
		// BlackClockWallpaper unpaid shows background20 and no top layer; find gives null when no
		// child shows that texture.
		assertEquals("textures/background20.5.jpg", shows(stage().getActors().first()));
		assertNull(find(stage().getRoot(), "textures/top_layer0.5.png"));
		start(AbstractionClockWallpaper.class, 1180, 960);
		// Unpaid, one face exists even counting hidden ones, and no ring carries actions.
		assertEquals(1, faces(false).size());
		assertEquals(0, bobbing().size());
	}

	@Test
	public void purchasedShowsFacesAsSetAndBobsRingsAtTheirSpeed() throws Exception {
		BillingService.setPurchased("1");
		ClockSettings clocks = clocks("Asia/Kathmandu");
		clocks.getClock(1).setStyle(0);
		clocks.getClock(2).setTimeZone("Pacific/Chatham");
		store(StringIds.clockSettingsKey, clocks);
		RingsSettings rings = new RingsSettings(AppContext.getInstance());
		rings.setSpeed(0);
		store(StringIds.ringsSettingsKey, rings);
		start(AbstractionClockWallpaper.class, 1180, 960);
		// The faces may not all exist at once, so frames are driven for up to 500 tries of 10 ms,
		// about 5 seconds, until three exist.
		for (int i = 0; i < 500 && faces(false).size() < 3; i++) {
			Thread.sleep(10);
			frame();
		}
		assertEquals(3, faces(false).size());
		assertEquals(2, faces(true).size());
		assertTime(faces(true).get(1), "Pacific/Chatham");
		assertEquals(10, bobbing().size());
		for (float duration : bobbing()) {
			// Speed 0 gives 2 to 3 seconds over 0.5.
			assertTrue(duration >= 4 && duration <= 6);
		}
	}

	@Test
	public void fullPackageStartsTheLicenceCheckWhoseRefusalRefreshes() throws Exception {
		start(AbstractionClockWallpaper.class, 1180, 960);
		// A normal package leaves the device-support flag on.
		assertTrue(DeviceCapabilities.isSupported());
		// The refusal's refresh() runs on the main looper, which frame() drives.
		start(FullWallpaper.class, 1180, 960);
		// The refusal has already cleared the flag by the time start returns.
		assertFalse(DeviceCapabilities.isSupported());
	}

	@Test
	public void billingAnswerPostedBeforeDestroyRunsAfterItWithoutReachingTheService() throws Exception {
		// setupService runs onCreate, which this case expects to start the inventory query.
		AbstractionClockWallpaper service = Robolectric.setupService(AbstractionClockWallpaper.class);
		// The inventory query answers from its own thread by posting to the main looper.
		for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			Thread.sleep(10);
		}
		// The answer must already be queued before destroy, or the case would prove nothing.
		assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
		service.onDestroy();
		// Runs the queued answer after onDestroy; the case passes as long as this does not throw.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The design x range the screen shows, from its left to its right edge. */
	private static float[] shown(int screenWidth) throws Exception {
		Viewport view = stage().getViewport();
		// Unprojecting the left and right pixel of the top row gives the design x at each screen
		// edge.
		return new float[] {view.unproject(new Vector2(0, 0)).x, view.unproject(new Vector2(screenWidth, 0)).x};
	}

	@Test
	public void portraitShowsTheDesignUndistortedPannedByTheOffsetAndLandscapeCentresIt() throws Exception {
		start(AbstractionClockWallpaper.class, 1080, 1920);
		AndroidWallpaperListener wallpaper = (AndroidWallpaperListener) listener();
		// 1080x1920 shows 540 of the 1180 design units, at the scale of 960 units over 1920 pixels.
		wallpaper.offsetChange(0, 0, 0.5f, 0, 0, 0);
		// At offset 0 the camera centre sits at half the shown width, 270, so x runs from 0 to
		// 540.
		assertArrayEquals(new float[] {0, 540}, shown(1080), 0.01f);
		wallpaper.offsetChange(1, 0, 0.5f, 0, 0, 0);
		// At offset 1 the centre moves to 270 + (1180 - 540) = 910, so x runs from 640 to 1180.
		assertArrayEquals(new float[] {640, 1180}, shown(1080), 0.01f);
		listener().resize(1920, 1080);
		wallpaper.offsetChange(0, 0, 0.5f, 0, 0, 0);
		// In landscape the whole 1180-unit design width spans the screen, so the offset has
		// nothing to pan.
		assertArrayEquals(new float[] {0, 1180}, shown(1920), 0.01f);
	}

	@Test
	public void scrollSwitchOffKeepsTheViewCentredAndTheTopLayerFollowsOnlyItsOwnSwitch() throws Exception {
		start(BlackClockWallpaper.class, 1080, 1920);
		((AbstractionClockListener) listener()).setPurchased(true, true);
		AndroidWallpaperListener wallpaper = (AndroidWallpaperListener) listener();
		ConfigSettings off = new ConfigSettings(AppContext.getInstance());
		off.setEnabled(false);
		store(StringIds.scrollSettingsKey, off);
		frame();
		wallpaper.offsetChange(1, 0, 0.5f, 0, 0, 0);
		// With scrolling off, offset 1 still shows the middle: the 540 shown units sit at 320 to
		// 860, centred on 590, half of 1180.
		assertArrayEquals(new float[] {320, 860}, shown(1080), 0.01f);
		Actor topLayer = find(stage().getRoot(), "textures/top_layer0.5.png");
		assertTrue(topLayer.isVisible());
		// The same off settings under the top-layer key hide the layer with no frame in between.
		store(StringIds.topLayerSettingsKey, off);
		assertFalse(topLayer.isVisible());
		// Default ConfigSettings turns scrolling back on, so offset 1 pans to the right edge
		// again.
		store(StringIds.scrollSettingsKey, new ConfigSettings(AppContext.getInstance()));
		wallpaper.offsetChange(1, 0, 0.5f, 0, 0, 0);
		assertArrayEquals(new float[] {640, 1180}, shown(1080), 0.01f);
	}
}
