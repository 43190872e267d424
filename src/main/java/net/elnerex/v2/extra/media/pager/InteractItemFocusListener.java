/*
 * Focus listener that asks InteractPanel.focusDrawable for the icon matching its position and
 * focus state, then colours the "name" text white when focused and grey otherwise.
 */
package net.elnerex.v2.extra.media.pager;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class InteractItemFocusListener implements View.OnFocusChangeListener {
	final InteractPanel owner;
	final int position;

	InteractItemFocusListener(InteractPanel interactPanel, int position) {
		this.owner = interactPanel;
		this.position = position;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		ImageView icon = (ImageView) v.findViewWithTag("icon");
		Drawable bg = InteractPanel.focusDrawable(owner, position, hasFocus);
		// A null drawable or a missing icon leaves the current image unchanged; only the text
		// colour then updates.
		if (null != icon && null != bg) {
			icon.setImageDrawable(bg);
		}

		((TextView) v.findViewWithTag("name")).setTextColor(hasFocus ? 0xFFFFFFFF : 0xFFB3B3B3);
	}

}
