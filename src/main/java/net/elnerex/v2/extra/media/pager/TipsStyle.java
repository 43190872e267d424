/*
 * Lets TipsView draw its two text views and background from a pluggable source.
 */
package net.elnerex.v2.extra.media.pager;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public interface TipsStyle {
	public void applyStyle(TextView... textViews);

	public Drawable getBackground();
}
