/*
 * Sends the collected poster counts through saveStats and reposts itself on the activity's handler
 * every 120000 ms, which is two minutes. The loop stops when finish clears the handler.
 */
package com.brivelia.dev.common.screensaver;

class SaveStatsRunnable implements Runnable {

    SaveStatsRunnable(ScreenSaverActivity activity) {
        this.activity = activity;
    }

    final ScreenSaverActivity activity;

    @Override
    public void run() {
        activity.saveStats();
        activity.handler.postDelayed(this, 120000);
    }
}
