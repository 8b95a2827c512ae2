// Stand-in for the outside ClockSource: the place whose sunrise/sunset the served
// SunriseSunsetCalculator computes.
package com.purchase.billing.source;

import com.luckycatlabs.sunrisesunset.dto.Location;

public class ClockSource extends Location {

    public ClockSource(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
