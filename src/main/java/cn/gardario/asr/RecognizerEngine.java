/*
 * Runs one recognition at a time. startRecognition releases the old recorder, starts the timeout
 * timer, opens a new RecognitionSession and starts the given recorder. The recorder's audio
 * arrives in onAudioData and is fed to the session. Most listener callbacks are not acted on
 * directly: they are posted as message codes to an EngineHandler and handled by
 * EngineMessageHandler, which reads this object's package-private fields. The params object is the
 * same instance the caller passed in, so settings written here and by the caller are shared.
 */
package cn.gardario.asr;

import android.content.Context;
import android.util.SparseArray;

import cn.gardario.asr.util.NetworkUtil;
import cn.gardario.common.USCSpeakerInfoSetting;
import cn.gardario.common.USCSpeakerInformation;

import java.util.List;
import java.util.Map;

public class RecognizerEngine implements EngineEventListener, EngineCommandListener, RecognizerStateListener
{
  USCSpeakerInfoSetting speakerInfoSetting = new USCSpeakerInfoSetting();
  private EngineHandler handler;
  /**
   * Receives request ids for the current run. startSession copies defaultCallback into it, and
   * cancelRecognition sets it to null.
   */
  private RequestIdListener activeCallback = null;
  private RequestIdListener defaultCallback = null;
  RecognitionSession session = null;
  private AudioRecorder recorder = null;
  RecognizerCallback listener = null;
  RecognizerParams params = null;
  String lastResult = "";
  /**
   * Set to false by startSession. markIdle, cancelSession, cancelRecognition and finishRecognition
   * set it back to true.
   */
  boolean idle = true;
  private TimeoutCallback timeoutHandler = new TimeoutHandler(this);
  TimeoutTimer timer = new TimeoutTimer(timeoutHandler);
  /**
   * Bounds for setNetworkTimeout. They are static, so every engine shares them.
   */
  public static int maxNetworkTimeout = 60000;
  public static int minNetworkTimeout = 10000;
  protected USCSpeakerInformation speakerInformation = null;

  /**
   * Field initializers run before the constructor body, so this already exists when the
   * constructor hands it to EngineHandler.
   */
  public MessageCallback messageHandler = new EngineMessageHandler(this);

  static final int MSG_RECORDING_STATE = 1;

  static final int MSG_END_OF_SPEECH = 2;

  static final int MSG_RECOGNIZER_ERROR = 3;

  static final int MSG_SPEECH_PAUSE = 5;

  static final int MSG_RESULT = 11;

  static final int MSG_RECOGNIZE_END = 12;

  static final int MSG_ERROR = 13;

  static final int MSG_CANCEL = 14;

  static final int MSG_RECORD_ERROR = 15;

  static final int MSG_REQUEST_ID = 16;

  static final int MSG_VAD_TIMEOUT = 21;

  static final int MSG_UPDATE_VOLUME = 22;

  static final int MSG_STOP = 23;

  static final int MSG_SOUND_LEVEL = 24;

  static
  {
    // Loads the native library once, when the class is initialized, before any instance exists.
    System.loadLibrary("uscasr");
  }

  public RecognizerEngine(Context context, RecognizerParams params)
  {
    NetworkUtil.init(context);
    this.handler = new EngineHandler(this.messageHandler);
    this.params = params;
  }

  private void sendMessage(int what, Object obj)
  {
    if (this.handler != null)
      this.handler.obtainMessage(what, obj).sendToTarget();
  }

  private void sendCode(int what)
  {
    if (this.handler != null)
      this.handler.sendEmptyMessage(what);
  }

  private void releaseRecorder()
  {
    if (this.recorder != null)
      this.recorder.release();
  }

