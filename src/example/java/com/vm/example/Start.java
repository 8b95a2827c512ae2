/*
 * The prefs file is copied in from target/run before the wallpaper starts, so the saved values are
 * in place when it does. The harness then renders five frames and walks the stage's top-level
 * actors. It prints each visible clock face with its zone and hand time, the visible ball count,
 * the visible weather labels and the first actor's image. After that it builds the settings
 * activity, lists each top-level preference as enabled or locked, and copies the prefs file back
 * for the next start.
 */
package com.vm.example;

import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;

import java.io.File;
import java.nio.file.Files;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.vm.abstractionclock.StringIds;
import com.vm.abstractionclock.clockfaces.BallsGroup;
import com.vm.abstractionclock.clockfaces.ClockFace;
import com.vm.abstractionclock.clockfaces.WeatherPanel;
import com.vm.abstractionclock.settings.ClockSettings;
import com.vm.settings.AppContext;
import com.vm.test.WallpaperHarness;

/**
 * Starts a wallpaper in its host here (Robolectric, the GPU stood in for as the tests do), then its settings screen,
 * and prints what they show. The app's prefs file is kept in target/run between starts: edit it to change the next.
 */
public abstract class Start extends WallpaperHarness {

	/**
	 * Lives outside the app's data directory, so it outlasts each run; it is read before start and
	 * overwritten at the end of run().
	 */
	private static final File kept = new File("target/run/clock_wallpaper_prefs.xml");

	protected final void run(Class<? extends AndroidLiveWallpaperService> wallpaper,
			Class<? extends PreferenceActivity> settings) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// This is the path Android uses for a SharedPreferences file, <data
		// dir>/shared_prefs/<name>.xml, with the name taken from the prefsName string resource.
		File prefsFile = new File(app.getDataDir(), "shared_prefs/" + app.getString(StringIds.prefsName) + ".xml");
		if (kept.exists()) {
			// On a fresh data directory there is no shared_prefs folder yet, and Files.copy would
			// fail without it.
			prefsFile.getParentFile().mkdirs();
			Files.copy(kept.toPath(), prefsFile.toPath(), REPLACE_EXISTING);
		}
		start(wallpaper, 1180, 960);
		for (int i = 0; i < 5; i++) {
			frame();
		}
		// Null when no clock settings have been stored yet.
		String clocks = prefs(app).getString(app.getString(StringIds.clockSettingsKey), null);
		ClockSettings clockSettings = new ClockSettings(AppContext.getInstance(), clocks);
		// Counts only visible clock faces, so the n-th visible face is paired with clock settings
		// index n-1; a hidden face takes no index.
		int face = 0;
		for (Actor actor : stage().getActors()) {
			if (actor instanceof ClockFace && actor.isVisible()) {
				System.out.println("clock face " + (face + 1) + ": " + clockSettings.getClock(face).getTimeZone()
						+ ", hands at " + handsTime((ClockFace) actor));
				face++;
			} else if (actor instanceof BallsGroup) {
				// The balls group is reported even when it is hidden; only its visible children
				// are counted.
				int balls = 0;
				for (Actor ball : ((Group) actor).getChildren()) {
					balls += ball.isVisible() ? 1 : 0;
				}
				System.out.println("balls: " + balls);
			} else if (actor instanceof WeatherPanel && actor.isVisible()) {
				StringBuilder labels = new StringBuilder();
				for (Actor child : ((Group) actor).getChildren()) {
					if (child instanceof Label && child.isVisible()) {
						labels.append(" [").append(((Label) child).getText()).append(']');
					}
				}
				System.out.println("weather panel:" + labels);
			}
		}
		// Expects the stage's first actor to be an Image with a TextureRegionDrawable, since
		// shows() casts without checking.
		System.out.println("theme: " + shows(stage().getActors().first()));

		Activity screen = Robolectric.buildActivity(settings).setup().get();
		PreferenceScreen preferences = ((PreferenceActivity) screen).getPreferenceScreen();
		// The null check covers an activity with no preference screen; the loop then prints
		// nothing.
		for (int i = 0; preferences != null && i < preferences.getPreferenceCount(); i++) {
			Preference preference = preferences.getPreference(i);
			System.out.println("setting '" + preference.getTitle() + "' " + (preference.isEnabled() ? "enabled" : "locked"));
		}
		// Copies back whatever the wallpaper or the settings screen wrote during this run, so the
		// next start reads it.
		kept.getParentFile().mkdirs();
		Files.copy(prefsFile.toPath(), kept.toPath(), REPLACE_EXISTING);
	}

	/** The atlas region or texture file an image shows. */
	private static String shows(Actor actor) {
		TextureRegion region = ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion();
		// Atlas regions give their atlas name; any other region gives the path of its texture's
		// file, which requires a file-backed texture.
		return region instanceof AtlasRegion ? ((AtlasRegion) region).name
				: ((FileTextureData) region.getTexture().getTextureData()).getFileHandle().path();
	}

	/** The hour and minute hands' angles read back as a time. */
	private static String handsTime(ClockFace face) {
		float hours = 0, minutes = 0;
		for (Actor hand : face.getChildren()) {
			String name = hand instanceof Image ? shows(hand) : "";
			if (name.equals("hand_hours")) {
				// libGDX rotation runs counter-clockwise, so a clockwise hand has negative
				// degrees; at 30 degrees per hour, a rotation of -90 reads 3.
				hours = -hand.getRotation() / 30f;
			} else if (name.equals("hand_minutes")) {
				// At 6 degrees per minute, a rotation of -135 gives 22.5, which prints as 22.
				minutes = -hand.getRotation() / 6f;
			}
		}
		// The cast comes before %, so 14.5 hours prints 02 and 60 minutes prints 00; a hand that
		// was not found stays 0.
		return String.format("%02d:%02d (12-hour dial)", (int) hours % 12, (int) minutes % 60);
	}
}
