/*
 * Shows a picture in an ImageView, taking it from a local cache file when one exists and otherwise
 * downloading it with the Universal Image Loader. Setters are chained and must supply saveName,
 * and normally url, before load; load adds the view to the container, and a successful download is
 * written to the same cache file by LoadListener. hideDelayed fades the view out and removes it,
 * reporting through the callback.
 */
package com.brivelia.study.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivelia.vststudy.R;

import java.io.File;
import java.io.FileOutputStream;

public class PictureLoader {
	ViewGroup container;
	ImageView imageView;
	BackupListener callback;
	private DisplayImageOptions options;
	private String url;
	String saveName;

	public PictureLoader(ViewGroup container, ImageView imageView) {
		this.container = container;
		this.imageView = imageView;
	}

	/**
	 * Returns cacheDir/picture/saveName, creating the picture directory if needed as a side
	 * effect.
	 */
	private String buildCachePath(Context context, String saveName) {
		String path = context.getCacheDir() + "/picture/";

		File videoFile;

		videoFile = new File(path);
		if (!videoFile.exists()) {
			videoFile.mkdirs();
		}

		path += saveName;
		Log.d("big", "path-->" + path);

		return path;
	}

	final void saveBitmap(Context context, String saveName, Bitmap bitmap) {
		String path = buildCachePath(context, saveName);

		// A null bitmap writes nothing, though the directory has already been created.
		if (bitmap == null) {
			return;
		}
		try {
			FileOutputStream fos = new FileOutputStream(path);
			// PNG is lossless, so the quality value 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public PictureLoader load() {
		if (TextUtils.isEmpty(saveName)) {
			throw new RuntimeException("saveName can't be empty");
		}
		if (options == null) {
			// Default options skip the memory cache, keep a disk cache, and show the wallpaper
			// drawable while loading, on failure or for an empty url.
			options = new DisplayImageOptions.Builder()
					.cacheInMemory(false).cacheOnDisc(true)
					.showImageForEmptyUri(R.drawable.wallpaper_1)
					.showImageOnFail(R.drawable.wallpaper_1)
					.showImageOnLoading(R.drawable.wallpaper_1)
					.considerExifParams(true)
					.bitmapConfig(Bitmap.Config.ARGB_8888)
					.build();
		}
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		if (container != null) {
			container.addView(imageView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		// Use the cached copy if present, otherwise download it
		Bitmap bitmap = BitmapFactory.decodeFile(buildCachePath(
				imageView.getContext(), saveName));
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			if (callback != null) {
				// A cache hit reports onLoaded right away; a download reports it later through
				// LoadListener.
				callback.onLoaded();
			}
		} else {
			ImageLoader.getInstance().displayImage(url, imageView, options,
					new LoadListener(this));
		}
		return this;
	}

	public PictureLoader setOptions(DisplayImageOptions options) {
		this.options = options;
		return this;
	}

	public PictureLoader setCallback(BackupListener callback) {
		this.callback = callback;
		return this;
	}

	public PictureLoader setUrl(String url) {
		this.url = url;
		return this;
	}

	public PictureLoader hideDelayed() {
		// Fades the view out 2.5 seconds after this call, whether or not the picture has finished
		// loading.
		imageView.postDelayed(new FadeOutRunnable(this), 2500);
		return this;
	}

	public PictureLoader setSaveName(String saveName) {
		this.saveName = saveName;
		return this;
	}

}
