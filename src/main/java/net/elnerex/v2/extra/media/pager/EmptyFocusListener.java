/*
 * Focus-change listener bound to an InteractPanel whose callback is empty, so attaching it adds no
 * focus behaviour.
 */
package net.elnerex.v2.extra.media.pager;

import android.view.View;

class EmptyFocusListener implements View.OnFocusChangeListener {
	final InteractPanel owner;

	EmptyFocusListener(InteractPanel interactPanel) {
		this.owner = interactPanel;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

	}

}
