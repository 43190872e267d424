/*
 * Reacts to clicks in the lesson list of StudyPlaylActivity, reading and changing the activity's
 * studyData, adapter, currentNumView and pendingUrls directly. The clicked position is compared
 * with studyData's current index to tell a repeat click from a new selection. In either case the
 * position is then checked against the end of the loaded list to request more data.
 */
package com.brivelia.study.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brivelia.dev.common.analytics.EventTracker;
import com.brivelia.dev.common.util.AppUtils;
import com.brivelia.dev.common.util.LogUtils;
import com.brivelia.study.config.DataHelper;
import com.brivelia.study.config.StudyApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

class PlaylItemClickListener implements AdapterView.OnItemClickListener {
    final StudyPlaylActivity activity;

    PlaylItemClickListener(final StudyPlaylActivity activity) {
        this.activity = activity;
    }

    /**
     * Clicking the current item goes fullscreen when windowed. Clicking another item selects it,
     * which plays it, queues its URL and tracks it. Reaching the last loaded item fetches the next
     * page.
     */
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        LogUtils.debug("StudyPlaylActivity", "**************the clicked index is ***************" + position);
        // A click on the already current item while in fullscreen matches neither branch, so only
        // the paging check below can act.
        if (this.activity.studyData.getCurrentIndex() == position && !this.activity.fullScreen) {
            this.activity.enterFullScreen();
        }
        if (this.activity.adapter != null && this.activity.studyData.getCurrentIndex() != position) {
            this.activity.studyData.selectLesson(position);
            this.activity.adapter.notifyDataSetChanged();
            // Positions are zero-based, so position 0 shows "1".
            this.activity.currentNumView.setText(String.valueOf(position + 1));
            // The lesson plays through selectLesson; its URL is also queued in pendingUrls.
            this.activity.pendingUrls.add(this.activity.adapter.getVideoItem(position).toVideoUrl(this.activity));
            final JSONObject jo = new JSONObject();
            try {
                jo.put("study_play_sets", String.valueOf(position + 1));
                jo.put("study_play_title", this.activity.title);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventTracker.track(this.activity, "study_action_play_sets", jo);
        }
        // The next page is requested only when more pages remain and the click hit the last loaded
        // row; e.g. on page 1 of 3 with 20 rows loaded, clicking position 19 loads page 2. The URL
        // template receives uuid, page number, page size and app version, in that order.
        if (this.activity.studyData.getCurrPage() < this.activity.studyData.getTotalPages() && position == this.activity.adapter.getCount() - 1) {
            this.activity.studyData.load(String.format(StudyApiUrls.videoVolumeUrl, this.activity.uuid, String.valueOf(this.activity.studyData.getCurrPage() + 1), DataHelper.getPageSize(this.activity), AppUtils.getVersionName(this.activity)));
        }
    }
}
