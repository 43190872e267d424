/*
 * Keeps the lesson counter of StudyPlaylActivity in step with list focus without changing the
 * playing lesson. When the focused row is the last loaded one, it requests the next page of
 * lessons with the same rule and URL as the click listener. When nothing is selected, it clears
 * the adapter's highlighted position.
 */
package com.brivelia.study.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brivelia.dev.common.util.AppUtils;
import com.brivelia.dev.common.util.LogUtils;
import com.brivelia.study.config.DataHelper;
import com.brivelia.study.config.StudyApiUrls;

class PlaylItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final StudyPlaylActivity activity;

    PlaylItemSelectedListener(final StudyPlaylActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        LogUtils.debug("StudyPlaylActivity", "******************** mLvSpecialDatas.OnItemSelectedListener" + position);
        this.activity.currentNumView.setText(String.valueOf(position + 1));
        if (this.activity.studyData.getCurrPage() < this.activity.studyData.getTotalPages() && position == this.activity.adapter.getCount() - 1) {
            this.activity.studyData.load(String.format(StudyApiUrls.videoVolumeUrl, this.activity.uuid, String.valueOf(this.activity.studyData.getCurrPage() + 1), DataHelper.getPageSize(this.activity), AppUtils.getVersionName(this.activity)));
        }
    }

    public void onNothingSelected(final AdapterView<?> parent) {
        if (this.activity.adapter != null) {
            // -1 marks no row as selected, and notifyDataSetChanged redraws the rows so the old
            // highlight goes away.
            this.activity.adapter.setSelectedPosition(-1);
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
