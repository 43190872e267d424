/*
 * Handles clicks on the record grid of StudyRecordActivity, branching on the activity's deleteMode
 * flag. Both branches read the clicked RecordItem from the adapter. Both also send an analytics
 * event whose record type is the tab name currently shown in nameText.
 */
package com.brivelia.study.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivelia.dev.common.analytics.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;
import net.elnerex.v2.extra.media.model.RecordItem;

class RecordItemClickListener implements AdapterView.OnItemClickListener {
    final StudyRecordActivity activity;

    RecordItemClickListener(final StudyRecordActivity activity) {
        this.activity = activity;
    }

    /**
     * In delete mode a click deletes the item through deleteRecordAt and tracks a single delete.
     * Otherwise it opens StudyPlaylActivity with the item's uuid and tracks the click.
     */
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        if (this.activity.deleteMode) {
            // The count is read before deleteRecordAt runs; the item leaves the adapter only
            // later, in RecordRemoveRunnable, once the store reports success.
            this.activity.totalNumText.setText(String.valueOf(this.activity.adapter.getCount()));
            final JSONObject jo = new JSONObject();
            try {
                jo.put("study_record_type", String.valueOf(this.activity.nameText.getText()));
                jo.put("study_record_title", ((RecordItem) this.activity.adapter.getItem(position)).title);
                jo.put("study_record_delete_mode", "single");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventTracker.track(this.activity, "study_action_record_opt_menu", jo);
            // Deletion comes last, after the item's title has been read for the event.
            this.activity.deleteRecordAt(position);
        } else {
            final String title = ((RecordItem) this.activity.adapter.getItem(position)).title;
            final String uuid = ((RecordItem) this.activity.adapter.getItem(position)).uuid;
            final Intent intent = new Intent(this.activity, StudyPlaylActivity.class);
            // Only the uuid is passed to the player; the title is read for the event alone.
            intent.putExtra("uuid", uuid);
            this.activity.startActivity(intent);
            final JSONObject jo = new JSONObject();
            try {
                jo.put("study_record_type", String.valueOf(this.activity.nameText.getText()));
                jo.put("study_record_title", title);
                jo.put("study_record_uuid", uuid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventTracker.track(this.activity, "study_action_record_list_item_click", jo);
        }
    }
}
