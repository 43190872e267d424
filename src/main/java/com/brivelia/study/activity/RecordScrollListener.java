/*
 * Scroll listener that setupGrid in StudyRecordActivity installs on the record grid; scroll state
 * changes and positions reach it but trigger no action.
 */
package com.brivelia.study.activity;

import android.widget.AbsListView;

class RecordScrollListener implements AbsListView.OnScrollListener {
    final StudyRecordActivity activity;

    RecordScrollListener(final StudyRecordActivity activity) {
        this.activity = activity;
    }

    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
    }

    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
    }
}
