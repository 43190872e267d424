/*
 * Adds nothing to BrightnessSeekListener, so the menu's bar drives brightness exactly as the
 * brightness panel's does.
 */
package net.elnerex.v2.extra.media.pager;

/**
 * The menu's brightness bar: the same as the brightness panel's.
 */
class LightSeekListener extends BrightnessSeekListener {

	LightSeekListener(TouchControlView owner) {
		super(owner);
	}
}
