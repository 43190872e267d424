/*
 * Callbacks that RecognizerEngine makes on its listener, added on top of the events of
 * OnlineRecognizerListener.
 */
package cn.gardario.asr;

public interface RecognizerCallback extends OnlineRecognizerListener
{
  void onSpeechEnd();

  void onError(int code);

  void onAudioData(boolean speech, byte[] data, int offset, int length);

  void onStart();

  void onVolume(int level);

  void onTimeout();

  void onCancel();
}
