/*
 * Switches StudyPlaylActivity between display modes 1 and 2 when run; any mode other than 1
 * becomes 1, so repeated runs alternate.
 */
package com.brivelia.study.activity;

class PlaylToggleRunnable implements Runnable {
    final StudyPlaylActivity activity;

    PlaylToggleRunnable(final StudyPlaylActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.getDisplayMode() == 1) {
            this.activity.setDisplayMode(2);
        } else {
            this.activity.setDisplayMode(1);
        }
    }
}
