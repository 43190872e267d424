/*
 * On each observed content change, makes the clock reload its settings and then refresh the shown
 * time.
 */
package com.brivelia.study.ui;

import android.database.ContentObserver;
import android.os.Handler;

class ClockObserver extends ContentObserver {
	final VstTextClock clock;
	
	ClockObserver(VstTextClock clock, Handler handler) {
		super(handler);
		this.clock = clock;
	}

	@Override
	public void onChange(boolean selfChange) {
		clock.reloadSettings();
		clock.updateTime();
	}
}
