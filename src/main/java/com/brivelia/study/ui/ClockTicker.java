package com.brivelia.study.ui;

import android.os.SystemClock;

class ClockTicker implements Runnable {
	final VstTextClock clock;

	ClockTicker(VstTextClock clock) {
		this.clock = clock;
	}

	@Override
	public void run() {
		clock.updateTime();

		// Reschedule for the start of the next whole second
		long now = SystemClock.uptimeMillis();
		// Example: now=12345 gives 13000; now=12000 gives 13000, never a zero delay.
		long next = now
				+ (1000 - now % 1000);
		clock.getHandler().postAtTime(clock.ticker, next);
	}
}
