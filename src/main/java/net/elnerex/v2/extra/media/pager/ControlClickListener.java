/*
 * Forwards every click on the view it is attached to into refreshControls on the PlayerPanel given
 * at construction.
 */
package net.elnerex.v2.extra.media.pager;

import android.view.View;

class ControlClickListener implements View.OnClickListener {
	final PlayerPanel owner;

	ControlClickListener(PlayerPanel playerPanel) {
		this.owner = playerPanel;
	}

	@Override
	public void onClick(View v) {
		owner.refreshControls();
	}
}
