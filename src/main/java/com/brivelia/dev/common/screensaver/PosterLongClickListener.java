/*
 * Handles a long click by showing a toast whose view is a TextView of three spaces, with
 * transparent background and text, so nothing visible appears. It returns true to consume the
 * click. AutoClickRunnable and onPause are what trigger it.
 */
package com.brivelia.dev.common.screensaver;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class PosterLongClickListener implements View.OnLongClickListener {

    PosterLongClickListener(ScreenSaverActivity activity) {
        this.activity = activity;
    }

    final ScreenSaverActivity activity;

    @Override
    public boolean onLongClick(View view) {
        TextView tv = new TextView(activity);
        tv.setBackgroundColor(Color.TRANSPARENT);
        tv.setText("   ");
        tv.setTextColor(Color.TRANSPARENT);
        Toast toast = new Toast(activity);
        toast.setView(tv);
        toast.show();
        return true;
    }
}
