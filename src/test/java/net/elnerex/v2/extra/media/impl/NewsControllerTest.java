/*
 * Runs NewsController as the primary fragment of PlayerActivity against the local server, with
 * world news clips 1 to 3 registered as 20-second media. start builds the activity, finds the
 * fragment under android.R.id.primary and fires surfaceCreated on its VideoView's fake holder so
 * the player can open. waitForPlaying alternates real sleeps for network threads with virtual-time
 * idling until the named video plays. grid searches the window for the PagedGridView. press sends
 * a key pair to one view, while tests that need focus routing use RemoteKeys.
 */
package net.elnerex.v2.extra.media.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.brivelia.dev.common.media.VideoView;

import java.time.Duration;

import localserver.LocalServer;

import net.elnerex.v2.extra.media.model.NewsVideo;
import net.elnerex.v2.extra.media.pager.PagedGridView;
import net.elnerex.v2.extra.remote.RemoteKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class NewsControllerTest {

	/**
	 * Kept so a test can change the served data before start loads it.
	 */
	private LocalServer server;

	@Before
	public void setUp() throws Exception {
		server = LocalServer.start();
		// Only videos 1 to 3 will prepare, so a test that plays another video registers it itself,
		// as the remote test does for 32.
		for (int i = 1; i <= 3; i++)
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
					Uri.parse("http://media.example/news/n-world/" + i + ".mp4")), new ShadowMediaPlayer.MediaInfo(20000, 50));
	}

	private NewsController start() throws Exception {
		PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		NewsController news = (NewsController) activity.getFragmentManager().findFragmentById(android.R.id.primary);
		VideoView view = (VideoView) news.player;
		for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks())
			cb.surfaceCreated(view.getHolder());
		return news;
	}

	private static void waitForPlaying(NewsController news, String title) throws Exception {
		// At most 150 rounds. currentVideo is checked for null because it stays null until the
		// first list has loaded.
		for (int i = 0; i < 150 && !(news.isPlaying() && news.currentVideo != null && news.currentVideo.title.equals(title)); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertEquals(title, news.currentVideo == null ? null : news.currentVideo.title);
		assertTrue(news.isPlaying());
	}

	/**
	 * Depth-first search that returns the first PagedGridView found, or null if the tree has none.
	 */
	private static PagedGridView grid(View view) {
		if (view instanceof PagedGridView)
			return (PagedGridView) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				PagedGridView found = grid(((ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}

	private static void press(View view, int key) {
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theFirstCategoryIsListedAndItsVideosPlayInTurn() throws Exception {
		NewsController news = start();
		waitForPlaying(news, "国际新闻 1");
		news.pause();
		assertFalse(news.isPlaying());
		news.start2();
		assertTrue(news.isPlaying());
		PagedGridView grid = grid(news.getActivity().getWindow().getDecorView());
		// 30 is the first page of the category's 35 videos, and the page of 5 comes later.
		assertEquals(30, grid.getCount());
		assertEquals("国际新闻 1", ((NewsVideo) grid.getItem(0)).title);
		// Advancing 21000 ms passes the 20000 ms end of video 1, so video 2 should follow.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(21000));
		waitForPlaying(news, "国际新闻 2");
	}

	@Test
	public void theGridIsWorkedByTheRemote() throws Exception {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
				Uri.parse("http://media.example/news/n-world/32.mp4")), new ShadowMediaPlayer.MediaInfo(20000, 50));
		NewsController news = start();
		waitForPlaying(news, "国际新闻 1");
		Activity activity = news.getActivity();
		RemoteKeys.takeWindow(activity);
		// CENTER shows the grid. DOWN and UP switch categories, which is checked through each
		// category's first title.
		RemoteKeys.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		PagedGridView grid = grid(activity.getWindow().getDecorView());
		assertEquals(View.VISIBLE, grid.getVisibility());
		RemoteKeys.press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals("科技新闻 1", ((NewsVideo) grid.getItem(0)).title);
		RemoteKeys.press(activity, KeyEvent.KEYCODE_DPAD_UP);
		assertEquals("国际新闻 1", ((NewsVideo) grid.getItem(0)).title);
		// 29 RIGHT presses move the selection from index 0 to 29, the last item of page one. The
		// loop then waits, for at most 100 rounds, for the second page to raise the count to 35.
		// Two more presses reach index 31, titled "国际新闻 32", which is why that link is registered
		// above.
		for (int i = 0; i < 29; i++)
			RemoteKeys.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
		for (int i = 0; i < 100 && grid.getCount() < 35; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(35, grid.getCount());
		RemoteKeys.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
		RemoteKeys.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
		RemoteKeys.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		waitForPlaying(news, "国际新闻 32");
	}

	@Test
	public void theDecodeTypeChosenInTheMenuIsSaved() throws Exception {
		NewsController news = start();
		waitForPlaying(news, "国际新闻 1");
		// MENU goes to the player view, and LEFT then goes to the decor view. The choice is
		// expected as 102 both on the fragment and under "decode_type" in the "setting"
		// preferences.
		press((View) news.player, KeyEvent.KEYCODE_MENU);
		press(news.getActivity().getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(102, news.decodeType);
		assertEquals(102, news.getActivity().getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("decode_type", 0));
	}

	@Test
	public void aVideoWithNoPlayAddressFinishesTheActivity() throws Exception {
		NewsController news = start();
		waitForPlaying(news, "国际新闻 1");
		// Sends the current video back under "PARSEABLE" in a message with this what value,
		// through the fragment's own handler. The activity is expected to finish.
		Message parsed = news.handler.obtainMessage(16777215);
		parsed.getData().putParcelable("PARSEABLE", news.currentVideo);
		parsed.sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(news.getActivity().isFinishing());
	}

	@Test
	public void anEmptyCategoryListFinishesTheActivity() throws Exception {
		// The types list is emptied before start. After 20 rounds, about 2 s of virtual time, the
		// activity must be finishing with no video chosen.
		server.data.getJSONObject("news").put("types", new org.json.JSONArray());
		NewsController news = start();
		for (int i = 0; i < 20; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertTrue(news.getActivity().isFinishing());
		assertNull(news.currentVideo);
	}
}
