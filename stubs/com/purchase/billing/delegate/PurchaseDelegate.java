// Stand-in for the outside sunrise/sunset delegate: hands on to the served SunriseSunsetCalculator.
package com.purchase.billing.delegate;

import java.util.Calendar;

import com.luckycatlabs.sunrisesunset.Zenith;
import com.luckycatlabs.sunrisesunset.calculator.SolarEventCalculator;
import com.purchase.billing.source.ClockSource;
import com.vm.time.Clock;
import com.vm.time.ClockConfig;
import com.vm.time.DefaultClock;

public class PurchaseDelegate {

    private final SolarEventCalculator calculator;
    private final ClockConfig config;

    public PurchaseDelegate(ClockSource location, ClockConfig config) {
        calculator = new SolarEventCalculator(location, config.getTimeZone());
        this.config = config;
    }

    /** Sunrise on the clock's date, or null when the sun does not rise. */
    public Clock queryPurchased(Zenith zenith, Clock clock) {
        return toClock(calculator.computeSunriseCalendar(zenith, toDate(clock)));
    }

    /** Sunset on the clock's date, or null when the sun does not set. */
    public Clock queryOwned(Zenith zenith, Clock clock) {
        return toClock(calculator.computeSunsetCalendar(zenith, toDate(clock)));
    }

    private Calendar toDate(Clock clock) {
        Calendar date = Calendar.getInstance(config.getTimeZone());
        date.set(Integer.parseInt(clock.format("yyyy")), Integer.parseInt(clock.format("M")) - 1,
                Integer.parseInt(clock.format("d")));
        return date;
    }

    private Clock toClock(Calendar time) {
        if (time == null) {
            return null;
        }
        Clock result = new DefaultClock(time.getTimeInMillis());
        result.setConfig(config);
        return result;
    }
}
