/*
 * Click listener that moves the owning pager back one page through previousPage; the up arrow uses
 * it.
 */
package net.elnerex.v2.extra.media.pager;

import android.view.View;

class PreviousClickListener implements View.OnClickListener {

	final PagedGridView2 pagedView;
	
	PreviousClickListener(PagedGridView2 pagedView) {
		this.pagedView = pagedView;
	}
	
	@Override
	public void onClick(View v) {
		this.pagedView.previousPage();
	}

}
