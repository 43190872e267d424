/*
 * Gives subclasses first look at every key through handleKeyEvent before normal dispatch, and
 * exposes defaults they can override.
 */
package com.brivelia.common.module;

import android.app.Activity;
import android.view.KeyEvent;

/**
 * Base of the app's activities: a subclass sees every key first through handleKeyEvent.
 */
public class BaseActivity extends Activity {

	/** The id of the module the activity shows; "-1" for none. */
	public String currentId = "-1";
	/** When true, the activity takes neither the keyguard nor a wake lock. */
	protected boolean skipScreenLock;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// A true result consumes the key, so neither the focused view nor the activity's own key
		// handling sees it.
		if (handleKeyEvent(event))
			return true;
		return super.dispatchKeyEvent(event);
	}

	/** Returns true when the key was used up. */
	public boolean handleKeyEvent(KeyEvent event) {
		return false;
	}

	public boolean isAutoFinishDisabled() {
		// The base default is false.
		return false;
	}
}
