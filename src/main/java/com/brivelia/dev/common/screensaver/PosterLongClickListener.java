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

    /**
     * Shows a toast whose view is transparent with blank text, so nothing visible appears. The
     * long click is always consumed.
     */
    @Override
    public boolean onLongClick(View arg0) {
        TextView tv = new TextView(activity);
        tv.setBackgroundColor(Color.TRANSPARENT);
        String Text = "   ";
        tv.setText(Text);
        tv.setTextColor(Color.TRANSPARENT);
        Toast Tst = new Toast(activity);
        Tst.setView(tv);
        Tst.show();
        return true;
    }
}
