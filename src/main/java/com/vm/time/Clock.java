package com.vm.time;

/** An instant seen in a time zone. */
public interface Clock {

	/** Minutes since local midnight, seconds as the fraction: 01:30:15 is 90.25. */
	float getTime();

	/** The instant as a SimpleDateFormat pattern gives it. */
	String format(String pattern);

	void setConfig(ClockConfig config);

	/** Moves one day forward. */
	void advance();

	/** Calendar.DAY_OF_WEEK. */
	int getWeekday();

	/** Hour of day, 0 to 23. */
	int getHourValue();
}
