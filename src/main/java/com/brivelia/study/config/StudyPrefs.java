/*
 * Persists the welcome image URL in a private preferences file; getWelcomeUrl returns null until
 * setWelcomeUrl has stored a value, and commit writes synchronously.
 */
package com.brivelia.study.config;

import android.content.Context;
import android.content.SharedPreferences;

public class StudyPrefs {
    public static String getWelcomeUrl(Context ctx) {
        return getPrefs(ctx).getString("welcom_url", null);
    }

    public static void setWelcomeUrl(Context ctx, String url) {
        getPrefs(ctx).edit().putString("welcom_url", url).commit();
    }


    private static SharedPreferences getPrefs(Context ctx) {
        return ctx.getSharedPreferences("study_config", Context.MODE_PRIVATE);
    }
}
