/*
 * Toggles playback: a playing player gets the end panel, a stopped one is resumed, and nothing
 * happens without a controller.
 */
package net.elnerex.v2.extra.media.pager;

import android.view.View;

/**
 * Play/pause: pausing shows the end panel, as a double tap does.
 */
class PlayPauseClickListener implements View.OnClickListener {
	final TouchControlView owner;

	PlayPauseClickListener(TouchControlView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.controller == null)
			return;
		// Pausing goes through the end panel rather than a plain pause, as a double tap does.
		if (owner.controller.isPlaying())
			owner.showEndPanel();
		else
			owner.resume();
	}
}
