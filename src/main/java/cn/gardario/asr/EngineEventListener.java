/*
 * Callbacks through which a recognition session reports its request id, results, end, errors and
 * an empty stop to whoever drives it.
 */
package cn.gardario.asr;

/**
 * Takes a recognition session's reports.
 */
public interface EngineEventListener {
	void notifyRequestId(String requestId);

	void notifyResult(String text, boolean isFinal);

	/** The session has ended with its final result. */
	void notifyVadTimeout();

	void notifyError(int code);

	/** The session was stopped with nothing to recognise. */
	void notifyStop();
}
