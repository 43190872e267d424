/*
 * Tests the paging widgets, each placed in a bare Activity: PagedGridView2 with a PagedController,
 * PagedGridView with a Controller, AdTextView, PerimeterProgressView and TipsView. lessons builds
 * a grid of 23 numbered items, 10 per page. Its controller records every selection and notes two
 * binding events: a slot bound to an item other than the one its view was created for, and a
 * press. image and texts pull the ad's image span and every text out of a view tree.
 */
package net.elnerex.v2.extra.media.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

import net.elnerex.v2.extra.remote.RemoteKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagerControlsTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private final List<Integer> selections = new ArrayList<Integer>();
	/**
	 * Stays empty unless a slot is misbound or a press arrives. "[pressed 3]" therefore proves
	 * there was no misbinding and exactly one press.
	 */
	private final List<String> binds = new ArrayList<String>();

	private static List<Integer> numbers(int count) {
		List<Integer> items = new ArrayList<Integer>();
		for (int i = 0; i < count; i++)
			items.add(i);
		return items;
	}

	/** 23 lessons, 10 a page, on screen with the given one selected. */
	private PagedGridView2 lessons(int selected) {
		PagedGridView2 grid = new PagedGridView2(activity, 10);
		grid.setControll(new PagedController() {
			public View createView(int position, Object item, View convertView) {
				TextView v = new TextView(activity);
				v.setText(String.valueOf(item));
				v.setFocusable(true);
				return v;
			}

			public void bindItem(int index, Object item, View view, boolean pressed, boolean focused) {
				// createView writes the item into the view, so text that differs from the bound
				// item means the slot was reused for another item.
				if (!((TextView) view).getText().toString().equals(String.valueOf(item)))
					binds.add("slot " + ((TextView) view).getText() + " bound to " + item);
				else if (pressed)
					binds.add("pressed " + item);
			}

			public void bindSelection(int position, Object item, View... selectView) {
				selections.add(position);
				((TextView) selectView[0]).setText("item " + item);
			}

			public void onAttached() {
			}
		});
		activity.setContentView(grid);
		grid.setItems(numbers(23), selected);
		return grid;
	}

	@Test
	public void downAtTheLastRowFlipsToTheNextPageAndReportsItsSelection() {
		PagedGridView2 grid = lessons(3);
		// From item 3, DOWN is expected to flip to page two and select its first item, 10.
		// bindSelection records 10 and writes "item 10" into the title view.
		grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(10, grid.getSelectionItem());
		assertEquals(Integer.valueOf(10), selections.get(selections.size() - 1));
		assertEquals("item 10", grid.titleView.getText().toString());
	}

	@Test
	public void aRowSlotIsBoundToItsOwnItemAndAClickOrOnePressSelectsItOnce() throws Exception {
		PagedGridView2 grid = lessons(3);
		RemoteKeys.takeWindow(activity);
		// With the page focused, one CENTER through RemoteKeys must press item 3 exactly once. A
		// click on child 5 then selects it directly.
		grid.pageFlipper.getCurrentView().requestFocus();
		RemoteKeys.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals("[pressed 3]", binds.toString());
		((android.view.ViewGroup) grid.pageFlipper.getCurrentView()).getChildAt(5).performClick();
		assertEquals(5, grid.getSelectionItem());
	}

	@Test
	public void theNewsGridConfirmsOncePerPress() throws Exception {
		final List<Integer> confirmed = new ArrayList<Integer>();
		PagedGridView grid = new PagedGridView(activity, 10, false);
		grid.setControll(new Controller() {
			public View createItemView(int index, Object data, View old) {
				return new TextView(activity);
			}

			public void onItemSelected(int index, Object data, View itemView, boolean confirm, TextView pageLabel) {
				if (confirm)
					confirmed.add(index);
			}

			public void onArrowKey(boolean up) {
			}

			public void onAttached() {
			}
		});
		// 12 items with index 2 selected. One CENTER press must confirm index 2 exactly once.
		grid.setData(numbers(12), 2);
		activity.setContentView(grid);
		RemoteKeys.takeWindow(activity);
		grid.requestFocus();
		RemoteKeys.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals("[2]", confirmed.toString());
	}

	@Test
	public void anAdShowsItsLoadedImageReportsItsKeyAndStepsThroughTheAdsOnRefresh() throws Exception {
		LocalServer.start();
		String ad1 = "http://img.media.example/ad/1.png", ad2 = "http://img.media.example/ad/2.png",
				ad3 = "http://img.media.example/ad/3.png";
		// Stores the three ad URLs as a JSON array in the "cache" preferences, under the key the
		// view is expected to read.
		activity.getSharedPreferences("cache", Context.MODE_PRIVATE).edit()
				.putString("AAAAAA", "[\"" + ad1 + "\",\"" + ad2 + "\",\"" + ad3 + "\"]").commit();
		ImageCacheManager.getInstance().stop();
		AdTextView ad = new AdTextView(activity);
		final List<String> keys = new ArrayList<String>();
		ad.setCallback(new AdCallback() {
			public void onResult(String key) {
				keys.add(key);
			}
		});
		Thread.sleep(300);
		activity.setContentView(ad);
		// At most 200 rounds of 1000 ms virtual time let the ad refresh step through all three
		// ads. The loop stops once ad3 is reported and the text holds a loaded bitmap.
		for (int i = 0; i < 200 && !(keys.contains(ad3) && image(ad) instanceof BitmapDrawable); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
			Thread.sleep(20);
		}
		assertTrue(image(ad) instanceof BitmapDrawable);
		assertTrue(ad.getText().toString().startsWith("广告："));
		// Each ad is reported as its load starts and as it completes.
		assertEquals(java.util.Arrays.asList(ad1, ad1, ad2, ad2, ad3, ad3), keys);
	}

	private static Drawable image(TextView view) {
		CharSequence text = view.getText();
		if (!(text instanceof Spanned))
			return null;
		// Returns the drawable of the first ImageSpan, or null when the text has no spans or no
		// image.
		ImageSpan[] spans = ((Spanned) text).getSpans(0, text.length(), ImageSpan.class);
		return spans.length == 0 ? null : spans[0].getDrawable();
	}

	private static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view instanceof TextView)
			texts.add(((TextView) view).getText().toString());
		// Depth-first, so texts come in tree order, each parent's before its children's.
		for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++)
			texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
		return texts;
	}

	@Test
	public void halfTheProgressDrawsHalfTheBorder() {
		PerimeterProgressView view = new PerimeterProgressView(activity);
		view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		view.setProgress(50);
		final float[] length = new float[1];
		view.draw(new Canvas() {
			@Override
			public void drawLine(float x1, float y1, float x2, float y2, Paint paint) {
				length[0] += Math.hypot(x2 - x1, y2 - y1);
			}
		});
		// The border of a 200x100 view is 2 × (200 + 100) = 600, so 50 percent is 300 of drawn
		// line length.
		assertEquals(300, length[0], 0.01);

		PerimeterProgressView flat = new PerimeterProgressView(activity);
		flat.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY));
		flat.setProgress(60);
		flat.draw(new Canvas() {
			int lines;

			@Override
			public void drawLine(float x1, float y1, float x2, float y2, Paint paint) {
				assertTrue("the border never ends", ++lines < 10);
			}
		});
	}

	@Test
	public void tipsTakeTheirStylesTitle() {
		TipsView tips = new TipsView(activity);
		tips.setControl(new TipsStyle() {
			public void applyStyle(TextView... views) {
				// views[1] is the slot the style fills with its title. After the 100 ms idle, the
				// text must appear somewhere in the tips view's tree.
				views[1].setText("按菜单键设置");
			}

			public Drawable getBackground() {
				return null;
			}
		});
		activity.setContentView(tips);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(texts(tips).contains("按菜单键设置"));
	}
}
