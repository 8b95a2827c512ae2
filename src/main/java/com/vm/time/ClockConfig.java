/*
 * Supplies the time zone a Clock shows; DefaultClock copies it into its calendar in setConfig.
 */
package com.vm.time;

import java.util.TimeZone;

public interface ClockConfig {

	TimeZone getTimeZone();
}
