/*
 * Asks the host for the chosen aspect ratio only when it differs from the current one; the choice
 * must be an Integer.
 */
package net.elnerex.v2.extra.media.pager;

/**
 * An aspect ratio chosen in the menu is asked of the host.
 */
class ScaleCheckListener extends ChoiceCheckListener {

	ScaleCheckListener(TouchControlView owner) {
		super(owner);
	}

	@Override
	void choose(Object choice) {
		if (((Integer) choice).intValue() != owner.controller.getScale())
			owner.controller.setScale(((Integer) choice).intValue());
	}
}
