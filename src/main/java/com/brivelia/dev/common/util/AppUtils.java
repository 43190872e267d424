/*
 * Helpers for identifiers, preference flags and URL encoding, plus requestBytes, the one HTTP
 * routine that HttpUtils.get is built on. Failures are turned into fallback values (an empty
 * string, an empty array, a default id or channel) instead of exceptions.
 */
package com.brivelia.dev.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.brivelia.dev.common.http.HttpUtils;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;

/**
 * Device, channel and request helpers shared by the app and its libraries.
 */
public class AppUtils {

	public static void closeSilently(InputStream in) {
		close(in);
	}

	public static void close(Closeable c) {
		// Null is skipped and any error while closing is swallowed.
		if (c != null) {
			try {
				c.close();
			} catch (Exception e) {
			}
		}
	}

	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// An empty or null ANDROID_ID is replaced by a fixed fallback, so callers never get null.
		return TextUtils.isEmpty(id) ? "0000000000000000" : id;
	}

	public static String getChannel(Context context) {
		return ChannelUtil.getChannel(context, "91vst");
	}

	/** The device model, ready for a query string. */
	public static String getDeviceInfo(Context context) {
		// For example, spaces in the model name come back as "+".
		return encode(Build.MODEL);
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/** The channel that the server's requests carry. */
	public static String getCommonParams(Context context) {
		return encode(getChannel(context));
	}

	public static Drawable getDrawable(Context context, int id) {
		return context.getResources().getDrawable(id);
	}

	public static Drawable loadDrawable(Context context, int id) {
		return getDrawable(context, id);
	}

	public static boolean isSimpleMode(Context context) {
		return context.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("simple_mode", false);
	}

	public static boolean shouldKeepPlayer(Context context) {
		return context.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("keep_player", false);
	}

	/** Adds the cookie to the url as a "cookie" query parameter; the url is unchanged without one. */
	public static String appendCookie(String cookie, String url) {
		// For example, "p?a=1" with cookie "c" becomes "p?a=1&cookie=c", and "p" becomes
		// "p?cookie=c".
		if (TextUtils.isEmpty(cookie) || url == null)
			return url;
		return url + (url.indexOf('?') < 0 ? "?" : "&") + "cookie=" + encode(cookie);
	}

	/**
	 * GETs the url, or POSTs the params as a form when there are any. Returns the body, or an
	 * empty array on failure.
	 */
	public static byte[] requestBytes(String url, Object unused, NameValuePair[] params) {
		HttpURLConnection conn = null;
		InputStream in = null;
		try {
			conn = (HttpURLConnection) new java.net.URL(url).openConnection();
			// Ten seconds to connect and fifteen to read, the same for every caller.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(15000);
			// With no params the connection stays a GET. With params, the form body is written
			// here, which must happen before getResponseCode.
			if (params != null && params.length > 0) {
				StringBuilder form = new StringBuilder();
				for (NameValuePair p : params) {
					if (form.length() > 0)
						form.append('&');
					// Each name and value is URL-encoded, with a null value becoming empty, and
					// pairs are joined with &.
					form.append(encode(p.getName())).append('=').append(encode(p.getValue()));
				}
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(form.toString().getBytes("UTF-8"));
				out.close();
			}
			// Any status other than 200 gives an empty array, which callers cannot tell apart from
			// an empty body.
			if (conn.getResponseCode() != 200)
				return new byte[0];
			in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1)
				bytes.write(buf, 0, len);
			return bytes.toByteArray();
		} catch (Exception e) {
			return new byte[0];
		} finally {
			// The stream is closed and the connection dropped on every path, including errors.
			close(in);
			if (conn != null)
				conn.disconnect();
		}
	}

	public static String requestString(String url) {
		return HttpUtils.get(url);
	}

	private static String encode(String s) {
		try {
			// Null is encoded as an empty string, and an encoding exception also yields an empty
			// string.
			return URLEncoder.encode(s == null ? "" : s, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
