/*
 * Opens an HTTP connection to the URL, reads the whole body as UTF-8 text and returns the array
 * stored under one fixed key of the top-level object. The connection is disconnected whether the
 * call succeeds or throws.
 */
package com.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Reads the server's answer at a URL and returns its Constant.CATEGORY_ARRAY_NAME array. Call it
 * off the main thread.
 */
public class JsonUtils {

	public static JSONArray getJSONArray(String url) throws IOException, JSONException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try (InputStream in = connection.getInputStream()) {
			// The \A delimiter matches only at the start of the input, so next() returns the
			// entire stream as one token.
			Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
			// A body that is not an object holding that array throws JSONException, and error
			// statuses throw IOException from getInputStream; the loaders catch both.
			return new JSONObject(scanner.hasNext() ? scanner.next() : "")
					.getJSONArray(Constant.CATEGORY_ARRAY_NAME);
		} finally {
			connection.disconnect();
		}
	}
}
