/*
 * Puts StudyRecordActivity into delete mode from the menu's single-delete button and slides the
 * menu away, after which each grid click deletes one record.
 */
package com.brivelia.study.activity;

import android.view.View;

class RecordSingleDelClickListener implements View.OnClickListener {
    final StudyRecordActivity activity;

    RecordSingleDelClickListener(final StudyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.setDeleteMode(true);
        this.activity.hideDescMenu();
    }
}
