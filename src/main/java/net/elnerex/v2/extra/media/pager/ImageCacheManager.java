/*
 * A process-wide singleton that keeps a list of image URLs read from a cache store and loads them
 * with Universal Image Loader, initialising that loader on first need. start keeps the application
 * context, starts a background HandlerThread driven by a LoaderHandler, and posts a load request.
 * stop quits that thread, then recycles bitmaps held in the URL-keyed map of weak drawable
 * references and clears the URLs and listeners. loadAt does nothing until URLs have been loaded
 * and at least one listener has been added.
 */
package net.elnerex.v2.extra.media.pager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.HandlerThread;

import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.brivelia.common.cache.CacheItem;
import com.brivelia.common.cache.CacheUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * 图片预加载功能.
 */
public class ImageCacheManager {
	/**
	 * Created lazily by getInstance and kept for the life of the process.
	 */
	private static ImageCacheManager instance;
	/**
	 * The application context stored by start; loadPendingUrls and loadAt read this field, so they
	 * depend on start having run first.
	 */
	private Context context;
	/**
	 * Set true in start and false in stop; it is only reported by isRunning.
	 */
	private boolean running = false;
	private HandlerThread thread;
	private Handler handler;
	/**
	 * The URL list, in the order of the stored cache items; loadAt indexes it cyclically.
	 */
	private ArrayList pendingUrls = new ArrayList();
	/**
	 * Map from URL to WeakReference of a drawable; hasPending checks keys and recycleRes requires
	 * every value to be a WeakReference.
	 */
	LinkedHashMap cache;
	/**
	 * Cleared when the stored list is empty; after that, hasPending reports true without checking
	 * anything.
	 */
	private boolean enabled = true;
	/**
	 * Stays null until the first addListener call; loadAt returns early while it is null or empty.
	 */
	ArrayList listeners = null;

	/**
	 * Synchronous load that blocks the calling thread until the image is decoded; the loader is
	 * configured first if nothing has initialised it yet.
	 */
	final Bitmap loadBitmap(Context context, String url) {
		if (!ImageLoader.getInstance().isInited()) {
			initLoader(context);
		}
		return ImageLoader.getInstance().loadImageSync(url);
	}

	/**
	 * Lazily creates the single instance on the first call.
	 */
	public static ImageCacheManager getInstance() {
		if (null == instance)
			instance = new ImageCacheManager();
		return instance;
	}

	private void preload(String url) {
	}

	/** 从缓存读取待加载的图片地址 */
	final void loadPendingUrls(Context context) {
		// Reads this.context rather than the argument. An empty store disables the manager;
		// otherwise each item's URL is appended without clearing the list first, so duplicates are
		// kept.
		ArrayList<CacheItem> itemList = CacheUtils.loadItems(this.context, "AAAAAA");
		if (itemList.isEmpty())
			this.enabled = false;
		else
			for (int i = 0; i < itemList.size(); i++) {
				CacheItem item = itemList.get(i);
				pendingUrls.add(item.url);
			}
	}

	private void startThread(Context context) {
		// A live thread is reused, so calling start twice does not spawn a second loader thread.
		if (null != thread && thread.isAlive())
			return;
		thread = new HandlerThread("uu");
		thread.start();
		// The handler is bound to the new thread's looper, so its messages run off the caller's
		// thread.
		handler = new LoaderHandler(this, thread.getLooper(), context);
	}

	private void stopThread() {
		if (null != thread) {
			// The thread and handler are quit and then nulled, so the next startThread sees no
			// thread and creates fresh ones.
			thread.quit();
			handler.removeCallbacksAndMessages(null);
			thread = null;
			handler = null;
		}
	}

