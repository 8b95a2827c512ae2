package com.vm.geo;

import com.vm.clocks.AppClocks;
import com.vm.settings.ClockList;

/** The forecast's place: city and region time-zone ids, latitude and longitude. */
public final class Location {

	private final ClockList data;

	public Location(ClockList data) {
		this.data = data;
	}

	public String getCityId() {
		return data.getString("city", null);
	}

	public String getRegionId() {
		return data.getString("region", AppClocks.get().getTimeZone());
	}

	public double getLatitude() {
		return data.getDouble("lat", 0);
	}

	public double getLongitude() {
		return data.getDouble("lon", 0);
	}
}
