// Stand-in for the unavailable lib.json library: hands on to the platform's org.json.
package lib.json;

import static lib.json.JsonException.call;

import org.json.JSONArray;

public class JsonArray {

	final JSONArray json;

	JsonArray(JSONArray json) {
		this.json = json;
	}

	public JsonArray() {
		this(new JSONArray());
	}

	public int size() {
		return json.length();
	}

	public JsonObject get(int index) {
		return new JsonObject(call(() -> json.getJSONObject(index)));
	}

	public void add(JsonObject value) {
		json.put(value.json);
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
