/*
 * Opens the quality list in the owner's "quality" panel.
 */
package net.elnerex.v2.extra.media.pager;

import android.view.View;

/**
 * The quality label opens the qualities there are.
 */
class QualityClickListener implements View.OnClickListener {
	final TouchControlView owner;

	QualityClickListener(TouchControlView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Options are refreshed before the panel shows, so it lists the current qualities.
		owner.updateQualityOptions();
		owner.showPanel("quality");
	}
}
