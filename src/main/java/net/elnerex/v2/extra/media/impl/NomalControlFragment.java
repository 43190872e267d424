/*
 * onCreate records the activity, the arguments (an empty Bundle when none were given) and the uuid
 * argument as originUrl, then starts a UrlResolver for this fragment on the shared pool. The
 * resolution state lives in package fields shared with other classes: currentUrl, a cache of URL
 * lists by key, and a handler bound to this fragment.
 */
package net.elnerex.v2.extra.media.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.brivelia.dev.common.util.ThreadPool;

import java.util.ArrayList;
import java.util.HashMap;

import net.elnerex.v2.extra.media.MediaControlFragment;
import net.elnerex.v2.extra.media.model.VideoUrl;

/**
 * The VOD player: plays what its arguments name, "uuid" (a course or lesson) or a file URL. The
 * play links are resolved by UrlResolver; a site link is then resolved to a stream by
 * UrlParseTask, a direct one (type 2) plays as it is.
 */
public class NomalControlFragment extends MediaControlFragment {

	Context context;
	Bundle arguments;
	String originUrl;
	VideoUrl currentUrl;
	final HashMap<String, ArrayList<VideoUrl>> urlCache = new HashMap<String, ArrayList<VideoUrl>>();
	/**
	 * Created with the fragment, so it is bound to the looper of the thread that builds the
	 * fragment.
	 */
	final Handler handler = new NomalHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		arguments = getArguments() != null ? getArguments() : new Bundle();
		originUrl = arguments.getString("uuid");
		ThreadPool.execute(new UrlResolver(this));
	}
}
