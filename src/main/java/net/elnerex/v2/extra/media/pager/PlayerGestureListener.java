/*
 * Maps touches on TouchControlView to player actions. onTouch feeds every event to the owner's
 * GestureDetector and consumes it, and the detector calls back here. A double tap shows the end
 * panel while playing and otherwise resumes. A mostly horizontal fling seeks 30 s, a confirmed
 * single tap reports the media id, and vertical scrolls at the edges change volume or brightness.
 */
package net.elnerex.v2.extra.media.pager;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import net.elnerex.v2.extra.report.DimenUtil;

class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    final TouchControlView owner;

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        if (owner.controller != null) {
            if (owner.controller.isPlaying()) {
                owner.showEndPanel();
            } else {
                owner.resume();
            }
        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        return super.onDoubleTapEvent(event);
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        float startX = event1.getX();
        float startY = event1.getY();
        float endX = event2.getX();
        float endY = event2.getY();
        float distanceY = Math.abs(startY - endY);
        // Flings that move 50 px or more vertically are consumed without seeking.
        if (distanceY >= 50) {
            return true;
        }

        if (owner.progressBar == null || owner.controller == null) {
            return true;
        }
        long pos = owner.controller.getPosition();
        System.out.println("position=" + pos);
        // Example: a fling from x 400 to 300 at position 100000 ms seeks to 70000. A move of 30 px
        // or less keeps the position but still seeks to it.
        if (startX - endX > 30) {
            pos -= 30000;
        } else if (endX - startX > 30) {
            pos += 30000;
        }

        System.out.println(pos);
        // Clamping keeps the target between 2000 ms and 5 s before the end. The lower bound is
        // applied last, so with a duration under 7 s the result is 2000.
        if (pos >= owner.controller.getDuration() - 5000) {
            pos = (int) (owner.controller.getDuration() - 5000);
        }

        if (pos <= 2000) {
            pos = 2000;
        }

        owner.progressBar.setProgress((int) pos);

        owner.resume();
        owner.controller.seekTo((int) pos);
        return true;
    }

    // Vertical scrolls on the left third change the volume, on the right third the brightness.
    @Override
    public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        float startX = event1.getX();
        float startY = event1.getY();
        float endX = event2.getX();
        float endY = event2.getY();

        int w = owner.getWidth();
        int h = owner.getHeight();
        if (startX < w / 3 && endX < w / 3) {
            float step = h * 0.008f;
            step = Math.max(step, 10f);
            if (Math.abs(distanceY) > Math.abs(distanceX)) {
                // Each qualifying scroll event changes the volume by one step, whatever its
                // length. A downward move (negative distanceY) passes -1, an upward one passes 1.
                int direction = distanceY < 0 ? -1 : 1;
                DimenUtil.adjustVolume(direction, owner.context);
                owner.showPanel("vol");
            }
        } else if (startX > w * 2 / 3 && endX > w * 2 / 3) {
            float step = h * 0.008f;
            step = Math.max(step, 10f);

            if (Math.abs(distanceY) > Math.abs(distanceX)) {
                // Brightness changes by distanceY divided by step, rounded away from zero.
                // Example: height 1000 gives step 10, so distanceY 25 adds 3 and -25 subtracts 3
                // from the current brightness.
                int sign;
                if (distanceY < 0) {
                    sign = (int) Math.floor(distanceY / step);
                } else {
                    sign = (int) Math.ceil(distanceY / step);
                }

                owner.showPanel("light");
                int target = sign + DimenUtil.getBrightness(owner.context);
                DimenUtil.setBrightness(owner.context, target);
            }
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        owner.playerCallback.onTap(owner.mediaId);
        return true;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility") public boolean onTouch(View view, MotionEvent event) {
        owner.gestureDetector.onTouchEvent(event);
        return true;
    }

    PlayerGestureListener(TouchControlView owner) {
        this.owner = owner;
    }
}
