/*
 * Only flings that are faster across than up or down count, and the direction goes to the
 * controller as a boolean that is true for a rightward fling.
 */
package net.elnerex.v2.extra.media.impl;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A horizontal fling over the news player changes the news type, as the arrow keys do.
 */
class NewsGestureListener extends GestureDetector.SimpleOnGestureListener {
	final NewsController controller;

	NewsGestureListener(NewsController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Equal speeds count as vertical and are left unhandled.
		if (Math.abs(velocityX) <= Math.abs(velocityY))
			return false;
		controller.onArrowKey(velocityX > 0);
		return true;
	}
}
