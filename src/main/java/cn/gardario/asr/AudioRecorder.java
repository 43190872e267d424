/*
 * Base class for audio sources that feed a RecognizerEngine. Subclasses decide when recording
 * starts and stops, and pass each frame to deliver. deliver forwards the frame to the engine, then
 * reports its loudness as a decibel level and as a 0 to 100 volume. params and engine are fixed at
 * construction and shared with subclasses.
 */
package cn.gardario.asr;

/**
 * A source of the speech audio for a recognition. It tells its engine when recording starts,
 * hands on each frame with its volume, and tells when the speech has ended.
 */
public abstract class AudioRecorder {

	protected final RecognizerParams params;
	protected final RecognizerEngine engine;

	protected AudioRecorder(RecognizerParams params, RecognizerEngine engine) {
		this.params = params;
		this.engine = engine;
	}

	public abstract void start();

	/** Ends the recording; the engine is told the speech has ended. */
	public abstract void stop();

	/** Ends the recording without telling the engine. */
	public abstract void reset();

	/**
	 * By default releasing is the same as reset, so it ends without telling the engine.
	 */
	public void release() {
		reset();
	}

	/** Hands the frame on and reports its volume (0..100) and level (dB). */
	protected void deliver(boolean speech, byte[] frame, int length) {
		// The frame is forwarded before its loudness is computed, and always from offset 0.
		engine.onAudioData(speech, frame, 0, length);
		double rms = rms(frame, length);
		// The level is 20 times log10 of the RMS, so an RMS of 1000 gives 60 dB; an RMS below 1
		// gives 0, which also avoids log10 of 0.
		int level = rms < 1 ? 0 : (int) (20 * Math.log10(rms));
		engine.notifyVolumeLevel(level);
		// The scaling maps 90 dB to 100 and caps the result there, so 60 dB gives 6000 / 90 = 66
		// and 45 dB gives 50.
		engine.notifyVolumeUpdate(Math.min(100, level * 100 / 90));
	}

	/** The root mean square of the 16-bit little-endian samples. */
	protected static double rms(byte[] frame, int length) {
		long sum = 0;
		// A trailing odd byte does not make a full sample and is ignored.
		int samples = length / 2;
		for (int i = 0; i < samples; i++) {
			// The low byte is masked to 0..255 and the high byte keeps its sign when shifted, so
			// for example bytes 0x00, 0x80 give -32768.
			int s = (short) ((frame[2 * i] & 0xff) | (frame[2 * i + 1] << 8));
			// The sum is a long because each square can reach 2^30, and a few such samples would
			// overflow an int.
			sum += (long) s * s;
		}
		// An empty frame gives 0 instead of dividing by zero.
		return samples == 0 ? 0 : Math.sqrt((double) sum / samples);
	}
}
