/*
 * Focus listener for an interact entry view that sets the view's "icon" image to the
 * interact_remind drawable on every focus change, whichever the direction. It also colours the
 * "name" text white when focused and grey (0xFFB3B3B3) otherwise.
 */
package net.elnerex.v2.extra.media.pager;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivelia.dev.common.util.AppUtils;

import net.elnerex.v2.extra.DrawableRes;

class InteractFocusListener implements View.OnFocusChangeListener {
	final InteractPanel owner;

	InteractFocusListener(InteractPanel interactPanel) {
		this.owner = interactPanel;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		ImageView icon = (ImageView) v.findViewWithTag("icon");
		Drawable bg = AppUtils.getDrawable(owner.context, DrawableRes.interact_remind);
		// The icon is optional and skipped when absent, but the view must contain a TextView
		// tagged "name" or the colour change throws.
		if (null != icon && null != bg) {
			icon.setImageDrawable(bg);
		}

		((TextView) v.findViewWithTag("name")).setTextColor(hasFocus ? 0xFFFFFFFF : 0xFFB3B3B3);
	}

}
