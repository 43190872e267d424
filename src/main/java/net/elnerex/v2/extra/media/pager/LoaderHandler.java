/*
 * Runs ImageCacheManager.loadPendingUrls on the thread of the looper it is built with whenever
 * message 10 arrives; every other message is ignored.
 */
package net.elnerex.v2.extra.media.pager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The cache manager's worker: message 10 reads the ad addresses waiting in the cache list.
 */
class LoaderHandler extends Handler {
	final ImageCacheManager manager;
	final Context context;

	LoaderHandler(ImageCacheManager manager, Looper looper, Context context) {
		// The looper passed here decides which thread the pending loads run on.
		super(looper);
		this.manager = manager;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 10)
			manager.loadPendingUrls(context);
	}
}
