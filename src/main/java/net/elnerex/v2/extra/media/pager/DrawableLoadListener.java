/*
 * Image-loader callback that hands a drawable for one cache key to each listener held by an
 * ImageCacheManager. When loading starts, every listener first gets a transparent placeholder
 * under the key; when loading completes it gets a drawable wrapping the loaded bitmap. Cancelled
 * and failed loads notify no one, so listeners keep the placeholder.
 */
package net.elnerex.v2.extra.media.pager;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class DrawableLoadListener implements ImageLoadingListener{
	final ImageCacheManager owner;
	final String imageKey;

	DrawableLoadListener(ImageCacheManager manager, String key) {
		this.owner = manager;
		imageKey = key;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		for(int i=0;i<owner.listeners.size();i++){
			AdListener listener = (AdListener) owner.listeners.get(i);
			// A new BitmapDrawable is made for each listener, so no two listeners share one
			// drawable instance.
			listener.onAdLoaded(new BitmapDrawable(bitmap),imageKey);
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		for(int i=0;i<owner.listeners.size();i++){
			AdListener listener = (AdListener) owner.listeners.get(i);
			listener.onAdLoaded(new ColorDrawable(Color.TRANSPARENT),imageKey);
		}
	}
	
}
