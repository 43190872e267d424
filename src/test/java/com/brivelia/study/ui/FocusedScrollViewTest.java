/*
 * Tests FocusedScrollView filled through an ItemAdapter of ten 200x100 focusable views, recording
 * every scrollDeltaX that onFlyStart receives when focus moves to an item. row builds the view
 * with a fly border and that listener, makes it the activity's content and drains the looper. This
 * way the items are laid out at 0, 200, 400 and so on before a test scrolls or focuses.
 */
package com.brivelia.study.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FocusedScrollViewTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<Integer> deltas = new ArrayList<Integer>();

	private ItemAdapter items(final int count) {
		return new ItemAdapter() {
			public int getCount() {
				return count;
			}

			public View getView(ViewGroup parent, int position) {
				View v = new View(activity);
				// Focusable in touch mode, so requestFocus succeeds even while the window is in
				// touch mode.
				v.setFocusableInTouchMode(true);
				v.setLayoutParams(new FrameLayout.LayoutParams(200, 100));
				return v;
			}
		};
	}

	private FocusedScrollView row() {
		FocusedScrollView row = new FocusedScrollView(activity);
		row.setFlyBorder(new View(activity));
		row.setOnFlyListener(new FocusChangeListener() {
			public void onFlyStart(View item, int scrollDeltaX) {
				deltas.add(scrollDeltaX);
			}

			public void onFlyEnd(View item, int scrollX) {
			}

			public void onItemHovered(View item) {
			}
		});
		row.setAdapter(items(10));
		activity.setContentView(row);
		shadowOf(Looper.getMainLooper()).idle();
		return row;
	}

	@Test
	public void anItemLeftOfTheScrollIsBroughtBackWithItsOwnGrowth() {
		FocusedScrollView row = row();
		row.scrollTo(1000, 0);
		row.getChildAt(4).requestFocus();
		// Item 4 starts at 800: back 200 to it, and 10% of its own 200 px width more.
		assertEquals(Integer.valueOf(-220), deltas.get(deltas.size() - 1));
	}

	@Test
	public void fewerItemsAfterAFocusedOneStillDraw() {
		FocusedScrollView row = row();
		// Item 5 keeps focus while the adapter shrinks to two items. Drawing afterwards must not
		// reach for the removed item, and the child count must follow the new adapter.
		row.getChildAt(5).requestFocus();
		row.setAdapter(items(2));
		row.draw(new Canvas(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888)));
		assertEquals(2, row.getChildCount());
	}
}
