/*
 * Public front end for streaming speech recognition. It owns the settings, a RecognizerEngine that
 * shares the same params object, and a bridge that routes the engine's callbacks back into this
 * class. start picks the audio source: either the engine records by itself with front VAD, or the
 * caller pushes PCM data through writePcmData into an AudioStream. Speech chunks can be collected
 * into audioChunks, and at speech end a WAV header is put in front of them. Most setters write
 * straight into params or pass through to the engine.
 */
package cn.gardario.asr;

import android.content.Context;
import android.util.SparseArray;

import cn.gardario.asr.util.LogUtil;
import cn.gardario.asr.util.NetworkUtil;
import cn.gardario.asr.util.WavUtil;
import cn.gardario.common.USCSpeakerInfoSetting;
import cn.gardario.common.USCSpeakerInformation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OnlineRecognizer
{
  public static final int OPT_SET_SAVE_WAVE_DATA = 20;
  public static final int OPT_GET_WAVE_DATA = 20;
  public static final int OPT_GET_SPEAKER_INFO = 301;
  public static final int OPT_SET_SPEAKER_INFO = 301;
  public static final int BANDWIDTH_AUTO = 100;
  public static final int RATE_16K = 16000;
  public static final int RATE_8K = 8000;
  public static final int DEFAULT_BACK_SIL = 1000;
  public static final int DEFAULT_FRONT_SIL = 3000;
  protected static final int OPT_SET_FRONT_VAD = 10;
  protected static final int OPT_GET_LAST_RESULT = 17;
  protected static final int OPT_SET_RECORDER_ENABLED = 30;
  protected static final int OPT_SET_PARTIAL_RESULT = 40;
  public static final int OPT_SET_START_PLAY_BEEP_ENABLED = 41;
  public static final int OPT_SET_PUNCTUATION = 42;
  protected static final int OPT_SET_USER_DATA = 43;
  public static final int OPT_SET_SERVER_ADDRESS = 45;
  protected static final int OPT_SET_WAVE_ON = 46;
  protected static final int OPT_SET_WAVE_OFF = 47;
  protected static final int OPT_SET_RECORDER_ENABLED_LEGACY = 102;
  public static final String LANGUAGE_CHINESE = "chinese";
  public static final String LANGUAGE_ENGLISH = "english";
  public static final String LANGUAGE_CANTONESE = "cantonese";
  /**
   * Process-wide switch. When it is true, collectAudio keeps every chunk, even when recording data
   * is off or the chunk is not speech.
   */
  public static boolean KEEP_FILTER_RECORDING_DATA = false;
  /**
   * Holds the whole buffers passed to collectAudio, without applying their offset and length.
   * After flushAudio the first element is the WAV header.
   */
  protected List<byte[]> audioChunks = new ArrayList<byte[]>();
  protected Context context;
  protected RecognizerParams params = new RecognizerParams();
  protected RecognizerEngine engine;
  /**
   * Set only when start runs with frontVadEnabled false, and cleared again by stop or the next
   * start. writePcmData needs it to be non-null.
   */
  protected AudioStream recognizer = null;
  protected OnlineRecognizerListener listener;
  protected AudioBuffer buffer = new AudioBuffer();
  ResultHolder resultHolder = new ResultHolder();
  TimeoutHolder timeoutHolder = new TimeoutHolder();
  private boolean partialResultEnabled = true;
  private boolean recordingDataEnabled = false;
  /**
   * Chooses the audio source in start. Option ids 30 and 102 in setOption write this field.
   */
  private boolean frontVadEnabled = true;
  private boolean waveOutputEnabled = false;
  private RecognizerCallback callbackBridge = new RecognizerCallbackBridge(this);

  /**
   * The engine stores this object's params reference, not a copy, so later changes made through
   * setLanguage and similar setters reach it. The bridge becomes the engine's listener.
   */
  public OnlineRecognizer(Context context, String serverName)
  {
    this.context = context;
    this.resultHolder.init(context);

    this.engine = new RecognizerEngine(context, this.params);
    this.engine.setListener(this.callbackBridge);

    if (serverName != null)
      this.engine.setServerName(serverName);
  }

  public static String getVersion()
  {
    return "1.3.28";
  }

  protected void onSpeechEnd()
  {
  }

  protected void onErrorHook(int code)
  {
  }

  protected void setListener(OnlineRecognizerListener listener)
  {
    this.listener = listener;
  }

  protected void notifyResult(String text, boolean isFinal)
  {
    if (this.listener != null)
      this.listener.onResult(text, isFinal);
  }

  /**
   * A chunk is stored when recording data is enabled and the chunk is speech, or in any case when
   * KEEP_FILTER_RECORDING_DATA is true.
   */
  protected void collectAudio(boolean speech, byte[] data, int offset, int length)
  {
    if ((!this.recordingDataEnabled) || (!speech))
    {
      if (!KEEP_FILTER_RECORDING_DATA)
        return;
    }
    this.audioChunks.add(data);
  }

  protected void notifyVadTimeout()
  {
    if (this.listener != null)
      this.listener.onVADTimeout();
  }

  protected void notifyVolume(int volume)
  {
    if (this.listener != null)
      this.listener.onUpdateVolume(volume);
  }

  /**
   * Runs at speech end through the bridge and needs both recording data and partial results to be
   * enabled. Example: three 640-byte chunks give a total of 1920. That total goes to the header
   * builder, and the header is inserted at index 0. An empty list gives a total of 0, and no
   * header is added.
   */
  protected void flushAudio() {
    if ((!this.recordingDataEnabled) || (!this.partialResultEnabled))
    {
      return;
    }

    int total = 0;
    for (byte[] chunk : this.audioChunks) {
      total += chunk.length;
    }
    if (total <= 0)
      return;

    // header for the collected mono 16 kHz data, placed before the chunks
    byte[] header = WavUtil.buildHeader(total, 1, RATE_16K);
    if (header == null)
      return;

    this.audioChunks.add(0, header);
  }

  protected void onVolumeHook(int level)
  {
  }

  protected void onCancelHook()
  {
  }

  protected void notifyRecognizerStart()
  {
    if (this.listener != null)
      this.listener.onRecognizerStart();
  }

  protected void notifyRecognizerReady()
  {
    // Reports to the listener through onRecognizerStart, the same call as notifyRecognizerStart.
    if (this.listener != null)
      this.listener.onRecognizerStart();
  }

  public void cancel()
  {
    this.engine.cancelRecognition();
  }

  public int getNetworkTimeout()
  {
    return this.engine.getNetworkTimeout();
  }

  /**
   * Ids are checked in order, and null means the id is not readable here. OPT_GET_WAVE_DATA
   * returns the live list, not a copy. Id 301 reads params.speakerId, while setOption with the
   * same id writes params.reqInfo.
   */
  public Object getOption(int id)
  {
    if (id == OPT_GET_LAST_RESULT)
      return this.engine.getLastResult();
    if (id == OPT_GET_WAVE_DATA)
      return this.audioChunks;
    if (OPT_SET_PARTIAL_RESULT == id)
      return Boolean.valueOf(this.partialResultEnabled);
    if (OPT_SET_START_PLAY_BEEP_ENABLED == id)
      return Boolean.valueOf(this.params.isStartBeepEnabled());
    if (OPT_GET_SPEAKER_INFO == id)
      return Integer.valueOf(this.params.speakerId);

    return null;
  }

  public Object getOptionValue(int id)
  {
    return getOption(id);
  }

  public RecognizerParams getParams() {
    return this.params;
  }

  public USCSpeakerInfoSetting getSpeakerInfoSetting()
  {
    return this.engine.getSpeakerInfoSetting();
  }

  public USCSpeakerInformation getSpeakerInformation()
  {
    return this.engine.getSpeakerInformation();
  }

  /**
   * Only asks timeoutHolder whether the value is valid; nothing is stored here. An invalid value
   * is logged and gives false.
   */
  public boolean setBandwidth(int bandwidth)
  {
    if (this.timeoutHolder.isValidBandwidth(bandwidth))
      return true;
    LogUtil.error("setBandwidth error: unkown param " + bandwidth);
    return false;
  }

  public boolean setEngine(String engine)
  {
    if (this.params.setEngine(engine))
      return true;
    LogUtil.error("setEngine error: unkown param " + engine);
    return false;
  }

  protected void setFrontVADEnabled(boolean enabled) {
    this.params.setFrontVad(enabled);
  }

  public void setLanguage(String language)
  {
    this.params.setLanguage(language);
  }

  public void setNetworkTimeout(int timeout)
  {
    this.engine.setNetworkTimeout(timeout);
  }

  /**
   * Each branch casts value to the type it expects, so a value of the wrong boxed type throws
   * ClassCastException. Ids 30, 102 and 40 take effect but return false. The other handled ids
   * return true, and unknown ids return false.
   */
  public boolean setOption(int id, Object value)
  {
    if ((id == OPT_SET_RECORDER_ENABLED) || (id == OPT_SET_RECORDER_ENABLED_LEGACY)) {
      this.frontVadEnabled = ((Boolean)value).booleanValue();
      // Turning off the engine's own recording also turns off the start beep.
      if (!this.frontVadEnabled)
        this.params.setStartBeepEnabled(false);
      return false;
    }
    if (OPT_SET_PARTIAL_RESULT == id) {
      this.partialResultEnabled = ((Boolean)value).booleanValue();
      return false;
    }

    if (OPT_SET_START_PLAY_BEEP_ENABLED == id) {
      this.params.setStartBeepEnabled(((Boolean)value).booleanValue());
      return true;
    }

    if (OPT_SET_SPEAKER_INFO == id) {
      this.params.reqInfo = ((Integer)value).intValue();
      return true;
    }

    if (OPT_SET_PUNCTUATION == id) {
      this.engine.setPunctuation(((Boolean)value).booleanValue());
      return true;
    }

    if (OPT_SET_USER_DATA == id) {
      this.engine.setUserDataString((String)value);
      return true;
    }

    if (OPT_SET_SERVER_ADDRESS == id) {
      // The single string becomes both the server name and the server host.
      this.params.setServerName((String)value);
      this.params.setServerHost((String)value);
      return true;
    }
    if (OPT_SET_WAVE_ON == id) {
      this.waveOutputEnabled = true;
      return true;
    }
    if (OPT_SET_WAVE_OFF == id) {
      this.waveOutputEnabled = false;
      return true;
    }

    return false;
  }

  public boolean setOptionValue(int id, Object value)
  {
    return setOption(id, value);
  }

  public void setRecordingDataEnable(boolean enabled) {
    this.recordingDataEnabled = enabled;
  }

  public void setRequestIdListener(RequestIdListener listener) {
    this.engine.setRequestIdListener(listener);
  }

  public void setSampleRate(int rate) {
    this.params.setSampleRate(rate);
  }

  public void setTimeout(int timeout)
  {
    setNetworkTimeout(timeout);
  }

  public void setUserData(SparseArray userData)
  {
    this.engine.setUserData(userData);
  }

  public void setUserData(Map userData)
  {
    this.engine.setUserDataMap(userData);
  }

  public void setVADTimeout(int frontSilence, int backSilence)
  {
    this.params.setVadTimeout(frontSilence, backSilence);
  }

  /**
   * The steps run in this order because each stream constructor receives params. Wave output and
   * then the sample rate must be written before the stream is built. Example: with
   * waveOutputEnabled true and frontVadEnabled false, setWaveOutput gets true. The sample rate is
   * chosen by timeoutHolder from the current network type.
   */
  protected void start()
  {
    this.params.setWaveOutput((this.waveOutputEnabled) && (!this.frontVadEnabled));
    this.recognizer = null;
    int sampleRate = this.timeoutHolder.computeSampleRate(NetworkUtil.getNetworkType());
    this.params.setSampleRate(sampleRate);
    LogUtil.debug("setSampleRate :" + sampleRate);
    // With front VAD on, recognizer stays null, so writePcmData drops the caller's data. Otherwise
    // the AudioStream is kept so that data written by the caller reaches the engine.
    if (this.frontVadEnabled) {
      this.engine.startRecognition(new FrontVadStream(this.params, this.engine));
    } else {
      this.recognizer = new AudioStream(this.params, this.engine);
      this.engine.startRecognition(this.recognizer);
    }
    // The list is replaced after the engine has started. A list obtained earlier through getOption
    // keeps the audio of the earlier run.
    if (this.recordingDataEnabled)
      this.audioChunks = new ArrayList<byte[]>();
  }

  protected void stop()
  {
    // recognizer is cleared before the engine stops, so any later writePcmData call is dropped.
    this.recognizer = null;
    this.engine.stopRecognition();
  }

  public void writePcmData(byte[] data, int offset, int length) {
    // The call is silently dropped when front VAD is on, when data is null, when length is zero or
    // less, or when no stream exists. offset is passed on unchecked.
    if ((this.frontVadEnabled) || (data == null) || (length <= 0) || (this.recognizer == null)) {
      return;
    }
    this.recognizer.write(data, offset, length);
  }
}
