/*
 * openVideo builds either a MediaPlayer or a LibVLC instance, registers the engine's listeners and
 * starts a prepare timer; results come back through notifyPrepared, onVideoEvent, onCompletion and
 * setSurfaceSize. currentState tracks what the engine can do right now, while targetState records
 * what the controls last asked for. Controls first check isInPlaybackState, so a call made before
 * preparation is remembered or ignored.
 */
package com.brivelia.dev.common.media;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.videolan.libvlc.EventHandler;
import org.videolan.libvlc.IVideoPlayer;
import org.videolan.libvlc.LibVLC;

/**
 * Plays one media address on its surface: with Android's MediaPlayer for player type 100, with
 * LibVLC for the others. States: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused,
 * 5 completed. A media not prepared within PREPARE_TIMEOUT is reported as info 65535 with the
 * extras uri, seek and count, for its listener to try again.
 */
public class VideoView extends SurfaceView implements VideoPlayer, IVideoPlayer, MediaPlayer.OnCompletionListener {

	static final long PREPARE_TIMEOUT = 30000;

	int currentState = 0;
	int targetState = 0;
	/**
	 * Read when media is opened and in prepareSurface, so a change affects only the next open.
	 */
	int playerType = 100;
	int bufferPercent;
	int videoWidth, videoHeight;
	int surfaceWidth, surfaceHeight;
	/**
	 * Holds a seek requested before the media was ready; it is reported as "seek" in the timeout
	 * extras.
	 */
	int seekWhenPrepared;
	private int displayMode = 1;
	/**
	 * Kept while the same path is requested again, and reset for a new path or once the media is
	 * prepared.
	 */
	private int retryCount;
	Uri videoUri;
	/**
	 * The last address asked for, kept even while there is no surface; videoUri is the address
	 * actually opened.
	 */
	Uri initialUri;
	Object mediaParams;
	MediaPlayer mediaPlayer;
	LibVLC libVLC;
	SurfaceHolder surfaceHolder;
	IVideoPlayer surfaceOwner = this;
	VideoEventHandler vlcEventHandler;
	Context appContext;
	Dialog loadingDialog;
	Handler handler = new PrepareTimeoutHandler(this);
	OnCompletionListener completionListener;
	OnErrorListener errorListener;
	OnInfoListener infoListener;
	OnPreparedListener preparedListener;
	OnBufferingUpdateListener bufferingListener;

