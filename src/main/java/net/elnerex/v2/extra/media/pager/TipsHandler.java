/*
 * Handler that drives TipsView's periodic restyling.
 */
package net.elnerex.v2.extra.media.pager;

import android.os.Handler;
import android.os.Message;

class TipsHandler extends Handler {
	final TipsView owner;

	TipsHandler(TipsView tipsView) {
		this.owner = tipsView;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			owner.refresh();
			// The handler reposts itself every 50 ms, so the loop continues until TipsView removes
			// message 0 when it is detached.
			owner.handler.sendEmptyMessageDelayed(0, 50);
			break;
		}
	}
}
