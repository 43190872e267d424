/*
 * Wires SeekControlView's pause and start hooks to a PlaybackControl given through setControl, and
 * always allows seeking; setControl must be called before the bar pauses or starts playback.
 */
package net.elnerex.v2.extra.media.pager;

import android.content.Context;

/**
 * The seek bar of a PlaybackControl's player: SeekControlView over PlayerControl's own pause and
 * start, seeking always allowed.
 */
public class SeekView extends SeekControlView {

	public SeekView(Context context) {
		super(context);
	}

	public void setControl(PlaybackControl control) {
		this.player = control;
	}

	@Override
	protected void pausePlayer() {
		player.pause();
	}

	@Override
	protected void startPlayer() {
		player.start2();
	}

	@Override
	protected boolean canSeek() {
		return true;
	}
}
