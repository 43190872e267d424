/*
 * The format is picked from the system 12/24 hour setting at construction and picked again
 * whenever reloadSettings is called. While attached, a content observer on that setting and a
 * ticker runnable are active, and both are removed on detach. updateTime renders the current time
 * in the chosen format.
 */
package com.brivelia.study.ui;

import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A clock showing the time in the system's 12 or 24 hour format, ticking each second while
 * attached.
 */
public class VstTextClock extends TextView {

	final Runnable ticker = new ClockTicker(this);
	private final ClockObserver observer = new ClockObserver(this, new Handler());
	private String format;

	public VstTextClock(Context context, AttributeSet attrs) {
		super(context, attrs);
		reloadSettings();
	}

	void reloadSettings() {
		// For example, 13:05 shows as 13:05 in 24 hour mode and as 01:05 PM otherwise.
		format = DateFormat.is24HourFormat(getContext()) ? "HH:mm" : "hh:mm aa";
	}

	void updateTime() {
		setText(DateFormat.format(format, System.currentTimeMillis()));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The observer watches only the 12/24 setting's URI, with its descendants included.
		getContext().getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.TIME_12_24),
				true, observer);
		ticker.run();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getContext().getContentResolver().unregisterContentObserver(observer);
		getHandler().removeCallbacks(ticker);
	}
}
