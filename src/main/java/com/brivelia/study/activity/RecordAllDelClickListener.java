/*
 * Starts deleting every record shown in StudyRecordActivity. The type is read from the first
 * adapter item and passed both to mediaStore.deleteAll and, as its position, to
 * RecordAllDelCallback. An empty list sends no request.
 */
package com.brivelia.study.activity;

import android.view.View;
import net.elnerex.v2.extra.media.model.RecordItem;

class RecordAllDelClickListener implements View.OnClickListener {
    final StudyRecordActivity activity;

    RecordAllDelClickListener(final StudyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (!this.activity.adapter.isEmpty()) {
            final int type = ((RecordItem) this.activity.adapter.getItem(0)).type;
            this.activity.mediaStore.deleteAll(type, "124", new RecordAllDelCallback(this, type));
        }
    }
}
