/*
 * Clears StudyPlaylActivity's exitPending flag when run, so whoever schedules it decides how long
 * the flag stays set.
 */
package com.brivelia.study.activity;

class PlaylResetFlagRunnable implements Runnable {
    final StudyPlaylActivity activity;

    PlaylResetFlagRunnable(final StudyPlaylActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.exitPending = false;
    }
}
