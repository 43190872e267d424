/*
 * The callbacks a recognizer's caller implements; SpeechExample prints the results and ignores the
 * volume.
 */
package cn.gardario.asr;

/**
 * What a caller of OnlineRecognizer hears: the start, partial and final results, the volume and
 * the voice-activity timeout.
 */
public interface OnlineRecognizerListener {
	void onRecognizerStart();

	void onResult(String text, boolean isFinal);

	void onUpdateVolume(int volume);

	void onVADTimeout();
}
