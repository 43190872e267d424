/*
 * A Handler that passes every message to its MessageCallback. It uses the no-argument Handler
 * constructor, so it binds to the looper of the creating thread, and that thread must have a
 * looper.
 */
package cn.gardario.asr;

import android.os.Handler;
import android.os.Message;

/**
 * Delivers the engine's messages, on the thread that made the engine, to its callback.
 */
class EngineHandler extends Handler {
	private final MessageCallback callback;

	EngineHandler(MessageCallback callback) {
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg) {
		callback.handleMessage(msg);
	}
}
