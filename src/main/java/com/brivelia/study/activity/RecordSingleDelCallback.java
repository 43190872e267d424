/*
 * Receives the result of deleting one record. Only on success does it post RecordRemoveRunnable to
 * the UI thread to drop the item locally; on failure nothing changes and no message is shown.
 */
package com.brivelia.study.activity;

import net.elnerex.v2.extra.media.model.RecordItem;
import net.elnerex.v2.extra.media.model.ResultCallback;

class RecordSingleDelCallback implements ResultCallback {
    final StudyRecordActivity activity;
    final RecordItem item;

    RecordSingleDelCallback(final StudyRecordActivity activity, final RecordItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onResult(final boolean success) {
        if (success) {
            this.activity.runOnUiThread(new RecordRemoveRunnable(this));
        }
    }
}
