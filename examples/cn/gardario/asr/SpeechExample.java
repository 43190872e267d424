/*
 * Runs one recognition from a file instead of live audio. Caller sets itself as its own listener,
 * picks English at RATE_16K and sets OPT_SET_RECORDER_ENABLED to false. It then passes the raw PCM
 * in chunks between start and stop. The test afterwards pumps the main looper until onErrorHook
 * marks the session done, or for at most 300 rounds. Results, the start and the voice-activity
 * timeout are printed as the listener methods are called.
 */
package cn.gardario.asr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Example: a caller subclasses OnlineRecognizer, turns the microphone's front VAD off, writes the
 * PCM of pocketsphinx-testdata's goforward.raw and prints what it hears.
 * Run: mvn test -Dtest=SpeechExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeechExample {

	static class Caller extends OnlineRecognizer implements OnlineRecognizerListener {
		boolean done;

		Caller() {
			super(RuntimeEnvironment.getApplication(), null);
			setListener(this);
			setLanguage(LANGUAGE_ENGLISH);
			setBandwidth(RATE_16K);
			setOption(OPT_SET_RECORDER_ENABLED, Boolean.FALSE);
		}

		void recognise(byte[] pcm) {
			start();
			// Each chunk is 3200 bytes, which is 1600 16-bit samples or 100 ms at 16 kHz. Math.min
			// trims the last chunk, so a 10000-byte file goes in as 3200, 3200, 3200 and 400
			// bytes.
			for (int off = 0; off < pcm.length; off += 3200)
				writePcmData(pcm, off, Math.min(3200, pcm.length - off));
			stop();
		}

		public void onRecognizerStart() {
			System.out.println("recognizer started");
		}

		public void onResult(String text, boolean isFinal) {
			System.out.println((isFinal ? "final result: " : "partial result: ") + text);
		}

		public void onUpdateVolume(int volume) {
		}

		public void onVADTimeout() {
			System.out.println("no speech");
		}

		@Override
		protected void onErrorHook(int code) {
			System.out.println("session ended with code " + code);
			// Any code, not only a failure, sets done, which ends the wait loop in run.
			done = true;
		}
	}

	@Test
	public void run() throws Exception {
		Caller caller = new Caller();
		caller.recognise(Files.readAllBytes(Paths.get("/usr/share/pocketsphinx/test/data/goforward.raw")));
		// Each round sleeps 20 ms of real time so the session's own work can proceed, then runs
		// whatever the main looper has queued.
		for (int i = 0; i < 300 && !caller.done; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
