/*
 * Receives recorder audio; the speech flag marks frames to recognise, and onIdle marks the
 * recorder finishing.
 */
package cn.gardario.asr;

/**
 * Takes a recorder's audio: each frame, flagged when it belongs to the speech, and the recorder
 * having finished.
 */
public interface RecognizerBaseListener {
	void onAudioData(boolean speech, byte[] data, int offset, int length);

	void onIdle();
}
