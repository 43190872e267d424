package com.brivelia.dev.common.screensaver;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class PosterLongClickListener implements View.OnLongClickListener {

    PosterLongClickListener(ScreenSaverActivity activity) {
        this.activity = activity;
    }

    final ScreenSaverActivity activity;

    /**
     * Shows a toast whose view is transparent with blank text, so nothing visible appears. The
     * long click is always consumed.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public boolean onLongClick(View arg0) {
        TextView tv = new TextView(activity);
        tv.setBackgroundColor(android.R.color.transparent);
        String Text = "   ";
        tv.setText(Text);
        tv.setTextColor(android.R.color.transparent);
        Toast Tst = new Toast(activity);
        Tst.setView(tv);
        Tst.show();
        return true;
    }
}
