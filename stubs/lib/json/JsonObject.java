// Stand-in for the unavailable lib.json library: hands on to the platform's org.json.
package lib.json;

import static lib.json.JsonException.call;

import org.json.JSONObject;

public class JsonObject {

	final JSONObject json;

	JsonObject(JSONObject json) {
		this.json = json;
	}

	public JsonObject() {
		this(new JSONObject());
	}

	public JsonObject(String source) {
		this(call(() -> new JSONObject(source)));
	}

	public boolean has(String key) {
		return json.has(key);
	}

	public int getInt(String key) {
		return call(() -> json.getInt(key));
	}

	public double getDouble(String key) {
		return call(() -> json.getDouble(key));
	}

	public String getString(String key) {
		return call(() -> json.getString(key));
	}

	public boolean getBoolean(String key) {
		return call(() -> json.getBoolean(key));
	}

	public void put(String key, int value) {
		call(() -> json.put(key, value));
	}

	public void put(String key, double value) {
		call(() -> json.put(key, value));
	}

	public void put(String key, boolean value) {
		call(() -> json.put(key, value));
	}

	/** A JsonArray or JsonObject value is stored as its org.json form. */
	public void put(String key, Object value) {
		Object plain = value instanceof JsonArray ? ((JsonArray) value).json
				: value instanceof JsonObject ? ((JsonObject) value).json : value;
		call(() -> json.put(key, plain));
	}

	public JsonArray getArray(String key) {
		return new JsonArray(call(() -> json.getJSONArray(key)));
	}

	public JsonObject getObject(String key) {
		return new JsonObject(call(() -> json.getJSONObject(key)));
	}

	public int size() {
		return json.length();
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
