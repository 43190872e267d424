/*
 * Runs SeekControlView.refresh, which reposts this same runnable after a second while the view is
 * shown.
 */
package net.elnerex.v2.extra.media.pager;

/**
 * Refreshes the seek bar once a second while it is shown.
 */
class SeekRefreshRunnable implements Runnable {
	final SeekControlView owner;

	SeekRefreshRunnable(SeekControlView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.refresh();
	}
}
