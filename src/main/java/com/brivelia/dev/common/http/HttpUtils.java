/*
 * get and its two aliases go through AppUtils.requestBytes as a GET and decode the result as UTF-8
 * text. request and getStream instead let the caller read the raw body and close it.
 */
package com.brivelia.dev.common.http;

import com.brivelia.dev.common.util.AppUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GETs: the body as text (null on failure), or a connection whose raw body the caller
 * reads.
 */
public class HttpUtils {

	public static String get(String url) {
		byte[] body = AppUtils.requestBytes(url, null, null);
		// requestBytes returns an empty array on failure, so an empty body from a successful
		// request also comes back as null.
		return body.length == 0 ? null : new String(body, java.nio.charset.Charset.forName("UTF-8"));
	}

	public static String getString(String url) {
		return get(url);
	}

	public static String doGet(String url) {
		return get(url);
	}

	/** Opens a GET connection with the given number of seconds as time-out, or null. */
	public static HttpURLConnection request(String url, Object headers, Object params, int timeoutSeconds) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Seconds are converted to milliseconds, so 5 gives 5000 for both connecting and
			// reading. Opening the connection does not connect yet.
			conn.setConnectTimeout(timeoutSeconds * 1000);
			conn.setReadTimeout(timeoutSeconds * 1000);
			return conn;
		} catch (Exception e) {
			return null;
		}
	}

	/** The raw body of a successful answer, left encoded as the server sent it, or null. */
	public static InputStream getStream(HttpURLConnection conn) {
		try {
			// getResponseCode sends the request. Any status other than 200, or any exception,
			// gives null, and the caller must close the stream and disconnect.
			if (conn != null && conn.getResponseCode() == 200)
				return conn.getInputStream();
		} catch (Exception e) {
		}
		return null;
	}
}
