package cn.gardario.asr;

import android.content.Context;
import android.util.SparseArray;

import cn.gardario.asr.util.NetworkUtil;
import cn.gardario.common.USCSpeakerInfoSetting;
import cn.gardario.common.USCSpeakerInformation;

import java.util.List;
import java.util.Map;

/**
 * Receives events from the session, recorder and native code and reposts most of them as message
 * codes through handler, so EngineMessageHandler acts on them. idle and lastResult are written
 * both here and there.
 */
public class RecognizerEngine implements EngineEventListener, EngineCommandListener, RecognizerStateListener
{
  USCSpeakerInfoSetting speakerInfoSetting = new USCSpeakerInfoSetting();
  private EngineHandler handler;
  private RequestIdListener activeCallback = null;
  private RequestIdListener defaultCallback = null;
  RecognitionSession session = null;
  private AudioRecorder recorder = null;
  RecognizerCallback listener = null;
  RecognizerParams params = null;
  String lastResult = "";
  boolean idle = true;
  private TimeoutCallback timeoutHandler = new TimeoutHandler(this);
  TimeoutTimer timer = new TimeoutTimer(timeoutHandler);
  /**
   * setNetworkTimeout clamps every requested value into minNetworkTimeout..maxNetworkTimeout
   * milliseconds.
   */
  public static int maxNetworkTimeout = 60000;
  public static int minNetworkTimeout = 10000;
  protected USCSpeakerInformation speakerInformation = null;

  /**
   * Field initializers run before the constructor body, so this is already set when the
   * constructor passes it to EngineHandler.
   */
  public MessageCallback messageHandler = new EngineMessageHandler(this);

  private static final int MSG_RECOGNIZER_READY = 1;

  private static final int MSG_END_OF_SPEECH = 2;

  private static final int MSG_RECORD_END = 3;

  private static final int MSG_RELEASE = 5;

  private static final int MSG_RESULT = 11;

  private static final int MSG_RECOGNIZE_BEGIN = 12;

  private static final int MSG_RECOGNIZE_STOPPED = 13;

  private static final int MSG_CANCEL = 14;

  private static final int MSG_RECORD_ERROR = 15;

  private static final int MSG_REQUEST_ID = 16;

  private static final int MSG_VAD_TIMEOUT = 21;

  private static final int MSG_UPDATE_VOLUME = 22;

  private static final int MSG_STOP = 23;

  private static final int MSG_SOUND_LEVEL = 24;

  static
  {
    // Loaded once on first use of the class; if loading fails the class cannot be initialized.
    System.loadLibrary("uscasr");
  }

  public RecognizerEngine(Context context, RecognizerParams paramRecognizerParams)
  {
    NetworkUtil.init(context);
    this.handler = new EngineHandler(this.messageHandler);
    this.params = paramRecognizerParams;
  }

  private void sendMessage(int paramInt, Object paramObject)
  {
    if (this.handler != null)
      this.handler.obtainMessage(paramInt, paramObject).sendToTarget();
  }

  private void sendCode(int paramInt)
  {
    if (this.handler != null)
      this.handler.sendEmptyMessage(paramInt);
  }

  private void releaseRecorder()
  {
    if (this.recorder != null)
      this.recorder.release();
  }

  /**
   * Any earlier session is aborted first. The request id callback is restored from defaultCallback
   * because cancelRecognition clears it, and the previous result and speaker information are
   * discarded.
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

  private void markIdle()
  {
    this.idle = true;
    if (this.recorder != null)
      this.recorder.stop();
  }

  /**
   * idle is set even with no live session; the timer is stopped only when a running session is
   * actually stopped.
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
    // Code 12 is handled by EngineMessageHandler as a completed recognition with code 0.
    sendCode(12);
  }

  @Override
  public void notifyError(int paramInt)
  {
    // The recorder is stopped before the error is posted; code 13 then resets it and finishes with
    // this code.
    markIdle();
    sendMessage(13, Integer.valueOf(paramInt));
  }

  public void setVadTimeout(int paramInt1, int paramInt2)
  {
    this.params.frontSilence = paramInt1;
    this.params.backSilence = paramInt2;
  }

  public void setUserData(SparseArray paramSparseArray)
  {
    UserDataWriter localUserDataWriter = new UserDataWriter();
    localUserDataWriter.attach(this);
    localUserDataWriter.apply(this.params.serverName, paramSparseArray);
  }

  /**
   * The previous recorder is released before being replaced, and the session exists before
   * recording starts so the first frames reach feed.
   */
  public void startRecognition(AudioRecorder paramAudioRecorder)
  {
    releaseRecorder();
    this.timer.start();
    startSession();
    this.recorder = paramAudioRecorder;
    this.recorder.start();
  }

  public void setListener(RecognizerCallback paramRecognizerCallback)
  {
    this.listener = paramRecognizerCallback;
  }

