/*
 * Receives each message EngineHandler passes on, on that handler's looper thread.
 */
package cn.gardario.asr;

import android.os.Message;

/**
 * Acts on the engine's messages on the engine's thread.
 */
public interface MessageCallback {
	void handleMessage(Message msg);
}
