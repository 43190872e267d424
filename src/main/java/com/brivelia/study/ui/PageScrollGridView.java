/*
 * The down key is taken over only when it would leave the visible rows and a later row exists;
 * every other key goes to GridView as usual. Page moves share one runnable that is removed before
 * each post, so rapid presses give a single idle report after the last press. The helper and the
 * listener are both optional.
 */
package com.brivelia.study.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.GridView;

/**
 * A grid that, with page scrolling on, moves a whole page when the selection goes down past the
 * last visible row: its helper's focus frame hides, the next row is selected at the top, and once
 * the page has settled (after the duration) its scroll listener is told the scroll is idle.
 */
public class PageScrollGridView extends GridView {

	private boolean scrollByPage;
	/**
	 * Delay in milliseconds, as postDelayed reads it, between a page move and the idle report.
	 */
	private int duration = 250;
	private FocusManager helper;
	private OnScrollListener scrollListener;
	private final Runnable pageScrolled = new PageScrolledRunnable(this);

	public PageScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollByPage(boolean scrollByPage) {
		this.scrollByPage = scrollByPage;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setPageScrollGridViewHelper(FocusManager helper) {
		this.helper = helper;
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		super.setOnScrollListener(listener);
		// The listener is also kept here so that a page move can call it directly.
		scrollListener = listener;
	}

	/** Whether the selected item is in the grid's last row. */
	public boolean isAtLastRow() {
		// Rows come from integer division, and Math.max keeps the divisor at least 1; with 3
		// columns and 10 items the last row is 9 / 3 = 3, so only position 9 is in it.
		int count = getCount(), columns = Math.max(1, getNumColumns());
		int position = getSelectedItemPosition();
		return count > 0 && position >= 0 && position / columns == (count - 1) / columns;
	}

	/** Whether the last item is in view. */
	public boolean isAtEnd() {
		// An empty grid counts as being at its end.
		return getCount() == 0 || getLastVisiblePosition() == getCount() - 1;
	}

	void notifyPageScrolled() {
		if (scrollListener != null)
			scrollListener.onScrollStateChanged(this, OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int columns = Math.max(1, getNumColumns());
		int position = getSelectedItemPosition();
		// Example with 4 columns and 14 items: position 6 with last visible 8 gives 6 + 4 = 10 >
		// 8, and row 1 comes before the last row 13 / 4 = 3, so a page move happens.
		if (scrollByPage && keyCode == KeyEvent.KEYCODE_DPAD_DOWN && position >= 0
				&& position + columns > getLastVisiblePosition() && position / columns < (getCount() - 1) / columns) {
			if (helper != null)
				helper.hide();
			// Math.min keeps the target in range when the last row is shorter: with 13 items and 4
			// columns, position 9 moves to 12 rather than 13.
			setSelection(Math.min(getCount() - 1, position + columns));
			removeCallbacks(pageScrolled);
			postDelayed(pageScrolled, duration);
			// Returning true stops GridView from also moving the selection for this key.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
