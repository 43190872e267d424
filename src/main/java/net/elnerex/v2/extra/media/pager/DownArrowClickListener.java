/*
 * Turns a click on the grid's down arrow into onArrowKey(false); nothing happens while the grid
 * has no controller.
 */
package net.elnerex.v2.extra.media.pager;

import android.view.View;

class DownArrowClickListener implements View.OnClickListener{
	final PagedGridView owner;

	DownArrowClickListener(PagedGridView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if(owner.controller != null){
			owner.controller.onArrowKey(false);
		}
	}
	
}
