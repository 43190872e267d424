/*
 * Single-method callback. Implementers should expect several calls for the same key.
 */
package net.elnerex.v2.extra.media.pager;

import android.graphics.drawable.Drawable;

/**
 * Told each time an ad image of ImageCacheManager is ready (or starts loading, with a
 * placeholder), with the ad's key.
 */
public interface AdListener {
	void onAdLoaded(Drawable drawable, String key);
}
