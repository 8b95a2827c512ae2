package com.vm.settings;

import com.vm.log.BillingLog;
import android.text.TextUtils;

import lib.json.JsonArray;
import lib.json.JsonException;
import lib.json.JsonObject;

/** Json values holder backed by either a json object or a json array.
 */
public final class JsonSettings implements ClockList {

	/**
	 * Exactly one of these two fields is set: jsonValue for object-backed settings, jsonObject for
	 * array-backed ones.
	 */
	private JsonObject jsonValue;
	private JsonArray jsonObject;

	public JsonSettings(boolean isArray) {
		if (!isArray) {
			jsonValue = new JsonObject();
		} else {
			jsonObject = new JsonArray();
		}
	}

	private JsonSettings(JsonObject object) {
		if (object != null) {
			jsonValue = object;
		} else {
			jsonValue = new JsonObject();
		}
	}

	private JsonSettings(JsonArray array) {
		jsonObject = array;
	}

	public JsonSettings() {
		this(false);
	}

	/**
	 * Null, empty or unparsable text gives an empty object; a parse failure is logged, not thrown.
	 */
	public JsonSettings(String source) {
		if (!TextUtils.isEmpty(source)) {
			try {
				jsonValue = new JsonObject(source);
			} catch (JsonException e) {
				logError(e);
				jsonValue = new JsonObject();
			}
		} else {
			jsonValue = new JsonObject();
		}
	}

	private static void logError(Exception e) {
		BillingLog.error("JsonValuesHolder", "error parsing settings", e);
	}

	private static void logSetError(Exception e) {
		BillingLog.error("JsonValuesHolder", "error setting value to json", e);
	}

	private static void logGetError(Exception e) {
		BillingLog.error("JsonValuesHolder", "error getting value from json", e);
	}

	/**
	 * Getters read only the object form and return defValue when the key is missing or the stored
	 * value cannot be converted.
	 */
	@Override
	public int getInt(String key, int defValue) {
		int value = defValue;
		if (jsonValue.has(key)) {
			try {
				value = jsonValue.getInt(key);
			} catch (JsonException e) {
				logGetError(e);
			}
		}
		return value;
	}

	@Override
	public double getDouble(String key, double defValue) {
		double value = defValue;
		if (jsonValue.has(key)) {
			try {
				value = jsonValue.getDouble(key);
			} catch (JsonException e) {
				logGetError(e);
			}
		}
		return value;
	}

	@Override
	public String getString(String key, String defValue) {
		String value = defValue;
		if (jsonValue.has(key)) {
			try {
				value = jsonValue.getString(key);
			} catch (JsonException e) {
				logGetError(e);
			}
		}
		return value;
	}

	@Override
	public boolean getBoolean(String key, boolean defValue) {
		boolean value = defValue;
		if (jsonValue.has(key)) {
			try {
				value = jsonValue.getBoolean(key);
			} catch (JsonException e) {
				logGetError(e);
			}
		}
		return value;
	}

	@Override
	public void setInt(String key, int value) {
		try {
			jsonValue.put(key, value);
		} catch (JsonException e) {
			logSetError(e);
		}

	}

	@Override
	public void setDouble(String key, double value) {
		try {
			jsonValue.put(key, value);
		} catch (JsonException e) {
			logSetError(e);
		}
	}

	@Override
	public void setString(String key, String value) {
		try {
			jsonValue.put(key, (Object) value);
		} catch (JsonException e) {
			logSetError(e);
		}

	}

	@Override
	public void setBoolean(String key, boolean value) {
		try {
			jsonValue.put(key, value);
		} catch (JsonException e) {
			logSetError(e);
		}

	}

	@Override
	public boolean has(String key) {
		return jsonValue.has(key);
	}

	@Override
	public ClockList getObject(String key, boolean isArray) {
		// Returns null when the key is absent; isArray picks whether the child wraps an array or
		// an object.
		ClockList obj = null;
		if (jsonValue.has(key)) {
			obj = isArray ? new JsonSettings(jsonValue.getArray(key)) : new JsonSettings(jsonValue.getObject(key));
		}
		return obj;
	}

	@Override
	public void put(String key, ClockList value) {
		if (jsonValue != null) {
			// Stores the array held by value, so value is expected to be array-backed.
			jsonValue.put(key, ((JsonSettings) value).jsonObject);
		}
	}

	@Override
	public String toString() {
		return jsonValue != null ? jsonValue.toString() : jsonObject.toString();
	}

	@Override
	public int size() {
		// Array-backed settings report element count; object-backed ones report key count.
		return jsonObject != null ? jsonObject.size() : jsonValue.size();
	}

	@Override
	public ClockList getChildAt(int index) {
		// Object-backed settings have no indexed children, so this returns null.
		return jsonObject != null ? new JsonSettings(jsonObject.get(index)) : null;
	}

	@Override
	public void assign(ClockList item) {
		// Adding is a no-op unless this is array-backed; the item's object form is appended.
		if (jsonObject != null) {
			jsonObject.add(((JsonSettings) item).jsonValue);
		}
	}

	@Override
	public ClockList getChild(String key) {
		// Wraps only the first element of the array stored under key.
		return new JsonSettings(jsonValue.getArray(key).get(0));
	}

	@Override
	public String describe() {
		return toString();
	}

}
