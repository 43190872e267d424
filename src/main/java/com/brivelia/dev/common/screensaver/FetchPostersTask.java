/*
 * Loads the poster list on a background thread from the screensaver endpoint of the configured
 * server. A non-empty reply is saved in preferences; an empty one falls back to the saved copy,
 * and if that is empty too the task returns with no slideshow. Every entry of the JSON "data"
 * array is appended to posterUrls, then the slideshow and an image preload are posted to the
 * activity's handler.
 */
package com.brivelia.dev.common.screensaver;

import android.text.TextUtils;

import com.brivelia.core.config.ConfigManager;
import com.brivelia.dev.common.http.HttpUtils;
import com.brivelia.dev.common.prefs.PrefsUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class FetchPostersTask implements Runnable {

    FetchPostersTask(ScreenSaverActivity activity) {
        this.activity = activity;
    }

    final ScreenSaverActivity activity;

    @Override
    public void run() {
        String url = ConfigManager.getInstance(activity.getApplicationContext()).getServerUrl()
                + "/api3.0/screensaver.action";

        String responseText = HttpUtils.doGet(url);

        if (TextUtils.isEmpty(responseText)) {
            responseText = PrefsUtils.getScreenSaverData(activity.getApplicationContext());
            if (TextUtils.isEmpty(responseText))
                return;
        } else {
            PrefsUtils.setScreenSaverData(activity.getApplicationContext(), responseText);
        }

        try {
            JSONObject content = new JSONObject(responseText);
            // A reply without a "data" array makes the loop throw; the exception is caught and no
            // slideshow starts.
            JSONArray datas = content.optJSONArray("data");

            for (int i = 0; i < datas.length(); i++) {
                activity.posterUrls.add(datas.optString(i));
            }
            activity.handler.post(activity.slideshowTask);
            activity.handler.post(new PreloadImagesRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