	public VideoView(Context context) {
		this(context, null);
	}

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		appContext = context.getApplicationContext();
		vlcEventHandler = new VideoEventHandler(this, this);
		getHolder().addCallback(new SurfaceHolderCallback(this));
		setFocusable(true);
	}

	public void setOnCompletionListener(OnCompletionListener l) {
		completionListener = l;
	}

	public void setOnErrorListener(OnErrorListener l) {
		errorListener = l;
	}

	public void setOnInfoListener(OnInfoListener l) {
		infoListener = l;
	}

	public void setOnPreparedListener(OnPreparedListener l) {
		preparedListener = l;
	}

	@Override
	public void setDecodeType(int type) {
		playerType = type;
	}

	@Override
	public void setPlayType(int type) {
		setDecodeType(type);
	}

	@Override
	public void setDataSource(String path, Object params) {
		setVideoPath(path, params);
	}

	@Override
	public void setVideoPath(String path, Object params) {
		// For example, a timeout listener that calls setVideoPath with the same path keeps the
		// count, so the next timeout reports count 2, while a different path starts again.
		if (initialUri == null || !initialUri.toString().equals(path))
			retryCount = 0;
		mediaParams = params;
		setVideoUri(Uri.parse(path));
	}

	/** Opens the media now if the surface is there, else once it is created. */
	void setVideoUri(Uri uri) {
		if (uri == null)
			return;
		initialUri = uri;
		if (surfaceHolder == null)
			return;
		videoUri = uri;
		openVideo();
	}

	void prepareSurface() {
		// MediaPlayer gets an opaque surface and LibVLC an RGBX_8888 one. surfaceHolder is not
		// null-checked here, so it must be set before this is called.
		surfaceHolder.setFormat(playerType == 100 ? PixelFormat.OPAQUE : PixelFormat.RGBX_8888);
		surfaceHolder.setKeepScreenOn(true);
	}

	private void openVideo() {
		// Releasing first frees any previous engine, and removing message 5000 stops an old timer
		// from firing against the new media.
		release();
		handler.removeMessages(5000);
		// This is set after release, because release resets the state to 0.
		currentState = 1;
		try {
			if (playerType == 100) {
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setOnPreparedListener(new MediaPlayerPreparedListener(this));
				mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(this));
				mediaPlayer.setOnCompletionListener(this);
				mediaPlayer.setOnErrorListener(new MediaPlayerErrorListener(this));
				mediaPlayer.setOnInfoListener(new MediaPlayerInfoListener(this));
				mediaPlayer.setOnBufferingUpdateListener(new BufferingUpdateListener(this));
				mediaPlayer.setDataSource(appContext, videoUri);
				mediaPlayer.setDisplay(surfaceHolder);
				mediaPlayer.setScreenOnWhilePlaying(true);
				mediaPlayer.prepareAsync();
			} else {
				libVLC = LibVLC.getInstance(appContext, new LibVlcPreparedListener(this));
			}
			// The timer starts only when opening did not throw, so a failed open never leads to a
			// timeout event.
			handler.sendEmptyMessageDelayed(5000, PREPARE_TIMEOUT);
		} catch (Exception e) {
			Log.w("VideoView", "Unable to open " + videoUri, e);
			// Both states become -1, which keeps isInPlaybackState false until the next open.
			currentState = -1;
			targetState = -1;
			if (errorListener != null)
				errorListener.onError(this, 1, 0);
		}
	}

	private void release() {
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (libVLC != null) {
			libVLC.stop();
			libVLC.detachSurface();
			libVLC = null;
		}
		EventHandler.getInstance().removeHandler(vlcEventHandler);
		currentState = 0;
	}

	private boolean isInPlaybackState() {
		// A player must exist and be at least prepared: states -1, 0 and 1 fail, while 5
		// (completed) still passes.
		return (mediaPlayer != null || libVLC != null) && currentState >= 2;
	}

	@Override
	public void start() {
		if (isInPlaybackState()) {
			if (mediaPlayer != null)
				mediaPlayer.start();
			else
				libVLC.play();
			currentState = 3;
		}
		targetState = 3;
	}

	@Override
	public void pause() {
		// Pause is sent only to an engine that is actually playing.
		if (isInPlaybackState() && isPlaying()) {
			if (mediaPlayer != null)
				mediaPlayer.pause();
			else
				libVLC.pause();
			currentState = 4;
		}
		targetState = 4;
	}

	@Override
	public void seekTo(int msec) {
		if (isInPlaybackState()) {
			if (mediaPlayer != null)
				mediaPlayer.seekTo(msec);
			else
				libVLC.setTime(msec);
			seekWhenPrepared = 0;
		} else {
			// Before preparation the position is only remembered; a successful seek clears it so a
			// stale value is not reported.
			seekWhenPrepared = msec;
		}
	}

	@Override
	public boolean isPlaying() {
		if (!isInPlaybackState())
			return false;
		return mediaPlayer != null ? mediaPlayer.isPlaying() : libVLC.isPlaying();
	}

	@Override
	public long getPosition() {
		if (!isInPlaybackState())
			return 0;
		return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : libVLC.getTime();
	}

	@Override
	public long getDuration() {
		if (!isInPlaybackState())
			return 0;
		return mediaPlayer != null ? mediaPlayer.getDuration() : libVLC.getLength();
	}

	@Override
	public void setDisplayMode(int mode) {
		displayMode = mode;
		requestLayout();
	}

	@Override
	public int getScaleSize() {
		return displayMode;
	}

	void notifyPrepared(VideoPlayer source) {
		// Stops the pending timeout and clears the retry count before telling the listener.
		handler.removeMessages(5000);
		retryCount = 0;
		if (preparedListener != null)
			preparedListener.onPrepared(this);
	}

	/** Passes a playback event to the info listener; returns whether it handled the event. */
	boolean onVideoEvent(VideoPlayer source, int what, int extra, Bundle extras) {
		return infoListener != null && infoListener.onInfo(source, what, extra, extras);
	}

	void onPrepareTimeout() {
		// A timeout that arrives after preparation or after a failure is ignored.
		if (currentState != 1)
			return;
		Bundle extras = new Bundle();
		extras.putString("uri", String.valueOf(videoUri));
		extras.putInt("seek", seekWhenPrepared);
		extras.putInt("count", ++retryCount);
		onVideoEvent(this, 65535, 0, extras);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		currentState = 5;
		targetState = 5;
		if (completionListener != null)
			completionListener.onCompletion(this);
	}

	/** Lays the view out again for a video of this size. */
	void layoutVideo(int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen) {
		// Applies the sample aspect ratio: a width of 720 at 4:3 gives 960, and a zero denominator
		// keeps the raw width.
		videoWidth = sarDen == 0 ? width : width * sarNum / sarDen;
		videoHeight = height;
		requestLayout();
	}

	@Override
	public void setSurfaceSize(int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen) {
		// The six values are packed in call order for SurfaceSizeRunnable and posted to the
		// main-looper handler, so layout always runs on the UI thread.
		handler.post(new SurfaceSizeRunnable(this, new int[] { width, height, visibleWidth, visibleHeight, sarNum, sarDen }));
	}

	/** Mode 2 fills the space given; mode 1 fits the video's aspect into it. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// For example, in mode 1 a 1280x720 video in 1000x1000 gives 1280*1000 > 1000*720, so the
		// height becomes 562 and the width stays 1000. While the video size is unknown, the
		// measured sizes are kept.
		int width = getDefaultSize(videoWidth, widthMeasureSpec);
		int height = getDefaultSize(videoHeight, heightMeasureSpec);
		if (displayMode == 1 && videoWidth > 0 && videoHeight > 0) {
			if (videoWidth * height > width * videoHeight)
				height = width * videoHeight / videoWidth;
			else
				width = height * videoWidth / videoHeight;
		}
		setMeasuredDimension(width, height);
	}
}
