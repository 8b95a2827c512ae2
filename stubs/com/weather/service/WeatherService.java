// Stand-in for the weather service (not served here): asked for a place (a time-zone id) and a
// time, it answers a forecast as the app stores one. Its place is the zone itself (latitude 0,
// longitude the zone's offset times 15); its conditions and temperatures are plain values of its own.
package com.weather.service;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WeatherService {

  private static final String[] DAY_ICONS = {"Cloudy", "Rain", "Snow"};
  private static final int[] DAY_TEMPERATURES = {18, 9, -2};

  /** The current condition, then that day and the next two with their four periods, as JSON text. */
  public static String getForecast(String zoneId, long time) {
    TimeZone zone = TimeZone.getTimeZone(zoneId);
    SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    date.setTimeZone(zone);
    Calendar day = Calendar.getInstance(zone);
    day.setTimeInMillis(time);
    try {
      JSONArray days = new JSONArray();
      for (int i = 0; i < DAY_ICONS.length; i++) {
        int temp = DAY_TEMPERATURES[i];
        days.put(condition(DAY_ICONS[i], temp).put("date", date.format(day.getTime()))
            .put("night", condition("Clear", temp - 8)).put("morning", condition("Cloudy", temp - 4))
            .put("midday", condition("Clear", temp + 2)).put("evening", condition("Rain", temp - 2)));
        day.add(Calendar.DAY_OF_MONTH, 1);
      }
      JSONObject location = new JSONObject().put("city", zoneId).put("region", zoneId).put("lat", 0)
          .put("lon", zone.getOffset(time) / 3600000.0 * 15);
      return new JSONObject().put("location", location).put("current", condition("Clear", 20))
          .put("days", days).toString();
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  private static JSONObject condition(String icon, int temp) throws JSONException {
    return new JSONObject().put("icon", icon).put("temp", temp);
  }
}
