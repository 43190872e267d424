/*
 * A single callback for the id the server assigned to a recognition request.
 */
package cn.gardario.asr;

/**
 * Told the id the server gave the recognition request.
 */
public interface RequestIdListener {
	void onRequestId(String requestId);
}
