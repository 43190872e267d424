/*
 * Click listener for an item in a refilled row; it forwards the item's absolute index to the row's
 * pager.
 */
package net.elnerex.v2.extra.media.pager;

import android.view.View;

class RowItemClickListener2 implements View.OnClickListener {

	final PageRow2 row;
	final int index;
	
	RowItemClickListener2(PageRow2 row, int index) {
		this.row = row;
		this.index = index;
	}
	
	@Override
	public void onClick(View v) {
		this.row.owner.onItemClicked(this.index, v);
	}

}
