package com.vm.android.host;

import com.vm.abstractionclock.AbstractionClockWallpaper;
import com.vm.theme.ThemeProvider;

/** The wallpaper service as the renderer's host. */
public final class AndroidHost implements ThemeProvider {

	public AndroidHost(AbstractionClockWallpaper wallpaper) {
	}
}
