/*
 * Drives StudyPlaylActivity under Robolectric against the local server. Every lesson URL is
 * registered with ShadowMediaPlayer as a 60-second clip, so playback can start and end in virtual
 * time. Each test goes through open, which builds and sets up the activity and then fires
 * surfaceCreated by hand. waitForPlaying then alternates real sleeps, which give background loads
 * time to finish, with main-looper idling until the expected media plays. playing reduces the
 * current link to a short key such as "c101/1-hd" for comparison. press sends a down-and-up key
 * pair and drains the looper.
 */
package com.brivelia.study.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.widget.TextView;

import com.brivelia.vststudy.R;

import net.elnerex.v2.extra.media.model.RecordItem;

import java.time.Duration;

import localserver.LocalServer;

import org.junit.Before;
import org.videolan.libvlc.LibVLC;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class StudyPlaylActivityTest {

	private static final String[] MEDIA = { "c101/1-sd", "c101/1-hd", "c101/2-sd", "c101/2-hd", "c101/3-sd" };

	@Before
	public void setUp() throws Exception {
		LocalServer.start();
		// ShadowMediaPlayer prepares only data sources that were registered beforehand.
		// MediaInfo(60000, 50) gives each one a 60000 ms duration and a 50 ms preparation delay.
		for (String m : MEDIA)
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
					Uri.parse("http://media.example/" + m + ".mp4")), new ShadowMediaPlayer.MediaInfo(60000, 50));
	}

	/**
	 * Returns the controller rather than the activity so lifecycle tests can pause, stop or
	 * destroy it later.
	 */
	static ActivityController<StudyPlaylActivity> open(String uuid) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyPlaylActivity.class).putExtra("uuid", uuid);
		ActivityController<StudyPlaylActivity> controller = Robolectric.buildActivity(StudyPlaylActivity.class, intent).setup();
		StudyPlaylActivity activity = controller.get();
		SurfaceHolder holder = activity.videoView.getHolder();
		// Robolectric's fake surface holder never creates a surface by itself. Calling each
		// registered callback's surfaceCreated is what lets the activity attach its player;
		// without it, playback does not start.
		for (SurfaceHolder.Callback cb : shadowOf(activity.videoView).getFakeSurfaceHolder().getCallbacks())
			cb.surfaceCreated(holder);
		return controller;
	}

	/** Lets the loads and the player run until the given media plays. */
	static void waitForPlaying(StudyPlaylActivity activity, String media) throws Exception {
		// Runs at most 150 rounds, which is about 3 s of real time and 15 s of virtual time, and
		// stops early once the media plays. The sleep lets worker threads finish their loads, and
		// idleFor runs what they post and advances the player clocks. If the wait runs out, the
		// asserts below report what played instead.
		for (int i = 0; i < 150 && !(activity.isPlaying() && playing(activity).equals(media)); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertEquals(media, playing(activity));
		assertTrue(activity.isPlaying());
	}

	static String playing(StudyPlaylActivity activity) {
		return activity.currentUrl == null ? "" : activity.currentUrl.link.replace("http://media.example/", "").replace(".mp4", "");
	}

	@Test
	public void aCourseListsItsLessonsPlaysTheFirstAndMovesOnAtTheEnd() throws Exception {
		StudyPlaylActivity activity = open("c101").get();
		// The hd link is expected to play first, even though 1-sd is listed before it.
		waitForPlaying(activity, "c101/1-hd");
		// Expects three lessons in the list, although MEDIA holds five links, because two of the
		// lessons have two qualities each.
		assertEquals(3, activity.listView.getCount());
		// Advancing 61000 ms passes the 60000 ms end of the clip, so completion should move on to
		// lesson 2 at the same quality. The current index is zero-based, hence 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(61000));
		waitForPlaying(activity, "c101/2-hd");
		assertEquals(1, activity.studyData.getCurrentIndex());
	}

	@Test
	public void clickingALessonPlaysIt() throws Exception {
		StudyPlaylActivity activity = open("c101").get();
		waitForPlaying(activity, "c101/1-hd");
		// Position 2 is the third lesson, which has only sd, so 3-sd plays. The number view shows
		// the one-based "3".
		activity.listView.performItemClick(null, 2, 2);
		waitForPlaying(activity, "c101/3-sd");
		assertEquals("3", activity.currentNumView.getText().toString());
	}

	@Test
	public void theMenuSwitchesQualityAtTheSamePosition() throws Exception {
		StudyPlaylActivity activity = open("c101").get();
		waitForPlaying(activity, "c101/1-hd");
		// Seeks to 20000 ms and clicks the video, then idles 300 ms before the menu keys. MENU,
		// DOWN, RIGHT is expected to switch to sd, which getCurrentQuality reports as 1. The
		// position check shows playback resumed where it was.
		activity.seekTo(20000);
		activity.videoView.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		press(activity, KeyEvent.KEYCODE_MENU);
		press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
		press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
		waitForPlaying(activity, "c101/1-sd");
		assertTrue(activity.getPosition() >= 20000);
		assertEquals(1, activity.getCurrentQuality());
	}

	@Test
	public void aPlayerLeftInFullScreenDoesNotOpenTheNextInIt() throws Exception {
		ActivityController<StudyPlaylActivity> first = open("c101");
		waitForPlaying(first.get(), "c101/1-hd");
		// The click while playing leaves the first player in the state the test name calls full
		// screen, and that activity is then destroyed. The back press on a freshly opened one is
		// expected only to set exitPending.
		first.get().videoView.performClick();
		first.pause().stop().destroy();
		StudyPlaylActivity again = open("c101").get();
		again.onBackPressed();
		assertTrue(again.exitPending);
	}

	@Test
	public void theMenusDecodeTypeReplaysWithTheOtherEngine() throws Exception {
		StudyPlaylActivity activity = open("c101").get();
		waitForPlaying(activity, "c101/1-hd");
		activity.videoView.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		press(activity, KeyEvent.KEYCODE_MENU);
		// MENU then RIGHT is expected to switch the decode type to 101. The loop below waits at
		// most 50 rounds for the duration to equal LibVLC.PLAY_LENGTH_MS, the value the test takes
		// as proof that the other engine is now playing.
		press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(101, activity.getDecodeType());
		for (int i = 0; i < 50 && activity.getDuration() != LibVLC.PLAY_LENGTH_MS; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertEquals(LibVLC.PLAY_LENGTH_MS, activity.getDuration());
		assertTrue(activity.isPlaying());
	}

	@Test
	public void aFavouriteStaysFavouredOnReopening() throws Exception {
		StudyPlaylActivity activity = open("c101").get();
		waitForPlaying(activity, "c101/1-hd");
		activity.findViewById(R.id.study_favor).performClick();
		assertTrue(activity.findViewById(R.id.study_favor_icon).isSelected());

		// A second activity for the same course must read the favourite back. Both the selected
		// icon and the menu label are checked.
		StudyPlaylActivity again = open("c101").get();
		assertTrue(again.findViewById(R.id.study_favor_icon).isSelected());
		assertEquals("已收藏", ((TextView) again.findViewById(R.id.study_menu_favor)).getText().toString());
	}

	@Test
	public void leavingSavesAHistoryRecordThatTheRecordsScreenLists() throws Exception {
		ActivityController<StudyPlaylActivity> controller = open("c101");
		waitForPlaying(controller.get(), "c101/1-hd");
		// Seeks to 30000 ms and lets that settle, then pauses, which is expected to save the
		// history record. A record screen built afterwards should list it with the one-based
		// lastEpisode 1 and quality 2, which is hd.
		controller.get().seekTo(30000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		controller.pause();

		StudyRecordActivity records = Robolectric.buildActivity(StudyRecordActivity.class).setup().get();
		assertEquals(1, records.adapter.getCount());
		RecordItem record = (RecordItem) records.adapter.getItem(0);
		assertEquals("哈佛公开课：公正", record.title);
		assertEquals(1, record.lastEpisode);
		assertTrue(record.position >= 30000);
		assertEquals(2, record.quality);
	}

	/**
	 * Sends a complete key press through dispatchKeyEvent, down then up. It then drains the main
	 * looper so any work the key posts has run before the caller asserts.
	 */
	static void press(StudyPlaylActivity activity, int key) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
