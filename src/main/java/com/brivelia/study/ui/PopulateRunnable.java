/*
 * Holds the scroll view and, when run, only requests a new layout, so whoever posts it decides the
 * timing.
 */
package com.brivelia.study.ui;

/**
 * Lays the scroll view out again once its new children have been measured, since its own size is
 * computed from their last measured sizes.
 */
class PopulateRunnable implements Runnable {
	final FocusedScrollView view;

	PopulateRunnable(FocusedScrollView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.requestLayout();
	}
}
