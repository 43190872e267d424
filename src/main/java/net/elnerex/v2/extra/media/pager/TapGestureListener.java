/*
 * Gesture listener for a PlayerPanel that turns a confirmed single tap into a synthetic center key
 * press on the panel; flings keep the default behavior.
 */
package net.elnerex.v2.extra.media.pager;

import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
	final PlayerPanel owner;

	TapGestureListener(PlayerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return super.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// A tap acts like pressing the D-pad center key.
		KeyEvent evt = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 0);
		owner.dispatchKeyEvent(evt);
		return super.onSingleTapConfirmed(e);
	}
	

}
