/*
 * An audio source fed by the caller. start marks it running and tells the engine recording began.
 * Each write made while running is copied and delivered as speech. stop ends the run once and
 * tells the engine recognition ended, while reset ends it without telling the engine.
 */
package cn.gardario.asr;

import java.util.Arrays;

/**
 * Audio the caller writes (16-bit PCM at the recognizer's sample rate), taken as speech as it
 * comes; each write is handed on as a fresh array.
 */
public class AudioStream extends AudioRecorder {

	private boolean running;

	public AudioStream(RecognizerParams params, RecognizerEngine engine) {
		super(params, engine);
	}

	@Override
	public void start() {
		running = true;
		engine.onRecordingState(true);
	}

	public void write(byte[] data, int offset, int length) {
		// Writes made before start or after stop or reset are dropped. The copy leaves the caller
		// free to reuse its buffer. A range past the end of data throws.
		if (running)
			deliver(true, Arrays.copyOfRange(data, offset, offset + length), length);
	}

	@Override
	public void stop() {
		// The guard means repeated calls to stop tell the engine only once.
		if (running) {
			running = false;
			engine.onRecognizerEnd();
		}
	}

	@Override
	public void reset() {
		running = false;
	}
}
