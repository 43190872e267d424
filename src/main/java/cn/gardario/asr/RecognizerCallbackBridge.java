/*
 * Adapts the engine's callbacks to an OnlineRecognizer by calling that recognizer's hooks, timeout
 * holder or listener notifications. Some engine events go to owner methods with other names. For
 * example, onTimeout goes to owner.onSpeechEnd and onVolume goes to onVolumeHook.
 */
package cn.gardario.asr;

class RecognizerCallbackBridge
  implements RecognizerCallback
{
  final OnlineRecognizer owner;

  RecognizerCallbackBridge(OnlineRecognizer owner)
  {
    this.owner = owner;
  }

  @Override
  public void onSpeechEnd()
  {
    // The timeout holder is stopped before the collected audio gets its WAV header.
    this.owner.timeoutHolder.stop();

    this.owner.flushAudio();
  }

  @Override
  public void onAudioData(boolean speech, byte[] data, int offset, int length)
  {
    this.owner.collectAudio(speech, data, offset, length);
  }

  @Override
  public void onError(int code)
  {
    // Resets the timeout holder before the owner's error hook runs, for every code including 0.
    this.owner.timeoutHolder.reset();

    this.owner.onErrorHook(code);
  }

  @Override
  public void onStart()
  {
    // The result holder is reset only when the start beep is enabled, but the listener is told
    // about the start either way.
    if (this.owner.params.isStartBeepEnabled()) {
      this.owner.resultHolder.reset();
    }
    this.owner.notifyRecognizerStart();
  }

  @Override
  public void onVolume(int level)
  {
    this.owner.onVolumeHook(level);
  }

  @Override
  public void onTimeout()
  {
    this.owner.onSpeechEnd();
  }

  @Override
  public void onCancel()
  {
  }

  @Override
  public void onRecognizerStart()
  {
    this.owner.notifyRecognizerReady();
  }

  @Override
  public void onResult(String text, boolean isFinal)
  {
    this.owner.notifyResult(text, isFinal);
  }

  @Override
  public void onUpdateVolume(int volume)
  {
    this.owner.notifyVolume(volume);
  }

  @Override
  public void onVADTimeout()
  {
    this.owner.notifyVadTimeout();
  }
}
