/*
 * Runs on the background thread: fetches the welcome-picture response for this app's channel and
 * stores its data field as the welcome URL, which showWelcome reads on a later launch.
 */
package com.brivelia.study.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.brivelia.dev.common.http.HttpUtils;
import com.brivelia.dev.common.util.AppUtils;
import com.brivelia.study.config.StudyApiUrls;
import com.brivelia.study.config.StudyPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class WelcomeLoader implements Runnable {

    final MainFrag frag;

    WelcomeLoader(MainFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        String json = HttpUtils.get(String.format(StudyApiUrls.openClassStartPicUrl, AppUtils.getChannel(frag.getActivity())));
        Log.d("big", "ret-->" + json);
        // An empty or unparsable response keeps the previously stored URL; a response without a
        // data field stores an empty string.
        if (!TextUtils.isEmpty(json))
            try {
                JSONObject obj = new JSONObject(json);
                StudyPrefs.setWelcomeUrl(frag.getActivity(), obj.optString("data", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }
}
