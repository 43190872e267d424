/*
 * Closes the screen saver when the custom dialog-show broadcast arrives; any other action is
 * ignored. ScreenSaverActivity registers this receiver for that action in onCreate and unregisters
 * it in onDestroy.
 */
package com.brivelia.dev.common.screensaver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DialogShowReceiver extends BroadcastReceiver {

    DialogShowReceiver(ScreenSaverActivity activity) {
        this.activity = activity;
    }

    final ScreenSaverActivity activity;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("elnerex.intent.action.BROADCAST_DIALOG_SHOW".equals(intent
                .getAction())) {
            activity.finish();
        }
    }
}
