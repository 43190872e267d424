package com.brivelia.dev.common.screensaver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brivelia.dev.common.R;
import com.brivelia.dev.common.prefs.PrefsUtils;

class MasterResetReceiver extends BroadcastReceiver {
    final ScreenService service;

    MasterResetReceiver(ScreenService this$0) {
        super();
        service = this$0;
    }

    /**
     * If the saved option equals the first entry of screen_saver_title, nothing starts. Any other
     * option opens the saver activity.
     */
    public void onReceive(Context context, Intent intent) {
        String option = PrefsUtils.getScreenSaverOption(context);
        String[] stringArray = context.getResources().getStringArray(R.array.screen_saver_title);
        if (stringArray[0].equals(option)) {
            return;
        }
        try {
            Intent intent_Remote = new Intent();
            // A receiver context is not an activity, so starting one needs NEW_TASK.
            intent_Remote.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent_Remote.setPackage(service.getPackageName());
            intent_Remote.setClass(context, ScreenSaverActivity.class);
            context.startActivity(intent_Remote);
        } catch (Exception e) {
            Log.e("mMasterResetReciever:", e.toString());
        }
    }
}
