/*
 * Reports a SeekBar's user changes to one PageEventListener and previews a text over the thumb
 * while it is dragged. startProgress is the state shared between the callbacks: it holds the
 * progress at touch start and is -1 when no drag is under way. A drag reports a start (position
 * equal to from), moves, and one end call with the start position. A change with no drag, such as
 * a key press, is reported as a finished change at once with from -1.
 */
package net.elnerex.v2.extra.media.pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.SeekBar;

import net.elnerex.v2.extra.report.DimenUtil;

/**
 * A seek bar that tells its PageEventListener of each move (notifyItemSelected), of the start
 * (position equal to the start) and the end of a change (notifyItemChanged with the position it
 * started from), and of its visibility; it can show a preview text over its thumb.
 */
public class PageItem extends SeekBar implements SeekBar.OnSeekBarChangeListener {

	private PageEventListener listener;
	private String previewText;
	/**
	 * -1 means no drag; onDraw also uses this value to decide whether to show the preview.
	 */
	private int startProgress = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PageItem(Context context) {
		super(context);
		// The bar listens to itself so it can turn SeekBar callbacks into listener calls.
		setOnSeekBarChangeListener(this);
		paint.setColor(0xffffffff);
		paint.setTextSize(DimenUtil.scale(context, 20));
	}

	public void setOnSeekChangedListener(PageEventListener listener) {
		this.listener = listener;
	}

	public void setPreviewText(String text) {
		previewText = text;
		invalidate();
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		// Programmatic setProgress calls, such as those following the player, are never reported.
		if (listener == null || !fromUser)
			return;
		listener.notifyItemSelected(this, progress, true);
		// A change by key has no drag to end it: it ends here.
		if (startProgress < 0)
			listener.notifyItemChanged(this, progress, -1, true);
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
		// The start is recorded before the listener is told, so moves during the drag aren't taken
		// as finished changes.
		startProgress = getProgress();
		if (listener != null)
			listener.notifyItemChanged(this, startProgress, startProgress, true);
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
		int from = startProgress;
		startProgress = -1;
		// A drag that ends where it began is not reported, so a listener that paused on the start
		// call gets no end call.
		if (listener != null && getProgress() != from)
			listener.notifyItemChanged(this, getProgress(), from, true);
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		if (listener != null && changedView == this)
			listener.notifyVisibility(visibility == VISIBLE);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The preview shows only during a drag, drawn at the thumb's left edge with its baseline
		// one text height from the top.
		if (previewText != null && startProgress >= 0 && getThumb() != null)
			canvas.drawText(previewText, getThumb().getBounds().left, paint.getTextSize(), paint);
	}
}
