/*
 * Clears the main activity's exitPending flag whenever it is run.
 */
package com.brivelia.study.activity;

class ResetFlagTask implements Runnable {
	final StudyMainActivity activity;

	ResetFlagTask(StudyMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.exitPending = false;
	}
}
