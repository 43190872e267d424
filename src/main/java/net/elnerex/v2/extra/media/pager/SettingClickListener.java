/*
 * Click handler that shows the owner's "menu" panel and then refreshes it, so the menu is filled
 * only after it is shown.
 */
package net.elnerex.v2.extra.media.pager;

import android.view.View;

/**
 * The settings button opens the menu on the current settings.
 */
class SettingClickListener implements View.OnClickListener {
	final TouchControlView owner;

	SettingClickListener(TouchControlView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.showPanel("menu");
		owner.refreshMenu();
	}
}
