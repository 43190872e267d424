/*
 * Page listener for the brightness bar. Each selection passes the item position straight to
 * DimenUtil.setBrightness as the level; change and visibility events are ignored.
 */
package net.elnerex.v2.extra.media.pager;

import net.elnerex.v2.extra.report.DimenUtil;

/**
 * The brightness bar sets the system brightness (0..255) as it moves.
 */
class BrightnessSeekListener implements PageEventListener {
	final TouchControlView owner;

	BrightnessSeekListener(TouchControlView owner) {
		this.owner = owner;
	}

	@Override
	public void notifyItemSelected(PageItem item, int position, boolean byUser) {
		DimenUtil.setBrightness(owner.context, position);
	}

	@Override
	public void notifyItemChanged(PageItem item, int position, int from, boolean byUser) {
	}

	@Override
	public void notifyVisibility(boolean visible) {
	}
}
