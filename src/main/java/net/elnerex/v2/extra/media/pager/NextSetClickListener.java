/*
 * Moves the controller to the set that follows the current one in its set list; does nothing when
 * there is no controller, no list, or no later set.
 */
package net.elnerex.v2.extra.media.pager;

import android.view.View;

import java.util.ArrayList;

import net.elnerex.v2.extra.media.model.VideoSetInfo;

/**
 * Next plays the set after the current one, if there is one.
 */
class NextSetClickListener implements View.OnClickListener {
	final TouchControlView owner;

	NextSetClickListener(TouchControlView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.controller == null || owner.controller.getSetList() == null)
			return;
		ArrayList sets = owner.controller.getSetList();
		// If the current set is not in the list, indexOf gives -1 and next is 0, which the check
		// rejects; on the last set next equals size and is rejected too.
		int next = sets.indexOf(owner.controller.getCurrentSet()) + 1;
		if (next > 0 && next < sets.size())
			owner.controller.setVideoSet((VideoSetInfo) sets.get(next));
	}
}
