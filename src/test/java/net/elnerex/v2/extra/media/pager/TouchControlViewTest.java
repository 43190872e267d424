/*
 * Robolectric tests of a touch control view and its video host, built fresh for each test by
 * TouchControlExample on a new activity. Each test acts through a PlayerGestureListener or through
 * listeners and views on the control. It then idles the main looper so posted work has run before
 * it checks the host's position, play state, quality and reports, the container's children or the
 * activity started.
 */
package net.elnerex.v2.extra.media.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import net.elnerex.v2.extra.IdRes;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouchControlViewTest {

	private Activity activity;
	private VideoViewHost host;
	private TouchControlView touch;
	private PlayerGestureListener gestures;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		VideoViewHost[] out = new VideoViewHost[1];
		// The one-element array carries the host back, since host returns only the view.
		touch = TouchControlExample.host(activity, out);
		host = out[0];
		gestures = new PlayerGestureListener(touch);
	}

	private static MotionEvent at(float x) {
		return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, 100, 0);
	}

	private void fling(float from, float to) {
		// The velocity is the x distance, so 100 to 300 flings forward and 300 to 100 flings back;
		// the idle lets a posted seek finish before the position is read.
		gestures.onFling(at(from), at(to), to - from, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	@Test
	public void aFlingSeeksThirtySecondsWithinTheBounds() {
		host.seekTo(60000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		fling(100, 300);
		// One-second windows allow for play during the idles. From about 90 s the second forward
		// fling is expected near 115 s, not 120 s. Four back flings (85, 55, 25, then below zero)
		// are expected near 2 s, so seeks stop short at both ends.
		assertTrue(host.getPosition() >= 90000 && host.getPosition() < 91000);
		fling(100, 300);
		assertTrue(host.getPosition() >= 115000 && host.getPosition() < 116000);
		for (int i = 0; i < 4; i++)
			fling(300, 100);
		assertTrue(host.getPosition() >= 2000 && host.getPosition() < 3000);
	}

	@Test
	public void aDoubleTapPausesIntoTheEndPanelAndCloseResumes() {
		ImageCacheManager.getInstance().stop();
		gestures.onDoubleTap(at(200));
		assertFalse(host.isPlaying());
		assertEquals(1, touch.container.getChildCount());
		assertTrue(touch.endLayout.getParent() == touch.container);
		// The same close view is checked again after the second double tap, so the test relies on
		// the end layout being reused rather than rebuilt.
		View close = touch.endLayout.findViewById(android.R.id.primary);
		assertEquals(View.INVISIBLE, close.getVisibility());
		close.performClick();
		assertTrue(host.isPlaying());
		assertEquals(0, touch.container.getChildCount());
		((TextView) touch.endLayout.getChildAt(0)).setText("广告：课程推荐");
		gestures.onDoubleTap(at(200));
		assertEquals(View.VISIBLE, close.getVisibility());
	}

	@Test
	public void choosingAQualityAsksTheHost() throws Exception {
		assertEquals(1, host.getQuality());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30000));
		long position = host.getPosition();
		touch.findViewById(IdRes.id4).performClick();
		// The tag is a boxed Integer, and findViewWithTag compares tags with equals, so a String
		// "2" would not match.
		RadioButton hd = (RadioButton) touch.qualityGroup.findViewWithTag(Integer.valueOf(2));
		hd.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(2, host.getQuality());
		assertTrue(host.isPlaying());
		assertTrue(host.getPosition() >= position);
	}

	@Test
	public void theInteractPanelListsTheRelatedVideosAndOpensOne() throws Exception {
		new InteractButtonClickListener(touch).onClick(null);
		InteractPanel panel = (InteractPanel) touch.container.getChildAt(0);
		View related = null;
		for (int i = 0; i < panel.contentLayout.getChildCount(); i++) {
			TextView name = (TextView) panel.contentLayout.getChildAt(i).findViewWithTag("name");
			if (name != null && "相关推荐".equals(name.getText().toString()))
				related = panel.contentLayout.getChildAt(i);
		}
		related.performClick();
		GridView grid = null;
		// Polls up to 100 times with 20 ms of real sleep between idles, giving work off the main
		// looper time to finish; after about two seconds without a GridView, grid stays null and
		// the count check fails.
		for (int i = 0; i < 100 && grid == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			if (panel.contentLayout.getChildCount() > 1 && panel.contentLayout.getChildAt(1) instanceof GridView)
				grid = (GridView) panel.contentLayout.getChildAt(1);
		}
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("[interact 相关推荐]", host.reports.toString());
		// Position 1 is the second of the two related videos, whose uuid c102 is expected in the
		// vod intent.
		grid.performItemClick(null, 1, 1);
		Intent vod = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals("vst://elnerex.v2/mediaplayer/vod", vod.getDataString());
		assertEquals("c102", vod.getStringExtra("uuid"));
	}
}
