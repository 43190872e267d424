/*
 * Long-clicks txtButton when it is bound, then reposts the activity's autoClickTask on its handler
 * 10000 ms later. The loop runs until finish clears the handler.
 */
package com.brivelia.dev.common.screensaver;

class AutoClickRunnable implements Runnable {

    AutoClickRunnable(ScreenSaverActivity screenSaverActivity) {
        activity = screenSaverActivity;
    }

    final ScreenSaverActivity activity;

    @Override
    public void run() {
        if (activity.txtButton != null) {
            activity.txtButton.performLongClick();
        }
        activity.handler.postDelayed(activity.autoClickTask, 10000);
    }
}
