/*
 * Shows a player's progress on a PageItem and the download speed beside it. refreshSpeed and the
 * SpeedHandler form a once-a-second loop that refreshes the bar and that stops when the panel is
 * not shown or there is no player. The seeking flag, set outside this class, keeps the bar from
 * following the player during a drag. The gesture detector sees every touch before normal
 * dispatch, and clicks go to ControlClickListener.
 */
package net.elnerex.v2.extra.media.pager;

import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.elnerex.v2.extra.report.DimenUtil;

/**
 * A player's bottom panel: a seek bar on the player's progress, previewing the time while it
 * moves and seeking where it is let go, and the download speed, refreshed each second while the
 * panel shows. A tap is a centre press; a click refreshes the controls.
 */
public class PlayerPanel extends LinearLayout {

	MediaItem player;
	final PageItem previewLabel;
	final TextView speedLabel;
	/**
	 * While true, refreshControls leaves the bar alone so the player's position doesn't fight a
	 * drag.
	 */
	boolean seeking;
	/**
	 * refreshSpeed posts message 1 to this handler to schedule the next refresh.
	 */
	final Handler handler = new SpeedHandler(this);
	private final GestureDetector gestureDetector;

	public PlayerPanel(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(0xcc000000);
		previewLabel = new PageItem(context);
		previewLabel.setOnSeekChangedListener(new SeekBarListener(this));
		// Weight 1 with zero width lets the bar take all the room the speed label doesn't use.
		addView(previewLabel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		speedLabel = new TextView(context);
		DimenUtil.applyTextStyle(speedLabel);
		speedLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.scale(context, 22));
		addView(speedLabel);
		setOnClickListener(new ControlClickListener(this));
		gestureDetector = new GestureDetector(context, new TapGestureListener(this));
	}

	public void setPlayer(MediaItem player) {
		this.player = player;
		refreshSpeed();
	}

	/** The seek bar follows the player, except while it is being moved. */
	void refreshControls() {
		if (player == null || seeking)
			return;
		// Durations and positions are cast to int, so they must stay within int range.
		previewLabel.setMax((int) player.getDuration());
		previewLabel.setProgress((int) player.getPosition());
	}

	/** Refreshes the controls and, while the panel shows, asks for the next refresh in a second. */
	void refreshSpeed() {
		refreshControls();
		// Clearing first keeps at most one refresh pending, however often this is called.
		handler.removeMessages(1);
		// Not rescheduling once the panel is hidden is what ends the loop; showing the controls
		// restarts it.
		if (player != null && isShown())
			handler.sendEmptyMessageDelayed(1, 1000);
	}

	/** A seek by the viewer may have to buffer: the speed shows. */
	void checkBuffer(boolean byUser) {
		if (byUser)
			speedLabel.setVisibility(VISIBLE);
	}

	void setControlsVisible(boolean visible) {
		// INVISIBLE keeps the label's space, so the bar's width doesn't jump.
		speedLabel.setVisibility(visible ? VISIBLE : INVISIBLE);
		if (visible)
			refreshSpeed();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector's result is ignored, so children still receive every event as usual.
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
}
