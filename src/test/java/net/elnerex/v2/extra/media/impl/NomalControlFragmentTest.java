/*
 * Tests NomalControlFragment, reached through the view intent that resolves to PlayerActivity.
 * open asserts that resolution, builds the activity with the intent and finds the fragment under
 * android.R.id.primary. It then fires surfaceCreated on the fake holder and waits at most 150
 * rounds for playback. It returns either way, so each test asserts the outcome itself. The last
 * test skips the UI and feeds play info fetched from the local server straight into PlayReporter.
 */
package net.elnerex.v2.extra.media.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.brivelia.dev.common.media.VideoView;

import java.time.Duration;

import localserver.LocalServer;

import net.elnerex.v2.extra.media.model.VideoDataLoader;
import net.elnerex.v2.extra.report.PlayReporter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class NomalControlFragmentTest {

	@Before
	public void setUp() throws Exception {
		LocalServer.start();
		// Registers both a server lesson link and a local file URL, so either kind can prepare in
		// ShadowMediaPlayer.
		for (String url : new String[] { "http://media.example/c101/1-sd.mp4", "file:///sdcard/lesson.mp4" })
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)),
					new ShadowMediaPlayer.MediaInfo(20000, 50));
	}

	/** Opens the VOD intent as VodItemClickListener sends it, in the activity Android picks. */
	private NomalControlFragment open(String uuid) throws Exception {
		Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("vst://elnerex.v2/mediaplayer/vod"))
				.setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("uuid", uuid);
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		// buildActivity creates whatever class it is given, so this assert is what ties the intent
		// to PlayerActivity.
		assertEquals(PlayerActivity.class.getName(), info.activityInfo.name);
		PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		NomalControlFragment vod = (NomalControlFragment) activity.getFragmentManager().findFragmentById(android.R.id.primary);
		VideoView view = (VideoView) vod.player;
		for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks())
			cb.surfaceCreated(view.getHolder());
		for (int i = 0; i < 150 && !vod.player.isPlaying(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		return vod;
	}

	@Test
	public void aVodIntentPlaysTheFirstOfTheServersLinks() throws Exception {
		NomalControlFragment vod = open("c101");
		assertTrue(vod.player.isPlaying());
		// The first of the server's links, the sd one, plays. Both links of c101 are cached under
		// its uuid.
		assertEquals("http://media.example/c101/1-sd.mp4", vod.currentUrl.link);
		assertEquals(2, vod.urlCache.get("c101").size());
	}

	@Test
	public void aFileUrlPlaysAsItIs() throws Exception {
		NomalControlFragment vod = open("file:///sdcard/lesson.mp4");
		assertTrue(vod.player.isPlaying());
		// The file URL plays without a server lookup, and its url type is expected to be 2.
		assertEquals(2, vod.currentUrl.type);
	}

	@Test
	public void thePlayReportHoldsTheChosenSitesLink() throws Exception {
		// The report is built from c101's play info. It is expected to carry "c101-2" as url, the
		// uuid as mvid and 8 as cid.
		String json = PlayReporter.buildPlayInfoJson(2, "vst",
				VideoDataLoader.fetchVideoPlayInfo("c101", 0, 1, "http://api3.media.example"));
		JSONObject report = new JSONObject(json);
		assertEquals("c101-2", report.getString("url"));
		assertEquals("c101", report.getString("mvid"));
		assertEquals(8, report.getInt("cid"));
	}
}