  /**
   * Any running session thread is aborted first. The speaker request info and network type are
   * then copied into params before the new session is built from them. The request-id callback is
   * restored from the default because cancelRecognition may have cleared it.
   */
  private void startSession()
  {
    abortThread();
    this.params.reqInfo = this.speakerInfoSetting.getReqInfo();
    this.params.audioInfo = NetworkUtil.getNetworkType();
    this.activeCallback = this.defaultCallback;
    this.speakerInformation = null;
    this.idle = false;
    this.lastResult = "";
    this.session = new RecognitionSession(this.params);
    this.session.attach(this);
    this.session.start();
  }

  /**
   * Stops the recorder but keeps the reference, so releaseRecorder can release it when the next
   * run starts.
   */
  private void markIdle()
  {
    this.idle = true;
    if (this.recorder != null)
      this.recorder.stop();
  }

  /**
   * The engine is marked idle even when there is no live session to stop. The timer is stopped
   * only when a live session was stopped.
   */
  final void cancelSession()
  {
    this.idle = true;
    if ((this.session == null) || (this.session.isFinished()))
      return;
    this.session.stop();
    this.timer.stop();
  }

  final void resetRecorder()
  {
    if (this.recorder != null)
      this.recorder.reset();
  }

  final void abortThread()
  {
    if ((this.session != null) && (!this.session.isClosed()))
      this.session.abort();
  }

  @Override
  public void notifyVadTimeout()
  {
    // Posts MSG_RECOGNIZE_END, which EngineMessageHandler passes to finishRecognition with code 0.
    sendCode(MSG_RECOGNIZE_END);
  }

  @Override
  public void notifyError(int code)
  {
    // The recorder is stopped at once on the calling thread. The code is boxed so that the handler
    // can unbox it and report it after a recorder reset.
    markIdle();
    sendMessage(MSG_ERROR, Integer.valueOf(code));
  }

  public void setVadTimeout(int frontSilence, int backSilence)
  {
    this.params.frontSilence = frontSilence;
    this.params.backSilence = backSilence;
  }

  public void setUserData(SparseArray userData)
  {
    UserDataWriter writer = new UserDataWriter();
    writer.attach(this);
    writer.apply(this.params.serverName, userData);
  }

  /**
   * The old recorder is released before the timer starts and the session opens. The new recorder
   * starts only after the session exists, so onAudioData has a session to feed from the first
   * chunk.
   */
  public void startRecognition(AudioRecorder recorder)
  {
    releaseRecorder();
    this.timer.start();
    startSession();
    this.recorder = recorder;
    this.recorder.start();
  }

  public void setListener(RecognizerCallback listener)
  {
    this.listener = listener;
  }

  public void setRequestIdListener(RequestIdListener listener) {
    this.defaultCallback = listener;
    this.activeCallback = listener;
  }

  @Override
  public void notifyRequestId(String requestId) {
    sendMessage(MSG_REQUEST_ID, requestId);
  }

  public void setServerAddress(String host, int port)
  {
    this.params.setAddress(new String(host), port);
  }

  @Override
  public void notifyResult(String text, boolean isFinal)
  {
    RecognitionResult result = new RecognitionResult();
    result.text = text;
    result.isFinal = isFinal;
    sendMessage(MSG_RESULT, result);
  }

  /**
   * Recognizes audio that was already captured: a fresh session gets all the chunks and
   * session.stop() is called right away. No recorder or timer is involved.
   */
  public void recognizeFromChunks(List chunks)
  {
    startSession();
    this.session.addChunks(chunks);
    this.session.stop();
  }

  public void setUserDataMap(Map userData)
  {
    UserDataWriter writer = new UserDataWriter();
    writer.attach(this);
    writer.apply(this.params.serverName, userData);
  }

  public void setPunctuation(boolean enabled)
  {
    this.params.setPunctuation(enabled);
  }

  /**
   * Only speech chunks reach the session, and only the data array is passed, without offset or
   * length. The listener gets every chunk along with its flags.
   */
  @Override
  public void onAudioData(boolean speech, byte[] data, int offset, int length)
  {
    if ((this.session != null) && (speech))
      this.session.feed(data);
    if (this.listener != null)
      this.listener.onAudioData(speech, data, offset, length);
  }

