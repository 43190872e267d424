/*
 * Runnable that checks a VideoUrl's link against a media-address pattern and posts the outcome to
 * a Handler: the link itself when it matches, null otherwise, with the VideoUrl in the message's
 * bundle. post and resolve are package-level so VideoParser reuses them. The context argument is
 * not kept.
 */
package net.elnerex.v2.extra.media.parse;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;

import net.elnerex.v2.extra.media.model.VideoUrl;

/**
 * Resolves a play link to an address the player can open and posts it to the handler as
 * message 16777215: obj is the address (null when it can't be resolved), data "PARSEABLE" the
 * item. Resolving a video site's page is the site's own service; a direct media address passes
 * through.
 */
public class UrlParseTask implements Runnable {

	public static final int MSG_PARSED = 16777215;
	private static final String MEDIA = "(?i)((file|rtsp|rtmp|content)://.*|https?://[^?#]+\\.(mp4|m3u8|flv|ts|mkv|avi|mov|3gp|webm|mp3)([?#].*)?)";

	private final Handler handler;
	private final VideoUrl url;

	public UrlParseTask(Handler handler, VideoUrl url, Context context) {
		this.handler = handler;
		this.url = url;
	}

	@Override
	public void run() {
		post(handler, url, url.link);
	}

	static String resolve(String link) {
		// matches requires the whole link to fit the pattern; a null link gives null instead of
		// throwing.
		return link != null && link.matches(MEDIA) ? link : null;
	}

	static void post(Handler handler, Parcelable item, String link) {
		// obtainMessage stores the resolved address, or null, as obj; the bundle carries the item
		// so the receiver can tie the result to the item it asked for.
		Message msg = handler.obtainMessage(MSG_PARSED, resolve(link));
		Bundle data = new Bundle();
		data.putParcelable("PARSEABLE", item);
		msg.setData(data);
		handler.sendMessage(msg);
	}
}
