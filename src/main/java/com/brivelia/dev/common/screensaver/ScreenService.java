package com.brivelia.dev.common.screensaver;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Keeps the keyguard disabled and opens the screensaver on screen off or on the begin broadcast.
 */
public class ScreenService extends Service {
    KeyguardManager mK = null;

    private KeyguardManager.KeyguardLock mKL = null;

    @Override
    public IBinder onBind(Intent arg0) {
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
            mKL.reenableKeyguard();
            unregisterReceiver(mScreenOff);
            stopSelf();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void registerScreenReceiver() {
        mK = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        mKL = mK.newKeyguardLock("");
        mKL.disableKeyguard();
        // 注册广播
        mScreenOff = new MasterResetReceiver(this);
        try {
            IntentFilter itFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
            // Besides screen off, the custom action held in Act also triggers the saver.
            itFilter.addAction(Act);
            registerReceiver(mScreenOff, itFilter);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    BroadcastReceiver mScreenOff;

    private String Act = "com.duokan.screensaver.begin";
}
