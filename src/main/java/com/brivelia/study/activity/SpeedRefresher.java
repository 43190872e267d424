/*
 * Posted by the speed monitor so that the activity redraws its tip text with the latest speed.
 */
package com.brivelia.study.activity;

class SpeedRefresher implements Runnable {
	final SpeedMonitor speedTask;

	SpeedRefresher(SpeedMonitor speedTask) {
		super();
		this.speedTask = speedTask;
	}

	public void run() {
		speedTask.activity.updateTipText();
	}
}
