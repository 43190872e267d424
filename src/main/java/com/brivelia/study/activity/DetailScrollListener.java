/*
 * Triggers paging in the detail grid. When the scroll state changes while the last adapter item is
 * visible, and the grid reports it is at its last row or end, the activity loads more.
 */
package com.brivelia.study.activity;

import android.widget.AbsListView;

class DetailScrollListener implements AbsListView.OnScrollListener {

	final StudyDetailActivity activity;

	DetailScrollListener(StudyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// With 20 items, this requires getLastVisiblePosition() to be 19.
		if (activity.gridAdapter.getCount() - 1 == view.getLastVisiblePosition()) {
			if (activity.grid.isAtLastRow() || activity.grid.isAtEnd()){
				activity.loadMore();
			}
		}
	}

}
