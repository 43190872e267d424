/*
 * Turns horizontal flings into page changes: a swipe ending more than 20 pixels left of its start
 * shows the next page, and one ending more than 20 pixels right shows the previous.
 */
package net.elnerex.v2.extra.media.pager;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PagedFlingListener2 extends GestureDetector.SimpleOnGestureListener {

	final PagedGridView2 pagedView;
	
	PagedFlingListener2(PagedGridView2 pagedView) {
		this.pagedView = pagedView;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		float dx = e1.getX() - e2.getX();
		if(dx > 20) {
			pagedView.nextPage();
		} else if(dx < -20) {
			pagedView.previousPage();
		}
		return true;
	}
	
}
