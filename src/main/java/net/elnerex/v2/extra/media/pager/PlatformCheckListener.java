package net.elnerex.v2.extra.media.pager;

import android.widget.RadioGroup;

/**
 * A site chosen in the menu is asked of the host.
 */
class PlatformCheckListener implements RadioGroup.OnCheckedChangeListener {
	final TouchControlView owner;

	PlatformCheckListener(TouchControlView owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Object choice = group.findViewById(checkedId) == null ? null : group.findViewById(checkedId).getTag();
		if (choice == null || owner.controller == null)
			return;
		if (!choice.equals(owner.controller.getPlatform()))
			owner.controller.setPlatform((String) choice);
	}
}
