/*
 * Links the touch control's progress bar to its controller through PageItem's calls. A call with
 * position equal to from marks a drag start and stops the progress updates. Any other call seeks
 * and turns the updates back on. Moves only refresh the time preview.
 */
package net.elnerex.v2.extra.media.pager;

import net.elnerex.v2.extra.report.DimenUtil;

/**
 * The progress bar: while dragged the progress stops following the player and the bar previews
 * the time; when let go the player seeks there.
 */
class ProgressSeekListener implements PageEventListener {
	final TouchControlView owner;

	ProgressSeekListener(TouchControlView owner) {
		this.owner = owner;
	}

	@Override
	public void notifyItemSelected(PageItem item, int position, boolean byUser) {
		// The preview follows every user move, but PageItem draws it only during a drag.
		item.setPreviewText(DimenUtil.formatTime(position));
	}

	@Override
	public void notifyItemChanged(PageItem item, int position, int from, boolean byUser) {
		if (position == from) {
			// Holding progress updates keeps the player's position from moving the bar under the
			// finger.
			owner.progressEnabled = false;
		} else if (owner.controller != null) {
			// Key changes arrive with from -1, so each key step seeks at once.
			owner.controller.seekTo(position);
			owner.progressEnabled = true;
		}
	}

	@Override
	public void notifyVisibility(boolean visible) {
	}
}
