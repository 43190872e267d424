/*
 * Toggle listener that forwards the new state only when it differs from controller.isFavorite, so
 * setting the toggle to match the host's state makes no call. Without a controller nothing
 * happens.
 */
package net.elnerex.v2.extra.media.pager;

import android.widget.CompoundButton;

/**
 * The favourite toggle tells the host whether the video is a favourite.
 */
class FavoriteCheckListener implements CompoundButton.OnCheckedChangeListener {
	final TouchControlView owner;

	FavoriteCheckListener(TouchControlView owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		if (owner.controller != null && owner.controller.isFavorite() != checked)
			owner.controller.setFavorite(checked);
	}
}
