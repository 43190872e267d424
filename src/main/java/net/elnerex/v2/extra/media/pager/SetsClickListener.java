/*
 * Click handler that asks its owning TouchControlView to show the panel keyed "sets"; the owner is
 * fixed when the handler is built.
 */
package net.elnerex.v2.extra.media.pager;

import android.view.View;

/**
 * The sets button opens the list of sets.
 */
class SetsClickListener implements View.OnClickListener {
	final TouchControlView owner;

	SetsClickListener(TouchControlView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.showPanel("sets");
	}
}
