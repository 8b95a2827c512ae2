package com.vm.faces;

import com.vm.settings.ClockList;
import com.vm.settings.ClockStore;
import com.vm.settings.JsonSettings;

/**
 * Settings kept as JSON text. Subclasses read their fields in readValues() and write them in
 * writeValues().
 */
public abstract class ClockSettingsBase {

	private ClockList values;

	/** Keeps the defaults, which the subclass sets after this. */
	public ClockSettingsBase(ClockStore store) {
	}

	/** Null, empty or unparsable text reads like an empty object: every value is its default. */
	public ClockSettingsBase(ClockStore store, String json) {
		values = new JsonSettings(json);
		readValues();
	}

	protected void readValues() {
	}

	protected void writeValues() {
	}

	protected final double readDouble(String key, double defValue) {
		return values.getDouble(key, defValue);
	}

	/** A missing key gives 1, the first of the 1-based values. */
	protected final int readInt(String key) {
		return values.getInt(key, 1);
	}

	/** The array stored under key, or null. */
	protected final ClockList readValue(String key) {
		return values.getObject(key, true);
	}

	/** The object stored under key, or null. */
	protected final ClockList readObject(String key) {
		return values.getObject(key, false);
	}

	protected final void writeValue(String key, double value) {
		values.setDouble(key, value);
	}

	protected final void writeValue(String key, ClockList value) {
		values.put(key, value);
	}

	protected final void writeInt(String key, int value) {
		values.setInt(key, value);
	}

	public String serialize() {
		values = new JsonSettings();
		writeValues();
		return values.toString();
	}
}
