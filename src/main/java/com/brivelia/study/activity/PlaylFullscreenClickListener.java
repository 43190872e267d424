/*
 * Handles clicks on the player surface of StudyPlaylActivity. In windowed mode a click enters
 * fullscreen and tracks a "fullScreen" play option with the lesson title. In fullscreen it toggles
 * pause and play through seekControl, but only while waitingView is not on screen.
 */
package com.brivelia.study.activity;

import android.view.View;

import com.brivelia.dev.common.analytics.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;

class PlaylFullscreenClickListener implements View.OnClickListener {
    final StudyPlaylActivity activity;

    PlaylFullscreenClickListener(final StudyPlaylActivity activity) {
        this.activity = activity;
    }

    public void onClick(final View v) {
        if (!this.activity.fullScreen) {
            this.activity.enterFullScreen();
            final JSONObject jo = new JSONObject();
            try {
                jo.put("study_play_opt", "fullScreen");
                jo.put("study_play_title", this.activity.title);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventTracker.track(this.activity, "study_action_play_opt", jo);
        } else if (!this.activity.waitingView.isShown()) {
            if (this.activity.isPlaying()) {
                // seekControl may be null, so each branch checks it before pausing or starting.
                if (this.activity.seekControl != null) {
                    this.activity.seekControl.pause();
                }
            } else if (this.activity.seekControl != null) {
                this.activity.seekControl.start();
            }
        }
    }
}
