/*
 * Callback passed to SoServer.start. Its only action on start is to write a debug log line.
 */
package com.brivelia.study.base;

import android.util.Log;

import com.brivelia.soserver.SoServerListener;

/**
 * 播放器启动服务回调
 */
class SoServerStartListener implements SoServerListener {
	final App app;

	SoServerStartListener(App app) {
		super();
		this.app = app;
	}

	@Override
	public void onStarted() {
		Log.d("big", "startSoServer success");
	}
}
