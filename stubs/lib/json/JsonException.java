// Stand-in for the unavailable lib.json library: hands on to the platform's org.json.
package lib.json;

/** Unchecked wrapper of org.json's JSONException. */
public class JsonException extends RuntimeException {

	public JsonException(Throwable cause) {
		super(cause);
	}

	interface Call<T> {
		T run() throws org.json.JSONException;
	}

	static <T> T call(Call<T> call) {
		try {
			return call.run();
		} catch (org.json.JSONException e) {
			throw new JsonException(e);
		}
	}
}
