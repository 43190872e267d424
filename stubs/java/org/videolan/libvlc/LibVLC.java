/*
 * Stand-in for the LibVLC engine (video decoding is not rebuilt here). It reports itself loaded,
 * takes the media list, and for the media it is told to play reports Playing and, after
 * PLAY_LENGTH_MS of playing time (paused time not counted), End-reached through EventHandler,
 * decoding nothing. A location that is no http, rtsp, file or content address reports an error.
 */
package org.videolan.libvlc;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

public class LibVLC {

	public interface OnPreparedListener {
		void onPrepared(LibVLC libVLC);
	}

	/** How long each media "plays" before it ends. */
	public static final long PLAY_LENGTH_MS = 10000;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private MediaList mediaList = new MediaList();
	private Surface surface;
	private boolean playing;
	private long time;
	private long resumedAt;
	private final Runnable endTask = new Runnable() {
		public void run() {
			playing = false;
			time = PLAY_LENGTH_MS;
			EventHandler.getInstance().callback(EventHandler.MediaPlayerEndReached, new Bundle());
		}
	};

	/** Loads the engine and tells the listener on the main thread. */
	public static LibVLC getInstance(Context context, final OnPreparedListener listener) {
		final LibVLC vlc = new LibVLC();
		vlc.handler.post(new Runnable() {
			public void run() {
				if (listener != null)
					listener.onPrepared(vlc);
			}
		});
		return vlc;
	}

	public boolean isLoadFinish() {
		return true;
	}

	public void attachSurface(Surface surface, IVideoPlayer player) {
		this.surface = surface;
	}

	public void detachSurface() {
		surface = null;
	}

	/** Starts a new, empty media list. */
	public void setMediaList() {
		stop();
		mediaList = new MediaList();
	}

	public MediaList getMediaList() {
		return mediaList;
	}

	public void playIndex(int index) {
		stop();
		time = 0;
		String location = mediaList.get(index).getLocation();
		if (!location.matches("(?i)(https?|rtsp|file|content)://.*")) {
			EventHandler.getInstance().callback(EventHandler.MediaPlayerEncounteredError, new Bundle());
			return;
		}
		Bundle buffering = new Bundle();
		buffering.putFloat("data", 100f);
		EventHandler.getInstance().callback(EventHandler.MediaPlayerBuffering, buffering);
		play();
		EventHandler.getInstance().callback(EventHandler.MediaPlayerPlaying, new Bundle());
	}

	public void play() {
		if (playing)
			return;
		playing = true;
		resumedAt = SystemClock.uptimeMillis();
		handler.postDelayed(endTask, Math.max(0, PLAY_LENGTH_MS - time));
	}

	public void pause() {
		time = getTime();
		stop();
	}

	public boolean isPlaying() {
		return playing;
	}

	public long getTime() {
		return playing ? Math.min(PLAY_LENGTH_MS, time + SystemClock.uptimeMillis() - resumedAt) : time;
	}

	public long getLength() {
		return PLAY_LENGTH_MS;
	}

	public void setTime(long t) {
		boolean wasPlaying = playing;
		stop();
		time = Math.max(0, Math.min(PLAY_LENGTH_MS, t));
		if (wasPlaying)
			play();
	}

	public void stop() {
		playing = false;
		handler.removeCallbacks(endTask);
	}
}
