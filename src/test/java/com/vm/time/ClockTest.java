/*
 * Checks that a clock fixed at one instant and set to a zone reports that zone's local time, hour,
 * weekday and dates, moves to the next day on advance, and that the registry finds known zone ids
 * but not unknown or blank ones.
 */
package com.vm.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.time.Instant;
import java.util.Calendar;

import org.junit.Test;

public class ClockTest {

	@Test
	public void clockShowsTimeInItsZone() {
		// 16:30:15 UTC is 01:30:15 the next day in Tokyo
		Clock clock = new DefaultClock(Instant.parse("2026-12-15T16:30:15Z").toEpochMilli());
		clock.setConfig(new ClockModel("Asia/Tokyo"));
		// Time is in minutes since local midnight: 01:30:15 gives 1*60 + 30 + 15/60 = 90.25.
		assertEquals(90.25f, clock.getTime(), 0.001f);
		assertEquals(1, clock.getHourValue());
		assertEquals(Calendar.WEDNESDAY, clock.getWeekday());
		assertEquals("2026-12-16", clock.format("yyyy-MM-dd"));
		clock.advance();
		assertEquals("17 Dec", clock.format("d MMM"));

		ClockRegistry registry = ClockRegistries.instance();
		assertNotNull(registry.find("Asia/Tokyo"));
		assertNull(registry.find("Nowhere/City"));
		assertNull(registry.find(" "));
	}
}
