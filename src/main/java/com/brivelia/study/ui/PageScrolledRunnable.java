/*
 * The grid posts this after a page move; running it only forwards to the grid's
 * notifyPageScrolled, which checks for a listener.
 */
package com.brivelia.study.ui;

/**
 * Tells the grid's scroll listener that a page move has settled.
 */
class PageScrolledRunnable implements Runnable {
	final PageScrollGridView grid;

	PageScrolledRunnable(PageScrollGridView grid) {
		this.grid = grid;
	}

	@Override
	public void run() {
		grid.notifyPageScrolled();
	}
}
