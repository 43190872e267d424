/*
 * Background service that, when created, disables the keyguard and registers ScreenOffReceiver for
 * screen-off and for a custom begin action. onDestroy re-enables the keyguard and unregisters the
 * receiver. The service offers no binding, and a start request does nothing beyond what creation
 * already did.
 */
package com.brivelia.dev.common.screensaver;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class ScreenService extends Service {
    KeyguardManager keyguardManager = null;

    private KeyguardManager.KeyguardLock keyguardLock = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        registerScreenReceiver();
        super.onCreate();
    }

    /**
     * Service开始时候调用
     */
    @Override
    public void onStart(Intent intent, int startId) {
        // The receiver and keyguard lock are made once, in onCreate; a start adds none.
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The keyguard is re-enabled first so that this step still runs even if unregistering
            // throws, as it would if registration had failed; both errors are caught and printed.
            keyguardLock.reenableKeyguard();
            unregisterReceiver(screenOffReceiver);
            stopSelf();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void registerScreenReceiver() {
        keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // The lock is kept in a field so that onDestroy can re-enable this same lock.
        keyguardLock = keyguardManager.newKeyguardLock("");
        keyguardLock.disableKeyguard();
        // 注册广播
        screenOffReceiver = new ScreenOffReceiver(this);
        try {
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
            // Besides screen off, the custom action held in beginAction also triggers the saver.
            filter.addAction(beginAction);
            registerReceiver(screenOffReceiver, filter);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    BroadcastReceiver screenOffReceiver;

    private String beginAction = "com.duokan.screensaver.begin";
}
