/*
 * Base for the touch control's radio groups. Subclasses implement choose, which runs only when the
 * checked button has a non-null tag and a controller is present.
 */
package net.elnerex.v2.extra.media.pager;

import android.widget.RadioGroup;

/**
 * A choice checked in one of the touch control's groups: the checked button's tag goes to
 * choose, once the host is there.
 */
abstract class ChoiceCheckListener implements RadioGroup.OnCheckedChangeListener {
	final TouchControlView owner;

	ChoiceCheckListener(TouchControlView owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// A cleared group reports checkedId -1, for which findViewById returns null, so clearing
		// the group never calls choose.
		Object choice = group.findViewById(checkedId) == null ? null : group.findViewById(checkedId).getTag();
		if (choice != null && owner.controller != null)
			choose(choice);
	}

	abstract void choose(Object choice);
}
