/*
 * Wallpaper engine variant that always renders with AlternateScene and replaces whatever clock
 * choice it receives with choice 2.
 */
package com.vm.blackclock;

import android.os.Handler;

import com.badlogic.gdx.utils.viewport.Viewport;
import com.vm.abstractionclock.AbstractionClockScene;
import com.vm.abstractionclock.AbstractionClockWallpaper;
import com.vm.abstractionclock.AlternateScene;
import com.vm.abstractionclock.SettingsWallpaper;
import com.vm.config.ClockChoice;

public final class BlackClockEngine extends SettingsWallpaper {

	
	public BlackClockEngine(AbstractionClockWallpaper service, Handler handler) {
		super(service, handler);
	}

	@Override
	protected final ClockChoice adjustClockChoice(ClockChoice input) {
		// Changes and returns the same object, so the caller's instance also ends up with choice
		// 2.
		input.setChoice(2);
		return input;
	}


	@Override
	protected final AbstractionClockScene createRenderer(Viewport viewport) {
		return new AlternateScene(viewport);
	}

}