	private void initLoader(Context context) {
		// Default options cache on disk but not in memory, and decode at full 32-bit colour.
		DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(false).
				cacheOnDisc(true).considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();

		// Limits are a 5 MB memory cache and a 100 MB disk cache. Threads run at NORM_PRIORITY - 2
		// (3), and LIFO order means the most recently requested image is fetched first.
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(
				displayOptions)
				.memoryCache(new UsingFreqLimitedMemoryCache(5 * 1024 * 1024)).discCacheSize(1024 * 1024 * 100).threadPriority(
				Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory().tasksProcessingOrder(
				QueueProcessingType.LIFO).writeDebugLogs();
		ImageLoaderConfiguration config = builder.build();
		// Callers check isInited before this call, so the global loader is configured only once.
		ImageLoader.getInstance().init(config);
	}

	/** 是否所有图片已加载完毕 */
	final boolean hasPending() {
		// Returns true when disabled or when every pending URL is already a key in cache. For
		// example, with pending [a, b] and only a cached, the loop stops at b and returns false.
		// An empty list posts a load request and returns false.
		if (!enabled)
			return true;

		if (pendingUrls.isEmpty()) {
			requestLoad();
			return false;
		}

		// Iterating a copy means a change to pendingUrls during the loop cannot invalidate this
		// iterator.
		Iterator iterator = ((ArrayList) pendingUrls.clone()).iterator();
		while (iterator.hasNext()) {
			String url = (String) iterator.next();
			if (!cache.containsKey(url)) {
				preload(url);
				return false;
			}
		}
		return true;
	}

	private void requestLoad() {
		// Checking the thread guards against the handler being null after stop; the request is
		// silently dropped if the thread is not running.
		if (null != thread && thread.isAlive())
			handler.sendEmptyMessage(10);
	}

	private void recycleRes() {
		pendingUrls.clear();
		// toArray into a WeakReference array throws ArrayStoreException if any value is not a
		// WeakReference.
		Object[] refs = cache.values().toArray(new WeakReference[0]);
		for (int i = 0; i < refs.length; i++) {
			Object drawable = ((WeakReference) refs[i]).get();
			if (drawable instanceof BitmapDrawable) {
				Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
				// Already-recycled or missing bitmaps are skipped, since recycling twice or on
				// null would fail.
				if (null != bitmap && !bitmap.isRecycled())
					bitmap.recycle();
			}
		}

		cache.clear();

		if (null != listeners && !listeners.isEmpty()) {
			listeners.clear();
		}

		System.out.println("recycleAdRes");
	}

	public void loadAt(int index) {
		// Both URLs and listeners are required; otherwise the call is a no-op.
		if (0 == pendingUrls.size() || null == listeners || listeners.isEmpty())
			return;

		final int len = pendingUrls.size();
		// Negative indexes wrap backwards: with 3 URLs, index -1 becomes 2, and the modulo below
		// maps 4 to 1.
		while (index < 0) {
			index += len;
		}

		String url = (String) pendingUrls.get(index % len);

		if (!ImageLoader.getInstance().isInited()) {
			// Initialises from this.context, which is only set by start.
			initLoader(context);
		}
		// The load is asynchronous; DrawableLoadListener receives this manager and the URL for the
		// result.
		ImageLoader.getInstance().loadImage(url, new DrawableLoadListener(this, url));
	}

	public void start(Context context) {
		// The singleton keeps the application context, so it does not hold a shorter-lived Context
		// such as an Activity.
		this.context = context.getApplicationContext();
		startThread(this.context);

		// Posted right after the thread starts, so the handler is non-null.
		requestLoad();

		running = true;
	}

	public void addListener(AdListener listener) {
		if (null == listeners)
			listeners = new ArrayList();
		listeners.add(listener);
	}

	public boolean isRunning() {
		return running;
	}

	public void stop() {
		running = false;
		stopThread();
		// The thread is stopped before recycling, so no queued handler work runs while bitmaps are
		// being freed.
		recycleRes();
	}

	private ImageCacheManager() {
		// Private, so the only instance comes from getInstance.
		cache = new LinkedHashMap();
	}
}
