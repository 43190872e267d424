/*
 * Click listener that asks the touch control to show the panel named by the string key "interact".
 */
package net.elnerex.v2.extra.media.pager;

import android.view.View;

/**
 * The interact button opens the interact panel.
 */
class InteractButtonClickListener implements View.OnClickListener {
	final TouchControlView owner;

	InteractButtonClickListener(TouchControlView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.showPanel("interact");
	}
}
