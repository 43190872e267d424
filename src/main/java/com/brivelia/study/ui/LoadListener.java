/*
 * Forwards image loader results to a PictureLoader: on success it notifies the loader's callback
 * and saves the bitmap to the cache file named by saveName, so the next load finds it locally; on
 * failure it only notifies, and cancellation or start do nothing.
 */
package com.brivelia.study.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class LoadListener implements
		ImageLoadingListener {
	final PictureLoader loader;

	LoadListener(PictureLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loader.callback != null) {
			loader.callback.onLoaded();
		}
		loader.saveBitmap(loader.imageView.getContext(), loader.saveName,
				loadedImage);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		if (loader.callback != null) {
			loader.callback.onLoaded();
		}
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}
}
