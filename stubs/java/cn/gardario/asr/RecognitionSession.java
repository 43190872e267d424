/*
 * Stand-in for the speech engine's network recognition session (the recognition server can't be
 * had here). It collects the 16-bit mono PCM fed to it and, once stopped, hands it to Debian's
 * pocketsphinx (pocketsphinx_continuous with its en-us model), so it recognises English only,
 * whatever language is set. Reports: the request id on start; the words as the final result, then
 * the end of the session (notifyVadTimeout); notifyStop when stopped with no audio; -62003 when
 * the recogniser can't be started, -62004 when it fails. An aborted session reports nothing.
 */
package cn.gardario.asr;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.UUID;

public class RecognitionSession implements Runnable {

	private final RecognizerParams params;
	private final ByteArrayOutputStream audio = new ByteArrayOutputStream();
	private EngineEventListener listener;
	private boolean stopped, aborted, finished;
	private String result = "";
	private Process process;

	public RecognitionSession(RecognizerParams params) {
		this.params = params;
	}

	public void attach(EngineEventListener listener) {
		this.listener = listener;
	}

	/** Starts the session on its own thread and returns at once. */
	public void start() {
		new Thread(this, "RecognitionSession").start();
	}

	public synchronized void feed(byte[] data) {
		if (!stopped && !aborted)
			audio.write(data, 0, data.length);
	}

	public void addChunks(List chunks) {
		for (Object chunk : chunks)
			feed((byte[]) chunk);
	}

	/** No more audio: the session recognises what it has. */
	public synchronized void stop() {
		stopped = true;
		notifyAll();
	}

	public synchronized void abort() {
		aborted = true;
		if (process != null)
			process.destroy();
		notifyAll();
	}

	public synchronized boolean isFinished() {
		return finished;
	}

	public synchronized boolean isClosed() {
		return finished || aborted;
	}

	public synchronized String getResult() {
		return result;
	}

	@Override
	public void run() {
		listener.notifyRequestId(UUID.randomUUID().toString());
		byte[] pcm;
		synchronized (this) {
			while (!stopped && !aborted) {
				try {
					wait();
				} catch (InterruptedException e) {
					return;
				}
			}
			if (aborted)
				return;
			pcm = audio.toByteArray();
		}
		if (pcm.length == 0) {
			finish("");
			listener.notifyStop();
			return;
		}
		String text;
		try {
			File file = File.createTempFile("session", ".raw");
			FileOutputStream out = new FileOutputStream(file);
			out.write(pcm);
			out.close();
			synchronized (this) {
				if (aborted)
					return;
				process = new ProcessBuilder("pocketsphinx_continuous", "-infile", file.getPath(), "-samprate",
						String.valueOf(params.getSampleRate()), "-logfn", "/dev/null").start();
			}
			InputStream in = process.getInputStream();
			text = new String(in.readAllBytes(), "UTF-8").trim().replaceAll("\\s+", " ");
			int exit = process.waitFor();
			file.delete();
			if (exit != 0) {
				if (!isClosed())
					fail(-62004);
				return;
			}
		} catch (Exception e) {
			if (!isClosed())
				fail(-62003);
			return;
		}
		if (finish(text)) {
			listener.notifyResult(text, true);
			listener.notifyVadTimeout();
		}
	}

	private synchronized boolean finish(String text) {
		if (aborted)
			return false;
		result = text;
		finished = true;
		return true;
	}

	private void fail(int code) {
		if (finish(""))
			listener.notifyError(code);
	}
}
