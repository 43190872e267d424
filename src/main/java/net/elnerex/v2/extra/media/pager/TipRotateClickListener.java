/*
 * Click listener that plays the tip_rotate animation on the clicked view's child tagged "icon".
 */
package net.elnerex.v2.extra.media.pager;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import net.elnerex.v2.extra.AnimRes;

class TipRotateClickListener implements View.OnClickListener {
	final InteractPanel owner;

	TipRotateClickListener(InteractPanel interactPanel) {
		this.owner = interactPanel;
	}

	@Override
	public void onClick(View v) {
		// The view must contain an ImageView tagged "icon", or startAnimation throws on null.
		ImageView image = (ImageView) v.findViewWithTag("icon");
		image.startAnimation(AnimationUtils.loadAnimation(owner.context, AnimRes.tip_rotate));
	}

}
