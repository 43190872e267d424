/*
 * The single callback TimeoutTimer calls on the main thread when its delay runs out.
 */
package cn.gardario.asr;

/**
 * Told when the network timeout runs out.
 */
interface TimeoutCallback {
	void onTimeout();
}
