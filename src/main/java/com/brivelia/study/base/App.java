/*
 * Sets up shared services when the process starts, in onCreate. In order, it registers this
 * context with ContextHolder, configures the image loader, starts SoServer, stores the server
 * channel from remote config, refreshes analytics online config, sets the analytics channel and
 * starts the screen service. The superclass onCreate runs after all of these steps.
 */
package com.brivelia.study.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.brivelia.config.remote.ConfigManager;
import com.brivelia.dev.common.base.ContextHolder;
import com.brivelia.dev.common.screensaver.ScreenService;
import com.brivelia.dev.common.util.ChannelUtil;
import com.brivelia.soserver.SoServer;
import com.brivelia.vststudy.R;

public class App extends Application {

	private static String serverChannel;
	
    private void initImageLoader(Context context) {

        // Images are cached on disk, not in memory. The same default drawable is shown while
        // loading, for an empty URI and on failure.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
        	    .cacheInMemory(false)//不使用内存缓存
        		.cacheOnDisc(true)//使用SD缓存
                .showImageForEmptyUri(R.drawable.ic_cl_default)//Uri为空时显示该资源
                .showImageOnFail(R.drawable.ic_cl_default)//图片加载失败时显示该资源
                .showImageOnLoading(R.drawable.ic_cl_default)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();

        // Caps the memory cache at 5 MB and the disk cache at 100 MB. Thread priority 3 is below
        // the normal priority of 5, and LIFO loads the most recently requested image first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context).defaultDisplayImageOptions(options)
                .memoryCache(new UsingFreqLimitedMemoryCache(5 * 1024 * 1024))
                .discCacheSize(100 * 1024 * 1024).threadPriority(3)
                // 线程的优先级
                .denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);
        
        //start soServer
        SoServer.start(getApplicationContext(), new SoServerStartListener(this));
    }

    @Override
    public void onCreate() {
    	ContextHolder.init(this);
    	initImageLoader(this);
		// Kept in a static field, so it is read from config once per process start.
		serverChannel = ConfigManager.getInstance(this).getServerChannel();
		MobclickAgent.updateOnlineConfig(this);
		AnalyticsConfig.setChannel(ChannelUtil.getChannel(this, "91vst"));
		startService(new Intent(this, ScreenService.class));
		super.onCreate();
    }
}
