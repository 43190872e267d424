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

/**
 * Public entry point. params is the same object handed to the engine, so setters here take effect
 * on the engine's next session.
 */
public class OnlineRecognizer
{
  /**
   * Some get and set options share an id: 20 reads the collected audio, 301 reads speakerId but
   * sets reqInfo.
   */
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
   * When true, every audio chunk is kept regardless of recordingDataEnabled and the per-chunk
   * flag.
   */
  public static boolean KEEP_FILTER_RECORDING_DATA = false;
  protected List<byte[]> audioChunks = new ArrayList<byte[]>();
  protected Context context;
  protected RecognizerParams params = new RecognizerParams();
  protected RecognizerEngine engine;
  protected AudioStream recognizer = null;
  protected OnlineRecognizerListener listener;
  protected AudioBuffer buffer = new AudioBuffer();
  ResultHolder resultHolder = new ResultHolder();
  TimeoutHolder timeoutHolder = new TimeoutHolder();
  private boolean partialResultEnabled = true;
  private boolean recordingDataEnabled = false;
  private boolean frontVadEnabled = true;
  private boolean waveOutputEnabled = false;
  private RecognizerCallback callbackBridge = new RecognizerCallbackBridge(this);

  public OnlineRecognizer(Context paramContext, String paramString)
  {
    this.context = paramContext;
    this.resultHolder.init(paramContext);

    this.engine = new RecognizerEngine(paramContext, this.params);
    this.engine.setListener(this.callbackBridge);

    // With a null name the engine keeps the default from params.
    if (paramString != null)
      this.engine.setServerName(paramString);
  }

  public static String getVersion()
  {
    return "1.3.28";
  }

  protected void onSpeechEnd()
  {
  }

  protected void onErrorHook(int paramInt)
  {
  }

  protected void setListener(OnlineRecognizerListener paramOnlineRecognizerListener)
  {
    this.listener = paramOnlineRecognizerListener;
  }

  protected void notifyResult(String paramString, boolean paramBoolean)
  {
    if (this.listener != null)
      this.listener.onResult(paramString, paramBoolean);
  }

  /**
   * Keeps the array as passed, without copying; the offset and length arguments are not used.
   */
  protected void collectAudio(boolean paramBoolean, byte[] paramArrayOfByte, int paramInt1, int paramInt2)
  {
    if ((!this.recordingDataEnabled) || (!paramBoolean))
    {
      if (!KEEP_FILTER_RECORDING_DATA)
        return;
    }
    this.audioChunks.add(paramArrayOfByte);
  }

  protected void notifyVadTimeout()
  {
    if (this.listener != null)
      this.listener.onVADTimeout();
  }

  protected void notifyVolume(int paramInt)
  {
    if (this.listener != null)
      this.listener.onUpdateVolume(paramInt);
  }

  /**
   * Runs only when both recording data and partial results are enabled. The byte total of all
   * chunks sizes the WAV header, e.g. three 640-byte chunks give 1920; with no bytes nothing is
   * added.
   */
  protected void flushAudio() {
    int i;
    if ((!this.recordingDataEnabled) || (!this.partialResultEnabled))
    {
      return;
    }

    int j = 0;
    for (byte[] arrayOfByte3 : this.audioChunks) {
      i = arrayOfByte3.length;
      j += i;
    }
    if (j <= 0)
      return;

    // header for the collected mono 16 kHz data, placed before the chunks
    byte[] arrayOfByte1 = WavUtil.buildHeader(j, 1, 16000);
    if (arrayOfByte1 == null)
      return;

    this.audioChunks.add(0, arrayOfByte1);
  }

  protected void onVolumeHook(int paramInt)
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
   * Unknown ids return null.
   */
  public Object getOption(int paramInt)
  {
    if (paramInt == 17)
      return this.engine.getLastResult();
    if (paramInt == 20)
      return this.audioChunks;
    if (OPT_SET_PARTIAL_RESULT == paramInt)
      return Boolean.valueOf(this.partialResultEnabled);
    if (41 == paramInt)
      return Boolean.valueOf(this.params.isStartBeepEnabled());
    if (301 == paramInt)
      return Integer.valueOf(this.params.speakerId);

    return null;
  }

