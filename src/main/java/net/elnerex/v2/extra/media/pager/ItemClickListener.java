/*
 * Click handler bound at creation to one data index; a click passes that index and the clicked
 * view to onItemClicked on the grid.
 */
package net.elnerex.v2.extra.media.pager;

import android.view.View;

class ItemClickListener implements View.OnClickListener{
	final PagedGridView owner;
	final int position;
	
	ItemClickListener(PagedGridView owner, int index) {
		this.owner = owner;
		this.position = index;
	}

	@Override
	public void onClick(View v) {
		owner.onItemClicked(position,v);
	}
	
}
