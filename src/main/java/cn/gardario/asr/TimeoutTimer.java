/*
 * A one-shot timeout on the main looper. start cancels any pending run and schedules a new one
 * after duration milliseconds. run marks the timer expired and calls back. stop cancels without
 * touching the expired flag, and reset cancels and clears it.
 */
package cn.gardario.asr;

import android.os.Handler;
import android.os.Looper;

/**
 * The network timeout of a recognition: started with it, stopped or reset when it ends; if it
 * runs out first, its callback is told on the main thread and it counts as expired.
 */
class TimeoutTimer implements Runnable {

	private final TimeoutCallback callback;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int duration = RecognizerEngine.maxNetworkTimeout;
	private boolean expired;

	TimeoutTimer(TimeoutCallback callback) {
		this.callback = callback;
	}

	void start() {
		// Cancelling first means two calls to start leave one pending run, timed from the later
		// call.
		handler.removeCallbacks(this);
		expired = false;
		handler.postDelayed(this, duration);
	}

	void stop() {
		handler.removeCallbacks(this);
	}

	void reset() {
		stop();
		expired = false;
	}

	boolean isExpired() {
		return expired;
	}

	void setDuration(int duration) {
		// A new duration takes effect only at the next start, not on a run already scheduled.
		this.duration = duration;
	}

	int getDuration() {
		return duration;
	}

	@Override
	public void run() {
		expired = true;
		callback.onTimeout();
	}
}