  @Override
  public void onIdle()
  {
  }

  /**
   * Example: 5000 becomes 10000 and 90000 becomes 60000, while values between the bounds are kept.
   */
  public void setNetworkTimeout(int timeout)
  {
    if (timeout > maxNetworkTimeout)
      timeout = maxNetworkTimeout;
    else if (timeout < minNetworkTimeout)
      timeout = minNetworkTimeout;
    this.timer.setDuration(timeout);
  }

  public void setUserDataString(String userData)
  {
    UserDataWriter writer = new UserDataWriter();
    writer.attach(this);
    writer.apply(this.params.serverName, userData);
  }

  @Override
  public void onRecordingState(boolean recording)
  {
    sendMessage(MSG_RECORDING_STATE, Boolean.valueOf(recording));
  }

  @Override
  public void notifyStop()
  {
    sendCode(MSG_STOP);
  }

  /**
   * Runs on the handler's thread. Request ids that arrive after cancelRecognition find the
   * callback null and are dropped until the next startSession.
   */
  protected void dispatchRequestId(String requestId) {
    if (this.activeCallback != null)
      this.activeCallback.onRequestId(requestId);
  }

  public void setBandwidth(int bandwidth)
  {
    this.params.bandwidth = bandwidth;
  }

  public String getVersion()
  {
    return "1.3.28";
  }

  /**
   * Posts the given code with the current backSilence as an Integer payload. How it is handled
   * depends on the code, and unknown codes are ignored by the default case.
   */
  public void sendWithParam(int what)
  {
    sendMessage(what, Integer.valueOf(this.params.backSilence));
  }

  public void setServerName(String name)
  {
    this.params.serverName = new String(name);
  }

  public int getNetworkTimeout()
  {
    return this.timer.getDuration();
  }

  public void setSilenceLimit(int limit)
  {
    this.params.silenceLimit = limit;
  }

  public void setServerHost(String host)
  {
    this.params.serverHost = host;
  }

  public void stopRecognition()
  {
    markIdle();
    cancelSession();
  }

  @Override
  public void notifyVolumeLevel(int level)
  {
    sendMessage(MSG_SOUND_LEVEL, Integer.valueOf(level));
  }

  /**
   * Clears the request-id callback, marks the engine idle, resets the timer and recorder, then
   * aborts the session thread. The session object itself stays in place.
   */
  public void cancelRecognition() {
    this.activeCallback = null;
    this.idle = true;
    this.timer.reset();
    resetRecorder();
    abortThread();
  }

  @Override
  public void notifyVolumeUpdate(int volume)
  {
    sendMessage(MSG_UPDATE_VOLUME, Integer.valueOf(volume));
  }

  /**
   * Called from the handler on MSG_SPEECH_PAUSE, and reported to the listener as onTimeout.
   */
  protected void notifyEndOfSpeech()
  {
    if (this.listener != null)
      this.listener.onTimeout();
  }

  public String getLastResult() {
    return this.lastResult;
  }

  @Override
  public void onRecognizerEnd()
  {
    sendCode(MSG_END_OF_SPEECH);
  }

  @Override
  public void onRecognizerError()
  {
    sendCode(MSG_RECOGNIZER_ERROR);
  }

  @Override
  public void notifyVadEvent()
  {
    sendCode(MSG_VAD_TIMEOUT);
  }

  @Override
  public void notifyPause()
  {
    sendCode(MSG_SPEECH_PAUSE);
  }

  public boolean isIdle() {
    return this.idle;
  }

  public USCSpeakerInfoSetting getSpeakerInfoSetting() {
    return this.speakerInfoSetting;
  }

  public USCSpeakerInformation getSpeakerInformation() {
    return this.speakerInformation;
  }
}
