/*
 * Must run before ContextHolder.get() is used, because get() returns null until init has stored a
 * context.
 */
package com.brivelia.core;

import android.app.Application;

import com.brivelia.dev.common.base.ContextHolder;

public class AppInitializer {

	/** Makes the application context known to the shared library. */
	public static void init(Application app, Object options) {
		ContextHolder.init(app);
	}
}
