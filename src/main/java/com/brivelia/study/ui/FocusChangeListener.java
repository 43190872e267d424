/*
 * onFlyStart is given how far the view will scroll, onFlyEnd the scroll position it reached, and
 * onItemHovered comes once it settles.
 */
package com.brivelia.study.ui;

import android.view.View;

/**
 * Told when the focus frame of a FocusedScrollView starts to move, while it scrolls, and when an
 * item is under it once the scroll has settled.
 */
public interface FocusChangeListener {
	void onFlyStart(View item, int scrollDeltaX);

	void onFlyEnd(View item, int scrollX);

	void onItemHovered(View item);
}
