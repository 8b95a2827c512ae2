/*
 * Replaces AndroidLiveWallpaperService.initialize under Robolectric. It installs a Mockito GL20
 * into the static Gdx fields and wraps the given listener in a headless application whose main
 * loop does nothing. The listener and the application are kept in static fields, so test code can
 * drive create, render and queued runnables itself.
 */
package com.vm.test;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;

import org.mockito.stubbing.Answer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowService;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.backends.headless.HeadlessApplication;

/** The GPU stand-in: initialize runs the listener in libGDX's headless application on a mock GL20. */
@Implements(AndroidLiveWallpaperService.class)
public class GdxShadow extends ShadowService {
	/**
	 * Static so tests can reach the listener without a reference to the shadow. Each initialize
	 * call overwrites it.
	 */
	static ApplicationListener listener;
	static HeadlessApplication app;

	@Implementation
	protected void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
		GL20 gl = mock(GL20.class);
		// Non-zero handles make shader and program creation look successful.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		// Writes 1 into the result buffer only for compile-status and link-status queries, so
		// every shader compiles and every program links. Other queries leave the buffer untouched.
		Answer<Void> status = call -> {
			int name = call.getArgument(1);
			if (name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS) {
				call.<IntBuffer>getArgument(2).put(0, 1);
			}
			return null;
		};
		doAnswer(status).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		doAnswer(status).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
		// Both static fields point to the same mock.
		Gdx.gl = Gdx.gl20 = gl;
		GdxShadow.listener = listener;
		// The test thread plays the render thread (WallpaperHarness.frame), so no loop runs here.
		app = new HeadlessApplication(listener) {
			// Runnables posted to this application then wait until the test executes them.
			@Override
			protected void mainLoop() {
			}
		};
	}
}
