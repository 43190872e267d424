/*
 * Builds a vertical screen of the pager widgets in a plain activity and drives the lesson grid. A
 * cache preference is written first. Then a tips view, a PagedGridView2, a progress view at 60 and
 * an ad view are added in that order. The grid is given twelve lessons and one down key. The
 * looper is then run long enough for paging and the ad to settle before the selection is printed.
 */
package net.elnerex.v2.extra.media.pager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Example: an activity shows the pager controls. Its part is a PagedController for the grid of
 * lessons, a TipsStyle for the tips and the ad address in the cache list; it pages the grid down
 * once and prints what shows.
 * Run: mvn test -Dtest=PagerControlsExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class PagerControlsExample {

	@Test
	public void run() throws Exception {
		LocalServer.start();
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// commit writes synchronously, so the entry is stored before any of the views below is
		// created.
		activity.getSharedPreferences("cache", Context.MODE_PRIVATE).edit()
				.putString("AAAAAA", "[\"http://img.media.example/ad/1.png\"]").commit();
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);

		TipsView tips = new TipsView(activity);
		tips.setControl(new TipsStyle() {
			// The drawable is made once as a field, so getBackground returns the same object on
			// every call.
			final Drawable background = new ColorDrawable(0xcc000000);

			// views[0] and views[1] are indexed directly, so the caller must pass at least two
			// TextViews.
			public void applyStyle(TextView... views) {
				views[0].setText("第 1 课");
				views[1].setText("按上下键翻页");
			}

			public Drawable getBackground() {
				return background;
			}
		});
		root.addView(tips);

		PagedGridView2 grid = new PagedGridView2(activity, 5);
		grid.setControll(new PagedController() {
			// Every item gets a new focusable TextView; convertView is never reused.
			public View createView(int position, Object item, View convertView) {
				TextView v = new TextView(activity);
				v.setText("第 " + item + " 课");
				v.setFocusable(true);
				return v;
			}

			public void bindItem(int index, Object item, View view, boolean pressed, boolean focused) {
			}

			public void bindSelection(int position, Object item, View... selectView) {
				((TextView) selectView[0]).setText("第 " + item + " 课");
				System.out.println("selected lesson " + item);
			}

			public void onAttached() {
			}
		});
		root.addView(grid);

		PerimeterProgressView progress = new PerimeterProgressView(activity);
		progress.setProgress(60);
		// The progress view is added at 200 by 100 pixels, width first.
		root.addView(progress, 200, 100);
		AdTextView ad = new AdTextView(activity);
		ad.setCallback(new AdCallback() {
			public void onResult(String key) {
				System.out.println("ad shows " + key);
			}
		});
		root.addView(ad);
		activity.setContentView(root);

		List<Integer> lessons = new ArrayList<Integer>();
		for (int i = 1; i <= 12; i++)
			lessons.add(i);
		// Lessons are boxed Integers 1 to 12, which createView and bindSelection turn into text by
		// string concatenation.
		grid.setItems(lessons, 0);
		// A single ACTION_DOWN for DPAD_DOWN is sent straight to the grid, with no matching up
		// event.
		grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
		// 50 rounds each advance the looper clock by one second, 50 seconds in all, with 20 ms
		// real sleeps between them for any background work.
		for (int i = 0; i < 50; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		}
		System.out.println("grid shows lesson " + grid.getSelectionItem() + " of " + grid.getCount());
	}
}
