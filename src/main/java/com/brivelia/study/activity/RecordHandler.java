/*
 * Runs StudyRecordActivity's delayed UI work on the handler's thread. Message 2 hides the
 * description menu, and any other code is ignored.
 */
package com.brivelia.study.activity;

import android.os.Handler;
import android.os.Message;

class RecordHandler extends Handler {
    final StudyRecordActivity activity;

    RecordHandler(final StudyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 2: {
                this.activity.hideDescMenu();
            }
        }
    }
}
