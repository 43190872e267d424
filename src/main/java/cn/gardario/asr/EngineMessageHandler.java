/*
 * Does the engine's follow-up work for each message code that RecognizerEngine posts from its
 * callbacks. It forwards events to the engine's listener and tears down the session or recorder on
 * failures. Error paths and the normal end go through finishRecognition, which marks the engine
 * idle, copies the session's text into lastResult and reports a code to listener.onError. The
 * class reads and writes the engine's package-private fields directly, so all its state is the
 * engine's.
 */
package cn.gardario.asr;

import android.os.Message;

import cn.gardario.asr.util.LogUtil;
import cn.gardario.common.USCSpeakerInformation;

class EngineMessageHandler
  implements MessageCallback
{
  final RecognizerEngine engine;

  EngineMessageHandler(RecognizerEngine engine)
  {
    this.engine = engine;
  }

  /**
   * A code of 0 is the normal end, and only then is speaker information built from
   * params.speakerId and the info setting. The normal end is also reported through onError, with
   * the value 0. When timer.isExpired() is true, the method returns before resetting the timer or
   * calling onError, so the listener hears nothing more from here.
   */
  private void finishRecognition(int code) {
    if (code == 0)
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
      this.engine.listener.onError(code);
  }

  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case RecognizerEngine.MSG_RECORDING_STATE:
      if (((Boolean)msg.obj).booleanValue()) {
        if (this.engine.listener != null)
          this.engine.listener.onStart();
      } else {
        // For a false recording state, -61001 is reported first and the session thread is aborted
        // afterwards. MSG_RECOGNIZER_ERROR below does these two steps in the opposite order.
        finishRecognition(-61001);
        this.engine.abortThread();
      }
      break;
    case RecognizerEngine.MSG_RECOGNIZER_ERROR:
      this.engine.abortThread();
      finishRecognition(-61002);

      break;
    case RecognizerEngine.MSG_END_OF_SPEECH:
      // The session is stopped, unless it is missing or already finished, and the engine is marked
      // idle before the listener hears onSpeechEnd.
      this.engine.cancelSession();
      if (this.engine.listener == null)
        break;
      this.engine.listener.onSpeechEnd();

      break;
    case RecognizerEngine.MSG_RECOGNIZE_END:
      finishRecognition(0);
      break;
    case RecognizerEngine.MSG_SPEECH_PAUSE:
      // A pause posts nothing further; notifyEndOfSpeech calls listener.onTimeout directly on this
      // handler's thread.
      this.engine.notifyEndOfSpeech();
      break;
    case RecognizerEngine.MSG_RESULT:
      if (this.engine.listener == null)
        break;
      RecognitionResult result = (RecognitionResult)msg.obj;
      this.engine.listener.onResult(result.text, result.isFinal);

      break;
    case RecognizerEngine.MSG_REQUEST_ID:
      this.engine.dispatchRequestId((String)msg.obj);
      break;
    case RecognizerEngine.MSG_VAD_TIMEOUT:
      if (this.engine.listener == null)
        break;
      this.engine.listener.onVADTimeout();

      break;
    case RecognizerEngine.MSG_CANCEL:
      LogUtil.info("recognizer cancel");
      if (this.engine.listener == null)
        break;
      this.engine.listener.onCancel();

      break;
    case RecognizerEngine.MSG_RECORD_ERROR:
      this.engine.resetRecorder();
      finishRecognition(-62001);
      break;
    case RecognizerEngine.MSG_ERROR:
      this.engine.resetRecorder();
      // msg.obj is the Integer code that notifyError boxed. The recorder is reset before that code
      // is reported.
      finishRecognition(((Integer)msg.obj).intValue());
      break;
    case RecognizerEngine.MSG_UPDATE_VOLUME:
      if (this.engine.listener == null)
        break;
      this.engine.listener.onUpdateVolume(((Integer)msg.obj).intValue());
      break;
    case RecognizerEngine.MSG_SOUND_LEVEL:
      if (this.engine.listener == null)
        break;
      this.engine.listener.onVolume(((Integer)msg.obj).intValue());
      break;
    case RecognizerEngine.MSG_STOP:
      // cancelRecognition clears the request-id callback, resets the timer and the recorder, and
      // aborts the thread. Only after that does finishRecognition report -30002.
      this.engine.cancelRecognition();
      finishRecognition(-30002);
      break;
    default:
      break;
    }
  }
}
