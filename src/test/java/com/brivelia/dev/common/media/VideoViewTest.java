/*
 * Robolectric tests of VideoView with the test class as its prepared, completion, error and info
 * listener, each callback recorded as a string in events. Decode type 100 runs on
 * ShadowMediaPlayer with registered media info, type 101 runs the libVLC path. The view gets its
 * surface by calling the fake holder's callbacks by hand, and time moves by idling the main looper
 * for set spans.
 */
package com.brivelia.dev.common.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoViewTest implements OnPreparedListener, OnCompletionListener, OnErrorListener, OnInfoListener {

	private final List<String> events = new ArrayList<String>();
	private Activity activity;
	private VideoView view;

	@Before
	public void setUp() {
		// A set-up activity hosts the view so it is attached to a window.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new VideoView(activity);
		activity.setContentView(view);
		view.setOnPreparedListener(this);
		view.setOnCompletionListener(this);
		view.setOnErrorListener(this);
		view.setOnInfoListener(this);
	}

	private void createSurface() {
		SurfaceHolder holder = view.getHolder();
		// Calling surfaceCreated on every callback the view registered tells it that its surface
		// now exists.
		for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks())
			cb.surfaceCreated(holder);
	}

	private void idle(long ms) {
		// idleFor moves the paused main looper's clock forward and runs everything due by then, so
		// timed callbacks fire without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void mediaPlayerPathPreparesPlaysSeeksAndCompletes() {
		String url = "http://media.example/lesson.mp4";
		// MediaInfo(60000, 100): a 60 s duration and preparation after 100 ms.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(url)),
				new ShadowMediaPlayer.MediaInfo(60000, 100));
		view.setDecodeType(100);
		view.setDataSource(url, null);
		// start is called before the surface exists; the 200 ms idle covers the 100 ms
		// preparation, after which playback runs.
		view.start();
		createSurface();
		idle(200);
		assertEquals("[prepared]", events.toString());
		assertTrue(view.isPlaying());
		assertEquals(60000, view.getDuration());

		view.seekTo(30000);
		idle(1000);
		assertTrue(view.getPosition() >= 30000);
		view.pause();
		assertFalse(view.isPlaying());
		view.start();
		// Playing on from 30 s, 31 s more passes the 60 s end, so completion fires once.
		idle(31000);
		assertEquals("[prepared, completed]", events.toString());
	}

	@Test
	public void aMediaThatNeverPreparesIsReportedForRetry() {
		String url = "http://media.example/stuck.mp4";
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(url)),
				new ShadowMediaPlayer.MediaInfo(60000, -1));
		view.setVideoPath(url, null);
		view.seekTo(1234);
		createSurface();
		// After PREPARE_TIMEOUT the view reports info 65535 with a bundle holding the uri, the
		// pending seek of 1234 and a count of 1, not an error.
		idle(VideoView.PREPARE_TIMEOUT + 10);
		assertEquals("[info 65535 " + url + " 1234 1]", events.toString());
	}

	@Test
	public void libVlcPathMapsTheEngineEventsOntoTheListeners() {
		view.setDecodeType(101);
		view.setVideoPath("http://media.example/news.mp4", null);
		view.seekTo(2000);
		createSurface();
		idle(10);
		// Info 702 must come before prepared, both within 10 ms, with playback running from at
		// least the 2000 ms seek.
		assertEquals("[info 702, prepared]", events.toString());
		assertTrue(view.isPlaying());
		assertTrue(view.getPosition() >= 2000);
		// 8.1 s more of looper time must bring the completion callback.
		idle(8100);
		assertEquals("[info 702, prepared, completed]", events.toString());

		events.clear();
		// An address that is not a URL ends in error 1001 with no prepared event.
		view.setVideoPath("nowhere", null);
		idle(10);
		assertEquals("[error 1001]", events.toString());
	}

	@Override
	public void onPrepared(VideoPlayer player) {
		events.add("prepared");
	}

	@Override
	public void onCompletion(VideoPlayer player) {
		events.add("completed");
	}

	@Override
	public boolean onError(VideoPlayer player, int what, int extra) {
		events.add("error " + what);
		// Returning true marks the error as handled; onInfo does the same.
		return true;
	}

	@Override
	public boolean onInfo(VideoPlayer player, int what, int extra, Bundle extras) {
		// Only info events that carry extras get uri, seek and count appended, which the retry
		// test matches.
		events.add("info " + what + (extras == null ? ""
				: " " + extras.getString("uri") + " " + extras.getInt("seek") + " " + extras.getInt("count")));
		return true;
	}
}
