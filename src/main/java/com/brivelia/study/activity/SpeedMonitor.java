/*
 * Samples the device's total received plus sent bytes, keeps a rate in KB per second on the
 * activity and posts a text refresh. Each run reposts the activity's startRunnable after 1000 ms.
 */
package com.brivelia.study.activity;

import android.net.TrafficStats;

/**
 * 流量文本
 *
 */
class SpeedMonitor implements Runnable {
	final StudyPlaylActivity activity;

	SpeedMonitor(StudyPlaylActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		// When either stored value is zero, this run only records the baseline byte count and
		// time.
		if (activity.lastSeekTime == 0L || activity.lastUpdateTime == 0L) {
			activity.lastSeekTime = TrafficStats.getTotalRxBytes()
					+ TrafficStats.getTotalTxBytes();
			activity.lastUpdateTime = System.currentTimeMillis();
		} else {
			long currSeek = TrafficStats.getTotalRxBytes()
					+ TrafficStats.getTotalTxBytes();
			long currTimer = System.currentTimeMillis();

			try {
				// Elapsed milliseconds are cut to whole seconds before dividing; for example,
				// 204800 bytes over 2000 ms gives 200 / 2 = 100. Under one second the divisor is
				// 0, the catch skips the update, and the baseline is kept.
				activity.speed = (int) ((currSeek - activity.lastSeekTime) / 1024L / ((currTimer - activity.lastUpdateTime) / 1000L));
				activity.lastSeekTime = currSeek;
				activity.lastUpdateTime = currTimer;
				activity.handler.post(new SpeedRefresher(this));
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		activity.handler.postDelayed(activity.startRunnable, 1000L);
	}
}
