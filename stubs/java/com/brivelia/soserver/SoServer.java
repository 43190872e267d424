/*
 * Stand-in for the player's native start-up service: there is no native part to start, so it
 * reports started at once.
 */
package com.brivelia.soserver;

import android.content.Context;

public class SoServer {

	public static void start(Context context, SoServerListener listener) {
		if (listener != null)
			listener.onStarted();
	}
}
