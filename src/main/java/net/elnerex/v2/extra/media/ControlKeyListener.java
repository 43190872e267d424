/*
 * Handles key presses only, and returns false for releases and for other keys so that the view
 * handles them as usual. Each handled key asks the fragment for a control by name, and the answer
 * tells whether the key was consumed.
 */
package net.elnerex.v2.extra.media;

import android.view.KeyEvent;
import android.view.View;

/**
 * The player's keys: enter opens the "sets" control, menu the "menu", left and right the "seek".
 */
class ControlKeyListener implements View.OnKeyListener {
	final MediaControlFragment fragment;

	ControlKeyListener(MediaControlFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Without this check each key would ask for its control twice, once on press and once on
		// release.
		if (event.getAction() != KeyEvent.ACTION_DOWN)
			return false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			return fragment.showControl("sets");
		case KeyEvent.KEYCODE_MENU:
			return fragment.showControl("menu");
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return fragment.showControl("seek");
		default:
			return false;
		}
	}
}
