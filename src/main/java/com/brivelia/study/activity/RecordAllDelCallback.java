/*
 * Receives the outcome of a delete-all request and passes it to RecordAllDelResultRunnable through
 * runOnUiThread, so views are touched on the UI thread whatever thread onResult arrives on.
 */
package com.brivelia.study.activity;

import net.elnerex.v2.extra.media.model.ResultCallback;

class RecordAllDelCallback implements ResultCallback {
    final RecordAllDelClickListener owner;
    /**
     * Holds the record type given by RecordAllDelClickListener, not a list position.
     */
    final int position;

    RecordAllDelCallback(final RecordAllDelClickListener owner, final int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onResult(final boolean success) {
        this.owner.activity.runOnUiThread(new RecordAllDelResultRunnable(this, success));
    }
}
