/*
 * Click listener for a grid item view; it forwards the item's fixed absolute index to the pager's
 * onItemClicked.
 */
package net.elnerex.v2.extra.media.pager;

import android.view.View;

class ItemClickListener2 implements View.OnClickListener {

	final PagedGridView2 owner;
	final int index;
	
	ItemClickListener2(PagedGridView2 owner, int index) {
		this.owner = owner;
		this.index = index;
	}
	
	@Override
	public void onClick(View v) {
		owner.onItemClicked(index, v);
	}

}
