/*
 * Computes sunrise and sunset for a clock's calendar date at a fixed location, using the library's
 * SolarEventCalculator in the configured time zone. The clock's year, month and day are read back
 * through format patterns into a Calendar. The library's answer is then wrapped in a DefaultClock
 * that carries the same config.
 */
package com.vm.billing;

import java.util.Calendar;

import com.luckycatlabs.sunrisesunset.calculator.SolarEventCalculator;
import com.luckycatlabs.sunrisesunset.dto.Location;
import com.vm.time.Clock;
import com.vm.time.ClockConfig;
import com.vm.time.DefaultClock;

public final class SunriseSunsetFacade {

    private SolarEventCalculator calculator;
    private final ClockConfig settings;

    public SunriseSunsetFacade(Location location, ClockConfig settings) {
        // The calculator's zone is fixed here, while toDate reads settings.getTimeZone() on every
        // call.
        calculator = new SolarEventCalculator(location, settings.getTimeZone());
        this.settings = settings;
    }


    /**
     * Both queries pass the shared ZenithHolder.zenith; each answers null when the sun does
     * not rise or set on the clock's date.
     */
    public final Clock getSunrise(Clock clock) {
        return toClock(calculator.computeSunriseCalendar(ZenithHolder.zenith, toDate(clock)));
    }

    public final Clock getSunset(Clock clock) {
        return toClock(calculator.computeSunsetCalendar(ZenithHolder.zenith, toDate(clock)));
    }

    private Calendar toDate(Clock clock) {
        Calendar date = Calendar.getInstance(settings.getTimeZone());
        // Calendar months are 0-based, hence M minus 1. The hour and minute are not set, so they
        // keep the current time of day from getInstance.
        date.set(Integer.parseInt(clock.format("yyyy")), Integer.parseInt(clock.format("M")) - 1,
                Integer.parseInt(clock.format("d")));
        return date;
    }

    private Clock toClock(Calendar time) {
        if (time == null) {
            return null;
        }
        Clock result = new DefaultClock(time.getTimeInMillis());
        // Gives the result the same config as this facade, so it formats in the configured zone.
        result.setConfig(settings);
        return result;
    }
}
