/*
 * Stand-in for the player's native start-up service (a device-side library): its callback.
 */
package com.brivelia.soserver;

public interface SoServerListener {
	void onStarted();
}
