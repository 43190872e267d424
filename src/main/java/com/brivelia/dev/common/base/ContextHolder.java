/*
 * A static field holds one context for the whole process.
 */
package com.brivelia.dev.common.base;

import android.content.Context;

/**
 * Holds the application context for code that has no other way to reach one.
 */
public class ContextHolder {

	private static Context context;

	public static void init(Context c) {
		// Prefers the application context so that no activity is retained, and falls back to the
		// given context when there is none.
		context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
	}

	public static Context get() {
		return context;
	}
}
