package net.elnerex.v2.extra.media.pager;

import android.widget.RadioGroup;

/**
 * A quality chosen from the list is asked of the host, and the list closes.
 */
class QualityCheckListener implements RadioGroup.OnCheckedChangeListener {
	final TouchControlView owner;

	QualityCheckListener(TouchControlView owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Object choice = group.findViewById(checkedId) == null ? null : group.findViewById(checkedId).getTag();
		if (choice == null || owner.controller == null)
			return;
		if (((Integer) choice).intValue() != owner.controller.getQuality())
			owner.controller.setQuality(((Integer) choice).intValue());
		owner.container.removeAllViews();
	}
}
