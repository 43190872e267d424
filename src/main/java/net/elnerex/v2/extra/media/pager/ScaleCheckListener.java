package net.elnerex.v2.extra.media.pager;

import android.widget.RadioGroup;

/**
 * An aspect ratio chosen in the menu is asked of the host.
 */
class ScaleCheckListener implements RadioGroup.OnCheckedChangeListener {
	final TouchControlView owner;

	ScaleCheckListener(TouchControlView owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Object choice = group.findViewById(checkedId) == null ? null : group.findViewById(checkedId).getTag();
		if (choice == null || owner.controller == null)
			return;
		if (((Integer) choice).intValue() != owner.controller.getScale())
			owner.controller.setScale(((Integer) choice).intValue());
	}
}
