/*
 * Runnable that posts a NewsVideo's link through UrlParseTask.post, so the handler gets MSG_PARSED
 * with the matched address or null and the video under PARSEABLE; the context is unused.
 */
package net.elnerex.v2.extra.media.parse;

import android.content.Context;
import android.os.Handler;

import net.elnerex.v2.extra.media.model.NewsVideo;

/**
 * Resolves a news video's link the way UrlParseTask does, and posts the result the same way.
 */
public class VideoParser implements Runnable {

	private final Handler handler;
	private final NewsVideo video;

	public VideoParser(Handler handler, NewsVideo video, Context context) {
		this.handler = handler;
		this.video = video;
	}

	@Override
	public void run() {
		UrlParseTask.post(handler, video, video.link);
	}
}
