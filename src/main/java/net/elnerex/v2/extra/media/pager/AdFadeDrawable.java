/*
 * A bitmap drawable whose alpha pulses while started. start posts the first FadeHandler tick,
 * which re-posts itself; stop removes pending ticks and restores full opacity.
 */
package net.elnerex.v2.extra.media.pager;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

public class AdFadeDrawable extends BitmapDrawable {

    private Handler fadeHandler = new FadeHandler(this);

    private int fadeStep = 10;
    long fadeInterval = 80;
    int alpha = 255;
    boolean fadingUp = false;
    /**
     * Guards start and stop so repeated calls neither queue a second tick chain nor reset the
     * alpha twice.
     */
    private boolean running = false;

    int minAlpha = 60;

    public void start() {
        if (!running) {
            fadeHandler.sendEmptyMessage(0);
            running = true;
        }
    }

    public void stop() {
        if (running) {
            fadeHandler.removeMessages(0);
            alpha = 255;
            fadingUp = false;
            setAlpha(alpha);
            running = false;
        }
    }

    @Override
    public void setAlpha(int alpha) {
        super.setAlpha(alpha);
    }

    public AdFadeDrawable() {

    }

    public AdFadeDrawable(Bitmap b) {
        super(b);
    }
}
