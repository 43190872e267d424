/*
 * Turns a click on the grid's up arrow into onArrowKey(true); nothing happens while the grid has
 * no controller.
 */
package net.elnerex.v2.extra.media.pager;

import android.view.View;

class UpArrowClickListener implements View.OnClickListener{
	final PagedGridView owner;

	UpArrowClickListener(PagedGridView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if(owner.controller != null){
			owner.controller.onArrowKey(true);
		}
	}
	
}
