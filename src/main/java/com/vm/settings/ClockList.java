/*
 * Abstracts a JSON node for settings code. Typed getters fall back to a default for a missing key,
 * and setters write keyed values. getObject and getChild reach nested nodes, and size with
 * getChildAt walks an array's children.
 */
package com.vm.settings;

/** Json values holder: an object (keyed values) or an array (indexed children). */
public interface ClockList {

	int getInt(String key, int defValue);

	double getDouble(String key, double defValue);

	String getString(String key, String defValue);

	boolean getBoolean(String key, boolean defValue);

	void setInt(String key, int value);

	void setDouble(String key, double value);

	void setString(String key, String value);

	void setBoolean(String key, boolean value);

	boolean has(String key);

	/**
	 * Forecast reads "days" with true and "location" with false, and checks each result for null.
	 */
	ClockList getObject(String key, boolean isArray);

	void put(String key, ClockList value);

	int size();

	ClockList getChildAt(int index);

	void assign(ClockList item);

	ClockList getChild(String key);

	String describe();
}
