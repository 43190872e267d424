/*
 * Click listener that posts empty message 1 to the owning InteractPanel's handler and leaves the
 * work to it.
 */
package net.elnerex.v2.extra.media.pager;

import android.view.View;

class SendMessageClickListener implements View.OnClickListener {
	final InteractPanel owner;

	SendMessageClickListener(InteractPanel interactPanel) {
		this.owner = interactPanel;
	}

	@Override
	public void onClick(View v) {
		owner.handler.sendEmptyMessage(1);
	}

}
