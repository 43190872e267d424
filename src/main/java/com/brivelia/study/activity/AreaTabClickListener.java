/*
 * Switches the study detail screen to the clicked area tab: it stores that tab's link as the area
 * parameter, moves the selected state from the previous tab view to this one, and reloads the page
 * from its first step on the shared work handler.
 */
package com.brivelia.study.activity;

import android.view.View;

import com.brivelia.study.special.LinkItem;

class AreaTabClickListener implements View.OnClickListener {
    final StudyDetailActivity activity;

    AreaTabClickListener(final StudyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // The ids in navIds line up with navSubjects by index. A view whose id is missing gives
        // -1, and get then throws.
        this.activity.areaParam = ((LinkItem) this.activity.navSubjects.get(this.activity.navIds.indexOf(v.getId()))).getLink();
        // selectedNav must already hold a view before any tab is clicked, or this line throws.
        this.activity.selectedNav.setSelected(false);
        v.setSelected(true);
        this.activity.selectedNav = v;
        this.activity.loadStep = 1;
        // Removing before posting keeps at most one pageLoader queued, and it restarts from
        // loadStep 1.
        StudyDetailActivity.workHandler.removeCallbacks(this.activity.pageLoader);
        StudyDetailActivity.workHandler.postDelayed(this.activity.pageLoader, 0L);
    }
}
