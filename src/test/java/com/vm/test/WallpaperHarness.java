package com.vm.test;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Method;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.vm.abstractionclock.StringIds;
import com.vm.render.BaseWallpaper;
import com.vm.render.WallpaperStage;
import com.vm.settings.AppContext;

/**
 * Base of tests that run a live wallpaper: {@code start(AbstractionClockWallpaper.class, 1180, 960)} creates the
 * service and its engine as Android and libGDX do, then creates, resizes, resumes and renders the scene on the GPU stand-in
 * ({@link GdxShadow}); {@code frame()} renders again, {@code listener()} and {@code stage()} give the running parts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.badlogic.gdx.backends.android", shadows = GdxShadow.class)
public abstract class WallpaperHarness {

	protected static <T extends AndroidLiveWallpaperService> T start(Class<T> type, int width, int height) {
		T service = Robolectric.setupService(type);
		// libGDX's engine calls this when its first surface is created.
		service.onCreateApplication();
		listener().create();
		listener().resize(width, height);
		listener().resume();
		frame();
		return service;
	}

	/** The latest forecast received stays in the app's store; each test starts without one. */
	@After
	public void forgetForecast() {
		AppContext.getInstance().setForecast(null);
	}

	protected static void frame() {
		shadowOf(Looper.getMainLooper()).idle();
		GdxShadow.app.executeRunnables();
		listener().render();
	}

	protected static ApplicationListener listener() {
		return GdxShadow.listener;
	}

	protected static WallpaperStage stage() throws Exception {
		Method getStage = BaseWallpaper.class.getDeclaredMethod("getStage");
		getStage.setAccessible(true);
		return (WallpaperStage) getStage.invoke(listener());
	}

	/** The wallpaper's prefs file, before or while it runs. */
	protected static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(context.getString(StringIds.prefsName), Context.MODE_PRIVATE);
	}
}
