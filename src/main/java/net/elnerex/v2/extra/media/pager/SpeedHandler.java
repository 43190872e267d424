/*
 * On message 1 calls refreshSpeed on the panel and, when a speed label exists, shows the player's
 * getCurrentIndex value with a KB/S suffix; other message codes are ignored.
 */
package net.elnerex.v2.extra.media.pager;

import android.os.Handler;
import android.os.Message;

class SpeedHandler extends Handler {
	final PlayerPanel owner;

	SpeedHandler(PlayerPanel playerPanel) {
		this.owner = playerPanel;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(msg.what == 1){
			owner.refreshSpeed();
			if(owner.speedLabel != null){ 
				owner.speedLabel.setText(owner.player.getCurrentIndex()+"KB/S");
			}
		}
	}
}
