/*
 * Item-click handler for the sets list: it hands the clicked item, cast to VideoSetInfo, to the
 * owner's controller and then empties the owner's container, which closes the list.
 */
package net.elnerex.v2.extra.media.pager;

import android.view.View;
import android.widget.AdapterView;

import net.elnerex.v2.extra.media.model.VideoSetInfo;

/**
 * A set chosen from the list plays, and the list closes.
 */
class SetsItemClickListener implements AdapterView.OnItemClickListener {
	final TouchControlView owner;

	SetsItemClickListener(TouchControlView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With no controller the choice is dropped, but the container is still cleared.
		if (owner.controller != null)
			owner.controller.setVideoSet((VideoSetInfo) parent.getItemAtPosition(position));
		owner.container.removeAllViews();
	}
}
