/*
 * Button tags must be Integer decode types. setDecodeType is called only when the choice differs
 * from the current type, so re-checking the same button does nothing.
 */
package net.elnerex.v2.extra.media.pager;

/**
 * A decode type chosen in the menu is asked of the host.
 */
class DecodeCheckListener extends ChoiceCheckListener {

	DecodeCheckListener(TouchControlView owner) {
		super(owner);
	}

	@Override
	void choose(Object choice) {
		if (((Integer) choice).intValue() != owner.controller.getDecodeType())
			owner.controller.setDecodeType(((Integer) choice).intValue());
	}
}
