package cn.gardario.asr;

/**
 * Forwards engine callbacks to the owning OnlineRecognizer's hooks and listener.
 */
class RecognizerCallbackBridge
  implements RecognizerCallback
{
  final OnlineRecognizer owner;

  RecognizerCallbackBridge(OnlineRecognizer paramOnlineRecognizer)
  {
    this.owner = paramOnlineRecognizer;
  }

  @Override
  public void onSpeechEnd()
  {
    // The timeout holder is stopped before the collected audio gets its WAV header.
    this.owner.timeoutHolder.stop();

    this.owner.flushAudio();
  }

  @Override
  public void onAudioData(boolean paramBoolean, byte[] paramArrayOfByte, int paramInt1, int paramInt2)
  {
    this.owner.collectAudio(paramBoolean, paramArrayOfByte, paramInt1, paramInt2);
  }

  @Override
  public void onError(int paramInt)
  {
    this.owner.timeoutHolder.reset();

    this.owner.onErrorHook(paramInt);
  }

  @Override
  public void onStart()
  {
    // resultHolder is reset only when the start beep is enabled.
    if (this.owner.params.isStartBeepEnabled()) {
      this.owner.resultHolder.reset();
    }
    this.owner.notifyRecognizerStart();
  }

  @Override
  public void onVolume(int paramInt)
  {
    this.owner.onVolumeHook(paramInt);
  }

  @Override
  public void onTimeout()
  {
    // An engine timeout maps to the owner's onSpeechEnd hook.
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
  public void onResult(String paramString, boolean paramBoolean)
  {
    this.owner.notifyResult(paramString, paramBoolean);
  }

  @Override
  public void onUpdateVolume(int paramInt)
  {
    this.owner.notifyVolume(paramInt);
  }

  @Override
  public void onVADTimeout()
  {
    this.owner.notifyVadTimeout();
  }
}
