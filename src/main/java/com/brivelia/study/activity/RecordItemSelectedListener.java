/*
 * Moves the focus highlight across the record grid of StudyRecordActivity. It remembers the last
 * selected cell in selectedView, so that cell's play button can be hidden when another cell is
 * chosen. It drives the activity's shared focusHelper, attaching it to the window's decor view on
 * first use and afterwards moving it to each new cell's border image.
 */
package com.brivelia.study.activity;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

class RecordItemSelectedListener implements AdapterView.OnItemSelectedListener {
    View selectedView;
    final StudyRecordActivity activity;

    RecordItemSelectedListener(final StudyRecordActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        Log.d("big", "onItemSelected-->" + position);
        // Selection is acted on only while the grid itself has focus, so selection changes made
        // while the category list holds focus leave the highlight and play buttons alone.
        if (view != null && parent.isFocused()) {
            final RecordViewHolder holder = (RecordViewHolder) view.getTag();
            final ImageView img = holder.border;
            if (view != this.selectedView && this.selectedView != null) {
                ((RecordViewHolder) this.selectedView.getTag()).playButton.setVisibility(View.GONE);
            }
            this.selectedView = view;
            if (this.activity.focusHelper.isAttached()) {
                this.activity.focusHelper.focusView(img, this.activity.focusHelper.isFocusVisible() ? 200 : 0);
            } else {
                this.activity.focusHelper.attach(this.activity, (ViewGroup) this.activity.getWindow().getDecorView(), img);
            }
            ((RecordViewHolder) this.selectedView.getTag()).playButton.setVisibility(View.VISIBLE);
        }
    }

    public void onNothingSelected(final AdapterView<?> parent) {
        this.activity.focusHelper.hide();
        this.activity.focusHelper.scaleView(this.selectedView, 1.0f);
        if (this.selectedView != null) {
            this.activity.focusHelper.scaleView(this.selectedView, 1.0f);
            ((RecordViewHolder) this.selectedView.getTag()).playButton.setVisibility(View.GONE);
        }
    }
}
