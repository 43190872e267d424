/*
 * Turns remote-key broadcasts into actions on a RemoteKeyController: the custom data action
 * carries a home or menu string, and any other action is looked up in the controller's keyCodes
 * table and replayed as a key press.
 */
package net.elnerex.v2.extra.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

class KeyEventReceiver extends BroadcastReceiver {

	final RemoteKeyController controller;

	KeyEventReceiver(RemoteKeyController controller) {
		this.controller = controller;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("PROTOCAL_CUSTOMER_DATA".equals(action)) {
			String key = intent.getStringExtra("data");
			if ("key:home".equals(key))
				controller.launchHomeActivity();
			else if ("key:menu".equals(key)) {
				controller.sendKeyPress(KeyEvent.KEYCODE_MENU);
			}
		} else {
			try {
				// An action missing from keyCodes yields null, and unboxing it throws, so the
				// catch drops that broadcast without a key press.
				controller.sendKeyPress(((Integer) RemoteKeyController.keyCodes
						.get(action)).intValue());
			} catch (Exception e) {
			}
		}
	}
}
