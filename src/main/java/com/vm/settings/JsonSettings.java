/*
 * ClockList over org.json. Keys are read and written on a JSONObject. List access through size,
 * getChildAt and assign works on a JSONArray whose elements are objects. Getters return the
 * caller's default when the key is absent or its value can't be converted, logging the
 * JSONException, and setters log failures instead of throwing. Nested values come back as new
 * JsonSettings wrapping the child object or array itself, so writes through a child change the
 * parent's data.
 */
package com.vm.settings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.vm.log.BillingLog;
import android.text.TextUtils;

/** Json values holder backed by either a json object or a json array.
 */
public final class JsonSettings implements ClockList {

	/**
	 * Exactly one of these two fields is set: jsonObject for object-backed settings, jsonArray for
	 * array-backed ones.
	 */
	private JSONObject jsonObject;
	private JSONArray jsonArray;

	/**
	 * isArray picks which backing container is created empty.
	 */
	public JsonSettings(boolean isArray) {
		if (!isArray) {
			jsonObject = new JSONObject();
		} else {
			jsonArray = new JSONArray();
		}
	}

	/**
	 * A null object, as optJSONObject gives for a missing or non-object element, becomes an empty
	 * object so key getters still work.
	 */
	private JsonSettings(JSONObject object) {
		if (object != null) {
			jsonObject = object;
		} else {
			jsonObject = new JSONObject();
		}
	}

	private JsonSettings(JSONArray array) {
		jsonArray = array;
	}

	public JsonSettings() {
		this(false);
	}

	/**
	 * Empty or unparsable text yields empty object-backed settings; a parse error is logged, not
	 * thrown.
	 */
	public JsonSettings(String source) {
		if (!TextUtils.isEmpty(source)) {
			try {
				jsonObject = new JSONObject(source);
			} catch (JSONException e) {
				logError(e);
				jsonObject = new JSONObject();
			}
		} else {
			jsonObject = new JSONObject();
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

	@Override
	public int getInt(String key, int defValue) {
		int value = defValue;
		// Example: a stored value "abc" makes getInt throw a JSONException, which is logged and
		// the default returned.
		if (jsonObject.has(key)) {
			try {
				value = jsonObject.getInt(key);
			} catch (JSONException e) {
				logGetError(e);
			}
		}
		return value;
	}

	@Override
	public double getDouble(String key, double defValue) {
		double value = defValue;
		if (jsonObject.has(key)) {
			try {
				value = jsonObject.getDouble(key);
			} catch (JSONException e) {
				logGetError(e);
			}
		}
		return value;
	}

	@Override
	public String getString(String key, String defValue) {
		String value = defValue;
		if (jsonObject.has(key)) {
			try {
				value = jsonObject.getString(key);
			} catch (JSONException e) {
				logGetError(e);
			}
		}
		return value;
	}

	@Override
	public boolean getBoolean(String key, boolean defValue) {
		boolean value = defValue;
		if (jsonObject.has(key)) {
			try {
				value = jsonObject.getBoolean(key);
			} catch (JSONException e) {
				logGetError(e);
			}
		}
		return value;
	}

	@Override
	public void setInt(String key, int value) {
		try {
			jsonObject.put(key, value);
		} catch (JSONException e) {
			logSetError(e);
		}

	}

	@Override
	public void setDouble(String key, double value) {
		try {
			jsonObject.put(key, value);
		} catch (JSONException e) {
			logSetError(e);
		}
	}

	@Override
	public void setString(String key, String value) {
		try {
			jsonObject.put(key, value);
		} catch (JSONException e) {
			logSetError(e);
		}

	}

	@Override
	public void setBoolean(String key, boolean value) {
		try {
			jsonObject.put(key, value);
		} catch (JSONException e) {
			logSetError(e);
		}

	}

	@Override
	public boolean has(String key) {
		return jsonObject.has(key);
	}

	@Override
	public ClockList getObject(String key, boolean isArray) {
		ClockList obj = null;
		if (jsonObject.has(key)) {
			try {
				obj = isArray ? new JsonSettings(jsonObject.getJSONArray(key)) : new JsonSettings(jsonObject.getJSONObject(key));
			} catch (JSONException e) {
				logGetError(e);
			}
		}
		return obj;
	}

	@Override
	public void put(String key, ClockList value) {
		if (jsonObject != null) {
			try {
				// Only the argument's array is stored, so callers pass array-backed settings; any
				// ClockList that isn't a JsonSettings fails the cast.
				jsonObject.put(key, ((JsonSettings) value).jsonArray);
			} catch (JSONException e) {
				logSetError(e);
			}
		}
	}

	@Override
	public String toString() {
		// Object-backed settings print their object; otherwise the array is printed.
		return jsonObject != null ? jsonObject.toString() : jsonArray.toString();
	}

	@Override
	public int size() {
		// Counts array elements for array-backed settings and keys for object-backed ones.
		return jsonArray != null ? jsonArray.length() : jsonObject.length();
	}

	@Override
	public ClockList getChildAt(int index) {
		// An out-of-range index or a non-object element gives empty settings through the
		// null-object constructor; object-backed settings return null.
		return jsonArray != null ? new JsonSettings(jsonArray.optJSONObject(index)) : null;
	}

	@Override
	public void assign(ClockList item) {
		if (jsonArray != null) {
			// Appends the item's object; on object-backed settings the call does nothing.
			jsonArray.put(((JsonSettings) item).jsonObject);
		}
	}

	@Override
	public ClockList getChild(String key) {
		// Wraps the first object of the array stored under key; an empty array or a non-object
		// first element gives empty settings.
		return new JsonSettings(jsonObject.optJSONArray(key).optJSONObject(0));
	}

	@Override
	public String describe() {
		return toString();
	}

}
