/*
 * A process-wide singleton that reports the device's default time-zone id, which ClockItem and
 * Location use as their fallback zone.
 */
package com.vm.clocks;

import java.util.TimeZone;

public final class AppClocks {

    private static final AppClocks instance = new AppClocks();

    public static AppClocks get() {
        return instance;
    }

    /** The device's time-zone id. */
    public String getTimeZone() {
        return TimeZone.getDefault().getID();
    }
}