  public void setRequestIdListener(RequestIdListener paramRequestIdListener) {
    this.defaultCallback = paramRequestIdListener;
    this.activeCallback = paramRequestIdListener;
  }

  @Override
  public void notifyRequestId(String paramString) {
    sendMessage(16, paramString);
  }

  public void setServerAddress(String paramString, int paramInt)
  {
    this.params.setAddress(new String(paramString), paramInt);
  }

  @Override
  public void notifyResult(String paramString, boolean paramBoolean)
  {
    RecognitionResult localRecognitionResult = new RecognitionResult();
    localRecognitionResult.text = paramString;
    localRecognitionResult.isFinal = paramBoolean;
    sendMessage(11, localRecognitionResult);
  }

  /**
   * The session gets all chunks and is then stopped, so no more input is expected. No recorder or
   * network timer is started here.
   */
  public void recognizeFromChunks(List paramList)
  {
    startSession();
    this.session.addChunks(paramList);
    this.session.stop();
  }

  public void setUserDataMap(Map paramMap)
  {
    UserDataWriter localUserDataWriter = new UserDataWriter();
    localUserDataWriter.attach(this);
    localUserDataWriter.apply(this.params.serverName, paramMap);
  }

  public void setPunctuation(boolean paramBoolean)
  {
    this.params.setPunctuation(paramBoolean);
  }

  /**
   * Only audio flagged true goes to the session; the listener receives every frame.
   */
  @Override
  public void onAudioData(boolean paramBoolean, byte[] paramArrayOfByte, int paramInt1, int paramInt2)
  {
    if ((this.session != null) && (paramBoolean))
      this.session.feed(paramArrayOfByte);
    if (this.listener != null)
      this.listener.onAudioData(paramBoolean, paramArrayOfByte, paramInt1, paramInt2);
  }

  @Override
  public void onIdle()
  {
  }

  /**
   * Example: 5000 becomes 10000 and 90000 becomes 60000.
   */
  public void setNetworkTimeout(int paramInt)
  {
    if (paramInt > maxNetworkTimeout)
      paramInt = maxNetworkTimeout;
    else if (paramInt < minNetworkTimeout)
      paramInt = minNetworkTimeout;
    this.timer.setDuration(paramInt);
  }

  public void setUserDataString(String paramString)
  {
    UserDataWriter localUserDataWriter = new UserDataWriter();
    localUserDataWriter.attach(this);
    localUserDataWriter.apply(this.params.serverName, paramString);
  }

  @Override
  public void onRecordingState(boolean paramBoolean)
  {
    // Code 1: true leads to onStart, false finishes the recognition with -61001.
    sendMessage(1, Boolean.valueOf(paramBoolean));
  }

  @Override
  public void notifyStop()
  {
    // Code 23 cancels and finishes with -30002.
    sendCode(23);
  }

  protected void dispatchRequestId(String paramString) {
    if (this.activeCallback != null)
      this.activeCallback.onRequestId(paramString);
  }

  public void setBandwidth(int paramInt)
  {
    this.params.bandwidth = paramInt;
  }

  public String getVersion()
  {
    return "1.3.28";
  }

  /**
   * Posts any code with the current backSilence as the message object.
   */
  public void sendWithParam(int paramInt)
  {
    sendMessage(paramInt, Integer.valueOf(this.params.backSilence));
  }

  public void setServerName(String paramString)
  {
    this.params.serverName = new String(paramString);
  }

  public int getNetworkTimeout()
  {
    return this.timer.getDuration();
  }

  public void setSilenceLimit(int paramInt)
  {
    this.params.silenceLimit = paramInt;
  }

  public void setServerHost(String paramString)
  {
    this.params.serverHost = paramString;
  }

  /**
   * The recorder is stopped before the session is.
   */
  public void stopRecognition()
  {
    markIdle();
    cancelSession();
  }

  @Override
  public void notifyVolumeLevel(int paramInt)
  {
    sendMessage(24, Integer.valueOf(paramInt));
  }

  /**
   * With activeCallback cleared, request ids posted after cancelling are dropped until the next
   * session restores the default callback.
   */
  public void cancelRecognition() {
    this.activeCallback = null;
    this.idle = true;
    this.timer.reset();
    resetRecorder();
    abortThread();
  }

  @Override
  public void notifyVolumeUpdate(int paramInt)
  {
    sendMessage(22, Integer.valueOf(paramInt));
  }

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
    // Code 2 stops the session and reports onSpeechEnd.
    sendCode(MSG_END_OF_SPEECH);
  }

  @Override
  public void onRecognizerError()
  {
    // Code 3 aborts the session and finishes with -61002.
    sendCode(MSG_RECORD_END);
  }

  @Override
  public void notifyVadEvent()
  {
    sendCode(MSG_VAD_TIMEOUT);
  }

  @Override
  public void notifyPause()
  {
    // Code 5 ends in listener.onTimeout.
    sendCode(MSG_RELEASE);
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
