/*
 * Builds the playlinks request from the configured server URL and the link, fetches it with
 * HttpUtils.get and returns the answer body; any exception on the way yields null.
 */
package net.elnerex.v2.extra.media.parse;

import android.content.Context;

import com.brivelia.core.config.ConfigManager;
import com.brivelia.dev.common.http.HttpUtils;

import java.net.URLEncoder;

/**
 * Asks the configured API server for the play links of a lesson.
 */
public class ServerUrlParser {

	/** The play-link answer ({"playlinkmap":[...]}) for the link, or null. */
	public static String parse(Context context, String link) {
		try {
			// URL-encoding the link as UTF-8 keeps characters such as & or spaces in it from
			// breaking the query string.
			return HttpUtils.get(ConfigManager.getInstance(context).getServerUrl()
					+ "/api3.0/playlinks.action?uuid=" + URLEncoder.encode(link, "UTF-8"));
		} catch (Exception e) {
			return null;
		}
	}
}
