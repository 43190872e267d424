/*
 * Runs a full-screen poster screen saver that closes on any key, touch, search request or
 * dialog-show broadcast. onCreate sets up image options and the ImageLoader, and disables the
 * keyguard and holds a bright wake lock unless skipScreenLock is set. It then binds views and
 * starts the background poster fetch and a two-minute stats timer. All timed work runs on the one
 * handler, which finish clears after flushing counts. SlideshowRunnable records each shown URL in
 * urlCounts, which saveStats sends and then empties.
 */
package com.brivelia.dev.common.screensaver;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.brivelia.common.module.BaseActivity;
import com.brivelia.dev.common.R;
import com.brivelia.dev.common.analytics.EventTracker;
import com.brivelia.dev.common.http.NetworkUtils;
import com.brivelia.dev.common.prefs.PrefsUtils;
import com.brivelia.dev.common.util.TaskExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenSaverActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_screen_saver);
        // Finishes only when the device is offline and there is no saved poster data; the rest of
        // onCreate still runs after finish is requested.
        if (!NetworkUtils.isNetworkAvailable(this.getApplicationContext()) &&
                TextUtils.isEmpty(PrefsUtils.getScreenSaverData(this.getApplicationContext())))
            this.finish();

        // Options for the slideshow posters: disk cache only, with bg_black shown for empty,
        // failed and loading images.
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisc(true)
                .showImageForEmptyUri(R.drawable.bg_black).showImageOnFail(R.drawable.bg_black).showImageOnLoading(R.drawable.bg_black)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();

        initImageLoader(this.getApplicationContext());

        try {
            this.dialogReceiver = new DialogShowReceiver(this);
            this.registerReceiver(dialogReceiver, new IntentFilter(
                    "elnerex.intent.action.BROADCAST_DIALOG_SHOW"));

            // The keyguard and wake lock are taken only when skipScreenLock is false. onDestroy
            // releases them under the same test, so the flag must not change in between.
            if (!skipScreenLock) {
                KeyguardManager km = (KeyguardManager) this
                        .getSystemService(Context.KEYGUARD_SERVICE);
                keyguardLock = km.newKeyguardLock("");
                keyguardLock.disableKeyguard();

                PowerManager pm = (PowerManager) this
                        .getSystemService(Context.POWER_SERVICE);
                // SCREEN_BRIGHT_WAKE_LOCK keeps the screen fully bright. ON_AFTER_RELEASE restarts
                // the screen timeout on release instead of turning the screen off at once.
                wakeLock = pm.newWakeLock(
                        PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                                | PowerManager.ON_AFTER_RELEASE, this.getClass()
                                .getSimpleName());
                wakeLock.acquire();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Views are bound before posters are requested, because the fetch posts the slideshow,
        // which uses posterOne and posterTwo.
        this.bindViews();
        this.requestPosters();

        this.handler.postDelayed(new SaveStatsRunnable(this), 120000);
    }

    @Override
    protected void onDestroy() {
        try{
            if (this.dialogReceiver != null)
                this.unregisterReceiver(dialogReceiver);

            if(!skipScreenLock) {
                this.keyguardLock.reenableKeyguard();
                wakeLock.release();
            }

            super.onDestroy();

            // Ends the whole process once the activity is destroyed.
            System.exit(0);
        }
        catch(Throwable t){
            t.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        this.txtButton.performLongClick();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The same statsBundle is passed to onPageEnd in finish.
        EventTracker.onPageStart(this.getApplicationContext(), "ScreenSaverActivity", this.statsBundle);
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onSearchRequested() {
        this.finish();
        return super.onSearchRequested();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch ends the screen saver; the event is still handed to the superclass.
        this.finish();
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event, both down and up, calls finish.
        this.finish();
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        // Counts are flushed before posterUrls is cleared and the handler emptied, which stops the
        // slideshow, auto-click and stats loops. finish can run more than once, e.g. on key down
        // and then key up; later calls find no counts and send nothing.
        this.saveStats();
        EventTracker.onPageEnd(this.getApplicationContext(), "ScreenSaverActivity", this.statsBundle);
        this.posterUrls.clear();
        this.handler.removeCallbacksAndMessages(null);
        super.finish();
    }

    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public boolean isAutoFinishDisabled() {
        return false;
    }

    private void initImageLoader(Context context) { // imageLoad初始化
        // This configuration tuning is custom. You can tune every option, you
        // may tune some of them,
        // or you can create default configuration by
        // ImageLoaderConfiguration.createDefault(this);
        // method.
        if (!ImageLoader.getInstance().isInited()) {
            // These defaults, with the vst_default_radio placeholder, apply only if the shared
            // ImageLoader is not yet initialised; an earlier init keeps its own configuration.
            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false)
                    .cacheOnDisc(true).showImageForEmptyUri(R.drawable.vst_default_radio)
                    .showImageOnFail(R.drawable.vst_default_radio)
                    .showImageOnLoading(R.drawable.vst_default_radio)
                    .considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_8888)
                    .build();

            // Memory cache is 5 * 1024 * 1024 = 5,242,880 bytes and disk cache is 100 MB. LIFO
            // processing loads the most recently requested image first.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                    .defaultDisplayImageOptions(options)
                    .memoryCache(new UsingFreqLimitedMemoryCache(5 * 1024 * 1024))
                    .discCacheSize(100 * 1024 * 1024).threadPriority(Thread.NORM_PRIORITY - 2)
                    .denyCacheImageMultipleSizesInMemory()
                    .tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs().build();

            // Initialize ImageLoader with configuration.
            ImageLoader.getInstance().init(config);
        }
    }

    /**
     * Counts how often each URL has been shown: the first showing stores 1 and each later one adds
     * 1, so three slides of the same poster give 3.
     */
    final void recordUrlCount(String url){
        if(this.urlCounts.containsKey(url)) {
            int count = (Integer)this.urlCounts.get(url) + 1;
            this.urlCounts.put(url, count);
        }
        else
            this.urlCounts.put(url, 1);
    }

    private void requestPosters()
    {
        TaskExecutor.execute(new FetchPostersTask(this));

    }

    private void bindViews() {
        posterOne = (ImageView) this.findViewById(R.id.poster_01);
        posterTwo = (ImageView) this.findViewById(R.id.poster_02);
        txtButton = (Button) this.findViewById(R.id.txt);
        txtButton.setOnLongClickListener(new PosterLongClickListener(this));
        handler.post(autoClickTask);
    }

    final synchronized void saveStats(){
        // Null or empty counts send nothing; each poster's count is sent as its own event. After
        // sending, the map is cleared so the next report starts from zero.
        if(this.urlCounts == null || this.urlCounts.isEmpty()) return;
        Iterator ir = this.urlCounts.keySet().iterator();
        String url;
        int count;
        while(ir.hasNext()){
            url = (String)ir.next();
            count = (Integer)this.urlCounts.get(url);
            JSONObject obj = new JSONObject();
            try {
                obj.put("url", url);
                obj.put("count", count);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventTracker.onEvent(this, "screensaver", obj);
        }
        this.urlCounts.clear();
    }

    /**
     * Static, so a single lock field is shared by every instance of this activity.
     */
    private static PowerManager.WakeLock wakeLock;

    private KeyguardManager.KeyguardLock keyguardLock;

    DisplayImageOptions displayOptions;

    Button txtButton;

    ImageView posterOne, posterTwo;
    /**
     * Main-thread handler carrying the slideshow, auto-click and stats tasks. FetchPostersTask
     * posts to it from its background thread.
     */
    Handler handler = new Handler();
    /**
     * slideDelay is the time between slides in milliseconds, about 30 s. slideIndex alternates
     * between the two poster views.
     */
    int slideDelay = 30030, slideIndex = 0;
    /**
     * Synchronized because FetchPostersTask fills the list off the main thread while the slideshow
     * reads it on the main thread.
     */
    List posterUrls = Collections.synchronizedList(new ArrayList());
    private Bundle statsBundle = new Bundle();
    /**
     * Maps each shown URL to its display count since the last saveStats.
     */
    private Map urlCounts = new HashMap();
    private DialogShowReceiver dialogReceiver;
    /**
     * Kept in fields so that these tasks can repost themselves by reference.
     */
    Runnable autoClickTask = new AutoClickRunnable(this);
    Runnable slideshowTask = new SlideshowRunnable(this);
}
