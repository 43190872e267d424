/*
 * Click listener that moves the owning pager forward one page through nextPage; the down arrow
 * uses it.
 */
package net.elnerex.v2.extra.media.pager;

import android.view.View;

class NextClickListener implements View.OnClickListener {

	final PagedGridView2 pagedView;
	
	NextClickListener(PagedGridView2 pagedView) {
		this.pagedView = pagedView;
	}
	
	@Override
	public void onClick(View v) {
		pagedView.nextPage();
	}

}
