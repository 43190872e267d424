/*
 * Content observer whose onChange asks the touch control to reread the brightness into its bar.
 * The Handler passed in decides which thread onChange runs on.
 */
package net.elnerex.v2.extra.media.pager;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Keeps the menu's brightness bar on the system brightness when it changes.
 */
class BrightnessObserver extends ContentObserver {
	final TouchControlView owner;

	BrightnessObserver(TouchControlView owner, Handler handler) {
		super(handler);
		this.owner = owner;
	}

	@Override
	public void onChange(boolean selfChange) {
		owner.updateLightProgress();
	}
}
