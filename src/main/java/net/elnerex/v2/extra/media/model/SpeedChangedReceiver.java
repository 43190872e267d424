/*
 * Broadcast receiver that forwards the int speed extra to the ProgressListener given at
 * construction.
 */
package net.elnerex.v2.extra.media.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes the download speed of elnerex.intent.action.Speed_Changed_BROADCAST (int extra
 * "speed") on to its listener.
 */
public class SpeedChangedReceiver extends BroadcastReceiver {

	public static final String ACTION = "elnerex.intent.action.Speed_Changed_BROADCAST";
	private final ProgressListener listener;

	public SpeedChangedReceiver(ProgressListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Intents with another action, and any intent when there is no listener, are ignored. An
		// intent without the extra reports 0.
		if (listener != null && ACTION.equals(intent.getAction()))
			listener.onProgress(intent.getIntExtra("speed", 0));
	}
}
