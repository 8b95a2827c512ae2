// Stand-in for the outside GeoPoint: a latitude/longitude for the served SunriseSunsetCalculator.
package com.solar.calc.geo;

import com.purchase.billing.source.ClockSource;

public class GeoPoint extends ClockSource {

    public GeoPoint(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
