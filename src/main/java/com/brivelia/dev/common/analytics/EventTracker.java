/*
 * Every overload ends in trackEvent(Context, String, String), which passes the event name and a
 * text value to the analytics library's MobclickAgent.onEvent. JSON values are turned into text
 * with String.valueOf, so a null object is sent as "null". Page start and page end are sent as
 * ordinary events named page_start and page_end, with the page as the value.
 */
package com.brivelia.dev.common.analytics;

import android.content.Context;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

/**
 * Sends usage events to the analytics service.
 */
public class EventTracker {

	public static void trackEvent(Context context, String event, String value) {
		MobclickAgent.onEvent(context, event, value);
	}

	public static void trackEvent(Context context, String event, JSONObject value) {
		trackEvent(context, event, String.valueOf(value));
	}

	public static void trackJsonEvent(Context context, String event, JSONObject value) {
		trackEvent(context, event, value);
	}

	public static void track(Context context, String event, JSONObject value) {
		trackEvent(context, event, value);
	}

	public static void track(Context context, String event, String value) {
		trackEvent(context, event, value);
	}

	public static void onEvent(Context context, String event, JSONObject value) {
		trackEvent(context, event, value);
	}

	public static void onPageStart(Context context, String page, Bundle extras) {
		trackEvent(context, "page_start", page);
	}

	public static void onPageEnd(Context context, String page, Bundle extras) {
		// For example, page "home" with extras sends "home " followed by the Bundle's toString;
		// without extras, only the page is sent.
		trackEvent(context, "page_end", extras == null ? page : page + " " + extras);
	}
}
