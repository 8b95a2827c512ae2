/*
 * Wallpaper service for this edition: each renderer it creates is a BlackClockEngine bound to this
 * service and the given handler, and purchases are turned off.
 */
package com.vm.blackclock;

import android.os.Handler;

import com.vm.abstractionclock.AbstractionClockWallpaper;
import com.vm.abstractionclock.SettingsWallpaper;

public class BlackClockWallpaper extends AbstractionClockWallpaper
{
    @Override
    protected final SettingsWallpaper createRenderer(Handler handler)
    {
        return new BlackClockEngine(this, handler);
    }

    @Override
    protected final boolean usesPurchases()
    {
        return false;
    }
}
