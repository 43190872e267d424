package net.elnerex.v2.extra.media.pager;

import android.widget.RadioGroup;

/**
 * A decode type chosen in the menu is asked of the host.
 */
class DecodeCheckListener implements RadioGroup.OnCheckedChangeListener {
	final TouchControlView owner;

	DecodeCheckListener(TouchControlView owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Object choice = group.findViewById(checkedId) == null ? null : group.findViewById(checkedId).getTag();
		if (choice == null || owner.controller == null)
			return;
		if (((Integer) choice).intValue() != owner.controller.getDecodeType())
			owner.controller.setDecodeType(((Integer) choice).intValue());
	}
}
