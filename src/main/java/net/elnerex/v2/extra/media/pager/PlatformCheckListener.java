/*
 * Asks the host to switch to a site chosen in the menu; the choice must be a non-null String, and
 * picking the site already in use does nothing.
 */
package net.elnerex.v2.extra.media.pager;

/**
 * A site chosen in the menu is asked of the host.
 */
class PlatformCheckListener extends ChoiceCheckListener {

	PlatformCheckListener(TouchControlView owner) {
		super(owner);
	}

	@Override
	void choose(Object choice) {
		if (!choice.equals(owner.controller.getPlatform()))
			owner.controller.setPlatform((String) choice);
	}
}
