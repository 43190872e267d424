/*
 * Reports itself as always focused, so a marquee-ellipsized TextView keeps scrolling while another
 * view holds the real focus.
 */
package net.elnerex.v2.extra.media.pager;

import android.content.Context;
import android.widget.TextView;

/**
 * A text view whose marquee runs without the focus.
 */
public class MarqueeTextView extends TextView {

	public MarqueeTextView(Context context) {
		super(context);
	}

	@Override
	public boolean isFocused() {
		// Only the reported state changes; the view never requests or takes the focus.
		return true;
	}
}
