/*
 * Asks the host for the chosen quality when it differs from the current one. The list closes
 * whether or not a change was asked.
 */
package net.elnerex.v2.extra.media.pager;

/**
 * A quality chosen from the list is asked of the host, and the list closes.
 */
class QualityCheckListener extends ChoiceCheckListener {

	QualityCheckListener(TouchControlView owner) {
		super(owner);
	}

	@Override
	void choose(Object choice) {
		if (((Integer) choice).intValue() != owner.controller.getQuality())
			owner.controller.setQuality(((Integer) choice).intValue());
		// The owner's container is emptied even when the same quality was picked, so any choice
		// closes the list.
		owner.container.removeAllViews();
	}
}
