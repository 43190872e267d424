/*
 * Turns the fragment's messages into playback or an exit. A 109 message whose flag is true plays
 * the fragment's currentUrl: directly when its type is 2, otherwise after UrlParseTask resolves it
 * on the ThreadPool and posts MSG_PARSED back to this same handler.
 */
package net.elnerex.v2.extra.media.impl;

import android.os.Handler;
import android.os.Message;

import com.brivelia.dev.common.util.ThreadPool;

import net.elnerex.v2.extra.media.parse.UrlParseTask;

/**
 * main-thread handler of NomalControlFragment: 109 the links are resolved (obj is the success
 * flag; failure finishes the activity), 16777215 a site link is resolved to a stream
 */
class NomalHandler extends Handler {
	final NomalControlFragment fragment;

	NomalHandler(NomalControlFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive after the fragment has left its activity are dropped, so a detached
		// fragment never finishes or plays anything.
		if (fragment.getActivity() == null)
			return;
		if (msg.what == 109) {
			if (!(Boolean) msg.obj) {
				fragment.getActivity().finish();
			} else if (fragment.currentUrl.type == 2) {
				play(fragment.currentUrl.link);
			} else {
				ThreadPool.execute(new UrlParseTask(this, fragment.currentUrl, fragment.context));
			}
		} else if (msg.what == UrlParseTask.MSG_PARSED && msg.getData().get("PARSEABLE") == fragment.currentUrl) {
			// The PARSEABLE check above compares by identity, so a result for a url that is no
			// longer currentUrl is ignored. A null result means resolution failed and closes the
			// activity.
			if (msg.obj == null)
				fragment.getActivity().finish();
			else
				play((String) msg.obj);
		}
	}

	private void play(String url) {
		fragment.player.setVideoPath(url, null);
		fragment.player.start();
	}
}
