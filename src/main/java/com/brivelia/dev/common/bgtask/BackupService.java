/*
 * Returning null from onBind tells Android that clients cannot bind, so the service can only be
 * started and stopped.
 */
package com.brivelia.dev.common.bgtask;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The background service that the home screen starts and stops; it holds no work of its own.
 */
public class BackupService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
