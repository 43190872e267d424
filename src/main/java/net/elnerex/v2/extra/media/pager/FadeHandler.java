/*
 * Runs the fade loop for AdFadeDrawable. Each message 0 moves the owner's alpha 10 toward the
 * current bound and writes it to the drawable. It then re-posts itself after fadeInterval ms until
 * stop removes it.
 */
package net.elnerex.v2.extra.media.pager;

import android.os.Handler;
import android.os.Message;

class FadeHandler extends Handler{
    final AdFadeDrawable owner;

    // Pulses the drawable's alpha between minAlpha and 255.
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                if (owner.fadingUp) {
                    owner.alpha += 10;
                    if (owner.alpha >= 255) {
                        owner.alpha = 255;
                        owner.fadingUp = false;
                    }
                } else {
                    owner.alpha -= 10;
                    // Example with minAlpha 60: falling from 255, 65 becomes 55, is clamped to 60,
                    // and the direction turns upward.
                    if (owner.alpha <= owner.minAlpha) {
                        owner.alpha = owner.minAlpha;
                        owner.fadingUp = true;
                    }
                }
                owner.setAlpha(owner.alpha);
                sendEmptyMessageDelayed(0, owner.fadeInterval);
                break;
        }

    }
    FadeHandler(AdFadeDrawable owner) {
        this.owner = owner;
    }
}
