/*
 * Draws progress as a line that traces the view's border clockwise from the top-left corner, with
 * its length set by the perimeter's percentage. onMeasure caches the size, the setters store a
 * value and request a redraw, and onDraw turns progress into a border length for drawPerimeter.
 */
package net.elnerex.v2.extra.media.pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

//专门用于显示视频集数进度条
public class PerimeterProgressView extends View {
	String tag="VideoSetProgress";
	
	/**
	 * Percentage kept within 0–100 by setProgress.
	 */
	private int progress = 0;
	private int strokeColor = 0xff006af8;
	private int strokeWidth = 4;
	/**
	 * Set by onMeasure; zero before measurement, so onDraw draws nothing until then.
	 */
	private int viewWidth;
	private int viewHeight;

	public PerimeterProgressView(Context context) {
		super(context);
	}


	/**
	 * Each pass draws one edge, or the part of it that the remaining length covers, choosing the
	 * edge by which corner the last segment ended on. Example: in a 100x50 view with left 120, the
	 * top edge uses 100, then the right edge runs from (100,0) to (100,20).
	 */
	private void drawPerimeter(Canvas canvas, Paint paint, int left) {
		Point start = new Point();
		Point end = new Point();

		// 由左上角起点开始
		while (left > 0) {
			System.out.println(left+" =length");
			// Point end starts at (0,0), so the first pass always takes this branch.
			if (end.equals(0, 0)) {
				start = new Point(0, 0);
				if (left >= viewWidth) {
					end = new Point(viewWidth, 0);
					left -= viewWidth;
				} else {
					end = new Point(left, 0);
					left = 0;
				}
			} else if (end.equals(viewWidth, 0)) {
				start = new Point(viewWidth, 0);
				if (left >= viewHeight) {
					end = new Point(viewWidth, viewHeight);
					left -= viewHeight;
				} else {
					end = new Point(viewWidth, left);
					left = 0;
				}
			} else if (end.equals(viewWidth, viewHeight)) {
				start = new Point(viewWidth, viewHeight);
				if (left >= viewWidth) {
					end = new Point(0, viewHeight);
					left -= viewWidth;
				} else {
					// The bottom edge runs right to left, so a partial end is measured back from
					// the right corner.
					end = new Point(viewWidth - left, viewHeight);
					left = 0;
				}
			} else if (end.equals(0, viewHeight)) {
				start = new Point(0, viewHeight);
				if (left >= viewHeight) {
					end = new Point(0, 0);
					left -= viewHeight;
				} else {
					end = new Point(0, viewHeight - left);
					left = 0;
				}
			} else {
				start = end;
			}

			canvas.drawLine(start.x, start.y, end.x, end.y, paint);
		}
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 先算出所有边的总长; a view without width or height has no border to draw.
		int length = viewWidth > 0 && viewHeight > 0 ? (viewWidth + viewHeight) * 2 : 0;

		Paint paint = new Paint();
		paint.setStrokeWidth(strokeWidth);
		paint.setAntiAlias(true);
		paint.setColor(strokeColor);

		// 计算具体百分比为多长
		int left = length * progress / 100;

		// Integer division truncates; a 100x50 view at 50% gives 300*50/100 = 150, which is the
		// whole top edge plus the right edge.
		drawPerimeter(canvas, paint, left);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
	}

	/**
	 * Out-of-range values are clamped, and only a real change redraws. Synchronizing with onDraw
	 * gives each draw a single progress value, and postInvalidate lets other threads call this.
	 */
	public synchronized void setProgress(int progress) {
		if (progress < 0) {
			progress = 0;
		}

		if (progress > 100) {
			progress = 100;
		}

		if (progress != this.progress) {
			this.progress = progress;
			postInvalidate();
		}
	}

	public void setStrokeColor(int strokeColor) {
		if (strokeColor != this.strokeColor) {
			this.strokeColor = strokeColor;
			postInvalidate();
		}
	}

	public void setStrokeWidth(int strokeWidth) {
		if (this.strokeWidth != strokeWidth) {
			this.strokeWidth = strokeWidth;
			postInvalidate();
		}
	}

}