  public Object getOptionValue(int paramInt)
  {
    return getOption(paramInt);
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

  public boolean setBandwidth(int paramInt)
  {
    boolean i;
    if (this.timeoutHolder.isValidBandwidth(paramInt))
      i = true;
    else {
      LogUtil.error("setBandwidth error: unkown param " + paramInt);
      i = false;
    }
    return i;
  }

  public boolean setEngine(String paramString)
  {
    boolean i;
    if (this.params.setEngine(paramString))
      i = true;
    else {
      LogUtil.error("setEngine error: unkown param " + paramString);
      i = false;
    }
    return i;
  }

  protected void setFrontVADEnabled(boolean paramBoolean) {
    this.params.setFrontVad(paramBoolean);
  }

  public void setLanguage(String paramString)
  {
    this.params.setLanguage(paramString);
  }

  public void setNetworkTimeout(int paramInt)
  {
    this.engine.setNetworkTimeout(paramInt);
  }

  /**
   * Values are cast without checks, so a wrong type throws ClassCastException and a null Boolean
   * or Integer throws NullPointerException. Ids 30, 102 and 40 are stored but still return false,
   * as do unknown ids.
   */
  public boolean setOption(int paramInt, Object paramObject)
  {
    if ((paramInt == 30) || (paramInt == 102)) {
      this.frontVadEnabled = ((Boolean)paramObject).booleanValue();
      // Without front VAD the start beep is switched off too.
      if (!this.frontVadEnabled)
        this.params.setStartBeepEnabled(false);
      return false;
    }
    if (OPT_SET_PARTIAL_RESULT == paramInt) {
      this.partialResultEnabled = ((Boolean)paramObject).booleanValue();
      return false;
    }

    if (41 == paramInt) {
      this.params.setStartBeepEnabled(((Boolean)paramObject).booleanValue());
      return true;
    }

    if (301 == paramInt) {
      this.params.reqInfo = ((Integer)paramObject).intValue();
      return true;
    }

    if (OPT_SET_PUNCTUATION == paramInt) {
      this.engine.setPunctuation(((Boolean)paramObject).booleanValue());
      return true;
    }

    if (OPT_SET_USER_DATA == paramInt) {
      this.engine.setUserDataString((String)paramObject);
      return true;
    }

    if (OPT_SET_SERVER_ADDRESS == paramInt) {
      // The one string is used as both server name and server host.
      this.params.setServerName((String)paramObject);
      this.params.setServerHost((String)paramObject);
      return true;
    }
    if (OPT_SET_WAVE_ON == paramInt) {
      this.waveOutputEnabled = true;
      return true;
    }
    if (OPT_SET_WAVE_OFF == paramInt) {
      this.waveOutputEnabled = false;
      return true;
    }

    return false;
  }

  public boolean setOptionValue(int paramInt, Object paramObject)
  {
    return setOption(paramInt, paramObject);
  }

  public void setRecordingDataEnable(boolean paramBoolean) {
    this.recordingDataEnabled = paramBoolean;
  }

  public void setRequestIdListener(RequestIdListener paramRequestIdListener) {
    this.engine.setRequestIdListener(paramRequestIdListener);
  }

  public void setSampleRate(int paramInt) {
    this.params.setSampleRate(paramInt);
  }

  public void setTimeout(int paramInt)
  {
    setNetworkTimeout(paramInt);
  }

  public void setUserData(SparseArray paramSparseArray)
  {
    this.engine.setUserData(paramSparseArray);
  }

  public void setUserData(Map paramMap)
  {
    this.engine.setUserDataMap(paramMap);
  }

  public void setVADTimeout(int paramInt1, int paramInt2)
  {
    this.params.setVadTimeout(paramInt1, paramInt2);
  }

  protected void start()
  {
    // Wave output is on only when requested and front VAD is off.
    this.params.setWaveOutput((this.waveOutputEnabled) && (!this.frontVadEnabled));
    this.recognizer = null;
    // The sample rate is chosen from the network type on every start, replacing any value from
    // setSampleRate.
    int i = this.timeoutHolder.computeSampleRate(NetworkUtil.getNetworkType());
    this.params.setSampleRate(i);
    LogUtil.debug("setSampleRate :" + i);
    // Only the non-VAD path keeps a stream in recognizer, so writePcmData works only then.
    if (this.frontVadEnabled) {
      this.engine.startRecognition(new FrontVadStream(this.params, this.engine));
    } else {
      this.recognizer = new AudioStream(this.params, this.engine);
      this.engine.startRecognition(this.recognizer);
    }
    // A new list is made after starting; a list obtained earlier from getOption(20) keeps the old
    // chunks.
    if (this.recordingDataEnabled)
      this.audioChunks = new ArrayList<byte[]>();
  }

  protected void stop()
  {
    // Cleared first so PCM written after stopping is dropped.
    this.recognizer = null;
    this.engine.stopRecognition();
  }

  public void writePcmData(byte[] paramArrayOfByte, int paramInt1, int paramInt2) {
    // Ignored with front VAD on, no data, a nonpositive length, or no running stream.
    if ((this.frontVadEnabled) || (paramArrayOfByte == null) || (paramInt2 <= 0) || (this.recognizer == null)) {
      return;
    }
    this.recognizer.write(paramArrayOfByte, paramInt1, paramInt2);
  }
}
