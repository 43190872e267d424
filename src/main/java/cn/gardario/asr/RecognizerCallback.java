package cn.gardario.asr;

/**
 * Engine-level callbacks; RecognizerEngine delivers them from EngineMessageHandler after reposting
 * each event.
 */
public abstract interface RecognizerCallback extends OnlineRecognizerListener
{
  public abstract void onSpeechEnd();

  public abstract void onError(int paramInt);

  public abstract void onAudioData(boolean paramBoolean, byte[] paramArrayOfByte, int paramInt1, int paramInt2);

  public abstract void onStart();

  public abstract void onVolume(int paramInt);

  public abstract void onTimeout();

  public abstract void onCancel();
}
