package cn.gardario.asr;

/**
 * RecognizerEngine posts these as message codes 1, 2 and 3 respectively.
 */
public abstract interface RecognizerStateListener extends RecognizerBaseListener
{
  public abstract void onRecordingState(boolean paramBoolean);

  public abstract void onRecognizerEnd();

  public abstract void onRecognizerError();
}
