/*
 * Callbacks the engine receives about the recording state and about recognition ending or failing.
 */
package cn.gardario.asr;

public interface RecognizerStateListener extends RecognizerBaseListener
{
  void onRecordingState(boolean recording);

  void onRecognizerEnd();

  void onRecognizerError();
}
