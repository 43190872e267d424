/*
 * A mutable set of settings for one recognizer, read by its engine, session and recorder. Public
 * fields can be set directly; package-private ones change through setters or from inside the
 * package. Defaults are LANGUAGE_CHINESE at RATE_16K, engine "general", punctuation, start beep
 * and front VAD on, and server "asr" on localhost. Every setter stores its value as given, except
 * setEngine.
 */
package cn.gardario.asr;

/**
 * The settings of a recognition, shared by the recognizer, its engine, session and recorder.
 */
public class RecognizerParams {

	public int reqInfo;
	/** The network type (NetworkUtil.TYPE_) the audio goes over. */
	public int audioInfo;
	/** Milliseconds without speech before the voice-activity timeout. */
	public int frontSilence = OnlineRecognizer.DEFAULT_FRONT_SIL;
	/** Milliseconds of silence after speech that end it. */
	public int backSilence = OnlineRecognizer.DEFAULT_BACK_SIL;
	public int silenceLimit;
	public int bandwidth = OnlineRecognizer.BANDWIDTH_AUTO;
	public int speakerId;
	public String serverName = "asr";
	public String serverHost = "localhost";
	/**
	 * port stays 0 until setAddress; setServerHost changes only the host.
	 */
	int port;
	int sampleRate = OnlineRecognizer.RATE_16K;
	String language = OnlineRecognizer.LANGUAGE_CHINESE;
	String engine = "general";
	boolean punctuation = true;
	private boolean startBeep = true;
	boolean frontVad = true;
	boolean waveOutput;

	public void setAddress(String host, int port) {
		serverHost = host;
		this.port = port;
	}

	public void setPunctuation(boolean on) {
		punctuation = on;
	}

	public boolean isStartBeepEnabled() {
		return startBeep;
	}

	public void setStartBeepEnabled(boolean on) {
		startBeep = on;
	}

	/** Takes any engine name that is not empty. */
	public boolean setEngine(String name) {
		// A null or empty name returns false and keeps the current engine.
		if (name == null || name.length() == 0)
			return false;
		engine = name;
		return true;
	}

	public void setFrontVad(boolean on) {
		frontVad = on;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setSampleRate(int rate) {
		sampleRate = rate;
	}

	public int getSampleRate() {
		return sampleRate;
	}

	/**
	 * Both values are in milliseconds and are stored without any range check.
	 */
	public void setVadTimeout(int front, int back) {
		frontSilence = front;
		backSilence = back;
	}

	public void setServerName(String name) {
		serverName = name;
	}

	public void setServerHost(String host) {
		serverHost = host;
	}

	public void setWaveOutput(boolean on) {
		waveOutput = on;
	}
}
