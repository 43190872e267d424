/*
 * Applies the result of a delete-all request on the UI thread. On success it removes the stored
 * records through mediaStore, empties the adapter and updates the count. It then swaps the delete
 * buttons for the clear tip and the no-record tip, clears the cached list for the type, schedules
 * the menu to hide and tracks the action. On failure it only shows a toast.
 */
package com.brivelia.study.activity;

import android.view.View;

import com.brivelia.dev.common.analytics.EventTracker;
import com.brivelia.dev.common.widget.MessageToast;

import org.json.JSONException;
import org.json.JSONObject;

class RecordAllDelResultRunnable implements Runnable {
    final RecordAllDelCallback owner;
    final boolean success;

    RecordAllDelResultRunnable(final RecordAllDelCallback owner, final boolean result) {
        this.owner = owner;
        this.success = result;
    }

    @Override
    public void run() {
        if (this.success) {
            this.owner.owner.activity.mediaStore.removeAt(this.owner.owner.activity.context, "124", this.owner.position);
            this.owner.owner.activity.adapter.clear();
            // The adapter was just cleared, so the count shown is 0.
            this.owner.owner.activity.totalNumText.setText(String.valueOf(this.owner.owner.activity.adapter.getCount()));
            this.owner.owner.activity.singleDelView.setVisibility(View.GONE);
            this.owner.owner.activity.allDelView.setVisibility(View.GONE);
            this.owner.owner.activity.clearTipView.setVisibility(View.VISIBLE);
            this.owner.owner.activity.noRecordTipView.setVisibility(View.VISIBLE);
            // This value is the record type: 1 clears favorList and any other value clears
            // recordList, the same split RecordRemoveRunnable uses.
            if (this.owner.position == 1) {
                this.owner.owner.activity.favorList.clear();
            } else {
                this.owner.owner.activity.recordList.clear();
            }
            // Message 2 makes RecordHandler call hideDescMenu after three seconds, so the clear
            // tip stays visible until then.
            this.owner.owner.activity.handler.sendEmptyMessageDelayed(2, 3000L);
            final JSONObject jo = new JSONObject();
            try {
                jo.put("study_record_type", String.valueOf(this.owner.owner.activity.nameText.getText()));
                jo.put("study_record_delete_mode", "all");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventTracker.track(this.owner.owner.activity, "study_action_record_opt_menu", jo);
        } else {
            MessageToast.make(this.owner.owner.activity.getApplicationContext(), "\u522a\u9664\u5931\u8d25", 2000).show();
        }
    }
}
