/*
 * Displays a MediaControl's play state, position and duration, and drives playback from D-pad
 * keys. refresh and SeekRefreshRunnable form a once-a-second loop that runs only while the view is
 * shown. Each pass also hides the view once playback has gone HIDE_DELAY milliseconds without a
 * key. lastKeyTime is the shared clock: any key, a pause or a start, or the view becoming shown
 * resets it. The protected player hooks let a subclass route playback and the seek check
 * elsewhere.
 */
package net.elnerex.v2.extra.media.pager;

import android.content.Context;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import net.elnerex.v2.extra.report.DimenUtil;

/**
 * The seek bar over the player: shows its control's position and duration, seeks with left and
 * right, pauses and plays with enter, and hides itself five seconds after the last key while
 * playing, or with back.
 */
public class SeekControlView extends LinearLayout {

	/**
	 * Milliseconds of no key presses, during playback, before the view hides itself.
	 */
	static final long HIDE_DELAY = 5000;
	MediaControl control;
	/**
	 * The same object as control, kept as PlayerControl for the position, duration, seek and
	 * play-state calls.
	 */
	PlayerControl player;
	final TextView stateView;
	final TextView timeView;
	final SeekBar bar;
	long lastKeyTime;
	private final Runnable refresher = new SeekRefreshRunnable(this);

	public SeekControlView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setFocusable(true);
		setBackgroundColor(0xcc000000);
		int pad = DimenUtil.scale(context, 20);
		setPadding(pad, pad, pad, pad);
		stateView = new TextView(context);
		timeView = new TextView(context);
		bar = new SeekBar(context);
		// The bar can't take the focus, so D-pad keys reach this view's onKeyDown instead of
		// moving the bar.
		bar.setFocusable(false);
		for (TextView t : new TextView[] { stateView, timeView }) {
			DimenUtil.applyTextStyle(t);
			t.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.scale(context, 26));
			t.setPadding(pad, 0, pad, 0);
		}
		addView(stateView);
		addView(bar, new LayoutParams(DimenUtil.scale(context, 800), LayoutParams.WRAP_CONTENT));
		addView(timeView);
	}

	public void setControl(MediaControl control) {
		this.control = control;
		this.player = control;
	}

	/** Pauses the control's playback and stays shown. */
	public void pause() {
		if (player != null)
			pausePlayer();
		lastKeyTime = SystemClock.uptimeMillis();
		refresh();
	}

	public void start() {
		if (player != null)
			startPlayer();
		lastKeyTime = SystemClock.uptimeMillis();
		refresh();
	}

	protected void pausePlayer() {
		control.pausePlay();
	}

	protected void startPlayer() {
		control.startPlay();
	}

	protected boolean canSeek() {
		return control.isSeekEnabled();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key counts as activity and restarts the hide timer, even one this view doesn't
		// handle.
		lastKeyTime = SystemClock.uptimeMillis();
		if (player == null)
			return super.onKeyDown(keyCode, event);
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if (canSeek()) {
				long duration = player.getDuration();
				// Each step is the larger of 10 seconds and a fiftieth of the duration: a
				// 60-minute video steps 72,000 ms, while a 5-minute one would step 6,000 ms and so
				// steps 10,000.
				long step = Math.max(10000, duration / 50) * (keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -1 : 1);
				// The target is clamped to between 0 and the duration, so seeking near either end
				// stops there.
				player.seekTo((int) Math.max(0, Math.min(duration, player.getPosition() + step)));
				refresh();
			}
			// Left and right are consumed even when seeking is off, so they never move the focus.
			return true;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			if (player.isPlaying())
				pause();
			else
				start();
			return true;
		case KeyEvent.KEYCODE_BACK:
			setVisibility(GONE);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// Any visibility change stops the loop; it restarts only if the view is now actually on
		// screen.
		removeCallbacks(refresher);
		if (isShown()) {
			lastKeyTime = SystemClock.uptimeMillis();
			refresh();
		}
	}

	/** Shows the control's state and time, and again in a second while shown. */
	void refresh() {
		removeCallbacks(refresher);
		if (player == null || !isShown())
			return;
		// A paused player never hides the bar. Since the check runs once a second, hiding comes
		// within about a second after the delay.
		if (player.isPlaying() && SystemClock.uptimeMillis() - lastKeyTime >= HIDE_DELAY) {
			setVisibility(GONE);
			return;
		}
		long position = player.getPosition(), duration = player.getDuration();
		stateView.setText(player.isPlaying() ? "\u25b6" : "\u2016");
		// A zero or unknown duration still gives the bar a maximum of at least 1.
		bar.setMax((int) Math.max(1, duration));
		bar.setProgress((int) position);
		timeView.setText(DimenUtil.formatTime(position) + "/" + DimenUtil.formatTime(duration));
		// Rescheduling only after a full pass means the loop ends on its own once the view hides
		// or the player is gone.
		postDelayed(refresher, 1000);
	}
}
