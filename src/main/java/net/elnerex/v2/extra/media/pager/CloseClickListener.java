/*
 * Click listener that calls the touch control's resume and does nothing else.
 */
package net.elnerex.v2.extra.media.pager;

import android.view.View;

/**
 * The end panel's close button resumes playback.
 */
class CloseClickListener implements View.OnClickListener {
	final TouchControlView owner;

	CloseClickListener(TouchControlView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.resume();
	}
}
