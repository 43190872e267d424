/*
 * Stand-in for the speech engine's microphone front end: Android's AudioRecord (16-bit mono at
 * the recognizer's sample rate) read in 20 ms frames on its own thread, with a plain energy
 * voice-activity detector. Frames from the first loud one on count as speech. No speech within
 * the front silence reports the VAD event; after speech, the back silence (or the end of the
 * audio) reports a pause and the end of the speech.
 */
package cn.gardario.asr;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.util.Arrays;

public class FrontVadStream extends AudioRecorder implements Runnable {

	static final double SPEECH_RMS = 300;
	private volatile boolean running;
	private volatile boolean reportEnd;
	private AudioRecord record;

	public FrontVadStream(RecognizerParams params, RecognizerEngine engine) {
		super(params, engine);
	}

	@Override
	public void start() {
		int rate = params.getSampleRate();
		int size = Math.max(AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT),
				rate / 5);
		record = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT, size);
		running = true;
		reportEnd = true;
		new Thread(this, "FrontVadStream").start();
	}

	@Override
	public void stop() {
		running = false;
	}

	@Override
	public void reset() {
		reportEnd = false;
		running = false;
	}

	@Override
	public void run() {
		try {
			record.startRecording();
		} catch (Exception e) {
			engine.onRecordingState(false);
			return;
		}
		engine.onRecordingState(true);
		int frameBytes = params.getSampleRate() / 50 * 2;
		int heard = 0, silence = 0;
		boolean speech = false;
		while (running) {
			byte[] frame = new byte[frameBytes];
			int n = record.read(frame, 0, frameBytes);
			if (n <= 0)
				break;
			if (rms(frame, n) >= SPEECH_RMS) {
				speech = true;
				silence = 0;
			} else {
				silence += 20;
			}
			heard += 20;
			deliver(speech, n == frameBytes ? frame : Arrays.copyOf(frame, n), n);
			if (!speech && heard >= params.frontSilence) {
				engine.notifyVadEvent();
				break;
			}
			if (speech && silence >= params.backSilence) {
				engine.notifyPause();
				break;
			}
		}
		record.stop();
		record.release();
		if (reportEnd)
			engine.onRecognizerEnd();
		engine.onIdle();
	}
}
