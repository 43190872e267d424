/*
 * Finishes a single-record delete on the UI thread after the store reports success. The record is
 * removed from storage, from the adapter and from the cached list for its type, where 1 means
 * favorList and any other type means recordList. An adapter left empty shows the no-record tip.
 */
package com.brivelia.study.activity;

import android.view.View;

class RecordRemoveRunnable implements Runnable {
    final RecordSingleDelCallback owner;

    RecordRemoveRunnable(final RecordSingleDelCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.mediaStore.removeRecord(this.owner.activity.context, this.owner.item.type, this.owner.item.uuid, this.owner.item.sourceId);
        this.owner.activity.adapter.remove(this.owner.item);
        if (this.owner.item.type == 1) {
            this.owner.activity.favorList.remove(this.owner.item);
        } else {
            this.owner.activity.recordList.remove(this.owner.item);
        }
        if (this.owner.activity.adapter.getCount() == 0) {
            this.owner.activity.noRecordTipView.setVisibility(View.VISIBLE);
        }
    }
}
