package cn.gardario.asr;

import android.os.Message;

import cn.gardario.asr.util.LogUtil;
import cn.gardario.common.USCSpeakerInformation;

/**
 * Acts on each code posted by RecognizerEngine; every listener call is skipped while no listener
 * is set.
 */
class EngineMessageHandler
  implements MessageCallback
{
  final RecognizerEngine engine;

  EngineMessageHandler(RecognizerEngine rec)
  {
    this.engine = rec;
  }

  /**
   * Code 0 means success and records speaker information. lastResult is refreshed from the
   * session. If the timer has already expired nothing is reported; otherwise the timer is reset
   * and the listener gets onError with the code, including 0.
   */
  private void finishRecognition(int paramInt) {
    if (paramInt == 0)
      this.engine.speakerInformation = new USCSpeakerInformation(this.engine.params.speakerId, this.engine.speakerInfoSetting.getReqInfo());
    this.engine.idle = true;
    this.engine.lastResult = "";
    if (this.engine.session != null)
      this.engine.lastResult = this.engine.session.getResult();
    if (this.engine.timer.isExpired()) {
      return;
    }
    this.engine.timer.reset();
    if (this.engine.listener != null)
      this.engine.listener.onError(paramInt);
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    boolean bool;
    switch (paramMessage.what)
    {
    // Recording state: true reports onStart; false finishes with -61001 and then aborts the
    // session.
    case 1:
      bool = ((Boolean)paramMessage.obj).booleanValue();
      if (bool) {
        if (this.engine.listener != null)
          this.engine.listener.onStart();
      } else {
        finishRecognition(-61001);
        this.engine.abortThread();
      }
      break;
    case 3:
      this.engine.abortThread();
      finishRecognition(-61002);

      break;
    case 2:
      this.engine.cancelSession();
      if (this.engine.listener == null)
        break;
      this.engine.listener.onSpeechEnd();

      break;
    case 12:
      finishRecognition(0);
      break;
    case 5:
      this.engine.notifyEndOfSpeech();
      break;
    case 11:
      if (this.engine.listener == null)
        break;
      RecognitionResult localRecognitionResult = (RecognitionResult)paramMessage.obj;
      this.engine.listener.onResult(localRecognitionResult.text, localRecognitionResult.isFinal);

      break;
    case 16:
      this.engine.dispatchRequestId((String)paramMessage.obj);
      break;
    case 21:
      if (this.engine.listener == null)
        break;
      this.engine.listener.onVADTimeout();

      break;
    case 14:
      LogUtil.info("recognizer cancel");
      if (this.engine.listener == null)
        break;
      this.engine.listener.onCancel();

      break;
    case 15:
      this.engine.resetRecorder();
      finishRecognition(-62001);
      break;
    case 13:
      // The recorder is reset before the error code is reported.
      this.engine.resetRecorder();
      int i = ((Integer)paramMessage.obj).intValue();
      finishRecognition(i);
      break;
    case 22:
      if (this.engine.listener == null)
        break;
      int j = ((Integer)paramMessage.obj).intValue();
      this.engine.listener.onUpdateVolume(j);
      break;
    case 24:
      if (this.engine.listener == null)
        break;
      int k = ((Integer)paramMessage.obj).intValue();
      this.engine.listener.onVolume(k);
      break;
    case 23:
      // Falls through into the ignored codes, which only break.
      this.engine.cancelRecognition();
      finishRecognition(-30002);
    case 4:
    case 6:
    case 7:
    case 8:
    case 9:
    case 10:
    case 17:
    case 18:
    case 19:
    case 20:
    default:
      break;
    }
  }
}
