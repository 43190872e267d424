/*
 * For each broadcast it receives, reads the saved screensaver option again and opens
 * ScreenSaverActivity unless that option is the first entry of screen_saver_title. Because the
 * option is read on every broadcast, a changed setting applies at once.
 */
package com.brivelia.dev.common.screensaver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brivelia.dev.common.R;
import com.brivelia.dev.common.prefs.PrefsUtils;

class ScreenOffReceiver extends BroadcastReceiver {
    /**
     * Supplies the package name that is set on the saver intent.
     */
    final ScreenService service;

    ScreenOffReceiver(ScreenService service) {
        super();
        this.service = service;
    }

    /**
     * If the saved option equals the first entry of screen_saver_title, nothing starts. Any other
     * option opens the saver activity.
     */
    public void onReceive(Context context, Intent intent) {
        String option = PrefsUtils.getScreenSaverOption(context);
        String[] titles = context.getResources().getStringArray(R.array.screen_saver_title);
        // An option that was never saved is null and never equals titles[0], so in that case the
        // saver opens.
        if (titles[0].equals(option)) {
            return;
        }
        try {
            Intent saverIntent = new Intent();
            // A receiver context is not an activity, so starting one needs NEW_TASK.
            saverIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            saverIntent.setPackage(service.getPackageName());
            // setClass names the activity explicitly, and the package set just before stays on the
            // intent.
            saverIntent.setClass(context, ScreenSaverActivity.class);
            context.startActivity(saverIntent);
        } catch (Exception e) {
            // A failed start is only logged, and the receiver returns normally.
            Log.e("mMasterResetReciever:", e.toString());
        }
    }
}
