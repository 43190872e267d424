/*
 * Robolectric tests of OnlineRecognizer, driven through a subclass that is also its own listener
 * and records every callback as a string in heard. Audio comes either from PCM written in
 * 3200-byte chunks or from a shadowed AudioRecord fed the same raw file. Each test runs
 * main-looper work until an expected event shows up, then compares the whole event list. They
 * cover recognition with the kept WAV data, microphone input, a network timeout and cancelling.
 */
package cn.gardario.asr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.AudioRecord;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnlineRecognizerTest {

	/**
	 * Raw PCM read straight from disk; the tests need the file at this path.
	 */
	static final String GO_FORWARD = "/usr/share/pocketsphinx/test/data/goforward.raw";

	/** A caller's recognizer: it writes PCM or lets the microphone run, and notes what it hears. */
	static class Recognizer extends OnlineRecognizer implements OnlineRecognizerListener {
		final List<String> heard = new ArrayList<String>();

		Recognizer(boolean microphone) {
			super(RuntimeEnvironment.getApplication(), null);
			setListener(this);
			// false makes the recognizer take audio only from writePcmData; true lets it read the
			// recorder itself, as the microphone test does.
			setOption(OPT_SET_RECORDER_ENABLED, Boolean.valueOf(microphone));
			// Recording data is kept so getOption(OPT_GET_WAVE_DATA) can return it after the
			// session.
			setRecordingDataEnable(true);
			setBandwidth(RATE_16K);
		}

		void begin() {
			start();
		}

		void end() {
			stop();
		}

		public void onRecognizerStart() {
			heard.add("start");
		}

		public void onResult(String text, boolean isFinal) {
			heard.add((isFinal ? "final " : "partial ") + text);
		}

		public void onUpdateVolume(int volume) {
		}

		public void onVADTimeout() {
			heard.add("vad timeout");
		}

		/**
		 * Both errors and the normal end arrive here; code 0 marks a clean end, which the tests
		 * wait for as "end 0".
		 */
		@Override
		protected void onErrorHook(int code) {
			heard.add("end " + code);
		}
	}

	private static void waitFor(Recognizer r, String event) throws Exception {
		// Polls up to 300 times at 20 ms, about 6 s, running main-looper tasks each time so
		// callbacks posted there reach heard; on timeout it returns quietly and the next assertion
		// fails instead.
		for (int i = 0; i < 300 && !r.heard.contains(event); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void writtenPcmIsRecognisedAndKeptBehindAWavHeader() throws Exception {
		byte[] pcm = Files.readAllBytes(Paths.get(GO_FORWARD));
		Recognizer r = new Recognizer(false);
		r.begin();
		// Writes 3200 bytes at a time; e.g. a 9000-byte file goes as 3200, 3200 and 2600.
		for (int off = 0; off < pcm.length; off += 3200)
			r.writePcmData(pcm, off, Math.min(3200, pcm.length - off));
		r.end();
		waitFor(r, "end 0");
		assertEquals("[start, final go forward ten meters, end 0]", r.heard.toString());
		List<byte[]> audio = (List<byte[]>) r.getOption(OnlineRecognizer.OPT_GET_WAVE_DATA);
		// The first buffer is a 44-byte WAV header whose bytes 40..43 hold the little-endian data
		// size, which must equal the PCM length; each written chunk follows as its own buffer, so
		// a 9000-byte file gives 1 + (9000+3199)/3200 = 4 buffers.
		byte[] header = audio.get(0);
		assertEquals(44, header.length);
		assertEquals("RIFF", new String(header, 0, 4));
		assertEquals(pcm.length, ByteBuffer.wrap(header, 40, 4).order(ByteOrder.LITTLE_ENDIAN).getInt());
		assertEquals(1 + (pcm.length + 3199) / 3200, audio.size());
	}

	@Test
	public void theMicrophoneIsHeardUntilTheSpeechEnds() throws Exception {
		final ByteBuffer source = ByteBuffer.wrap(Files.readAllBytes(Paths.get(GO_FORWARD)));
		// Every AudioRecord opened reads from the one shared buffer until the file is used up,
		// after which reads return 0 bytes.
		ShadowAudioRecord.setSourceProvider(new ShadowAudioRecord.AudioRecordSourceProvider() {
			public ShadowAudioRecord.AudioRecordSource get(AudioRecord record) {
				return new ShadowAudioRecord.AudioRecordSource() {
					public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
						int n = Math.min(size, source.remaining());
						source.get(data, offset, n);
						return n;
					}
				};
			}
		});
		Recognizer r = new Recognizer(true);
		r.begin();
		waitFor(r, "end 0");
		assertEquals("[start, final go forward ten meters, end 0]", r.heard.toString());
	}

	@Test
	public void aServerThatDoesNotAnswerTimesOut() throws Exception {
		Recognizer r = new Recognizer(false);
		r.setNetworkTimeout(10000);
		r.begin();
		// One 3200-byte chunk of zeros starts a request that gets no answer.
		r.writePcmData(new byte[3200], 0, 3200);
		// Moving the looper clock forward by the whole 10 s timeout fires it with no real wait;
		// the expected end code is -62002 with no result before it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
		assertEquals("[start, end -62002]", r.heard.toString());
	}

	@Test
	public void cancellingEndsWithoutAResult() throws Exception {
		byte[] pcm = Files.readAllBytes(Paths.get(GO_FORWARD));
		Recognizer r = new Recognizer(false);
		r.begin();
		r.writePcmData(pcm, 0, pcm.length);
		// cancel comes before stop, so stop must deliver neither a result nor an end; after 1.5 s
		// and a looper pass only "start" may be recorded.
		r.cancel();
		r.end();
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(r.heard.toString(), r.heard.equals(java.util.Arrays.asList("start")));
	}
}
