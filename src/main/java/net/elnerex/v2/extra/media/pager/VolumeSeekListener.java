/*
 * Page listener for the volume bar: each selection sets the music stream volume to the selected
 * position with flags 0, so no system volume bar appears; change and visibility events are
 * ignored. The position is used as the volume index unchanged, so the bar's positions must lie
 * within the stream's range.
 */
package net.elnerex.v2.extra.media.pager;

import android.content.Context;
import android.media.AudioManager;

/**
 * The volume bar sets the music volume as it moves.
 */
class VolumeSeekListener implements PageEventListener {
	final TouchControlView owner;

	VolumeSeekListener(TouchControlView owner) {
		this.owner = owner;
	}

	@Override
	public void notifyItemSelected(PageItem item, int position, boolean byUser) {
		((AudioManager) owner.context.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(
				AudioManager.STREAM_MUSIC, position, 0);
	}

	@Override
	public void notifyItemChanged(PageItem item, int position, int from, boolean byUser) {
	}

	@Override
	public void notifyVisibility(boolean visible) {
	}
}
