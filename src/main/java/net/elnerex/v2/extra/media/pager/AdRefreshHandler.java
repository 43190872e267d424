package net.elnerex.v2.extra.media.pager;

import android.os.Handler;
import android.os.Message;

class AdRefreshHandler extends Handler {
    final AdTextView owner;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Each refresh advances the token and asks for that ad, then re-posts itself every 30 s
        // until its messages are removed.
        if (msg.what == MSG_REFRESH_ADVERTISE) {
            owner.onAdTick(++owner.refreshToken);
            sendEmptyMessageDelayed(MSG_REFRESH_ADVERTISE, 30 * 1000);
        } else if (msg.what == MSG_STOP_ADVERTISE) {
        }
    }
    AdRefreshHandler(AdTextView owner) {
        this.owner = owner;
    }

    final static int MSG_REFRESH_ADVERTISE = 0;
    final static int MSG_STOP_ADVERTISE = 2;
}
