/*
 * Click handler for items built by PageRow.fillItems; passes its fixed index and the clicked view
 * to the row's grid through onItemClicked.
 */
package net.elnerex.v2.extra.media.pager;

import android.view.View;

class RowItemClickListener implements View.OnClickListener{
	final PageRow owner;
	final int position;
	
	RowItemClickListener(PageRow owner, int index) {
		this.owner = owner;
		this.position = index;
	}

	@Override
	public void onClick(View v) {
		owner.owner.onItemClicked(position,v);
	}
	
}
