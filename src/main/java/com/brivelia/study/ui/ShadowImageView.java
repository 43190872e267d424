/*
 * An ImageView that draws a shadow drawable around its image when one is set and shown, fades in
 * each time a new image is set, and passes its layout params through
 * DimenUtils.adjustLayoutParams.
 */
package com.brivelia.study.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.brivelia.dev.common.util.DimenUtils;
import com.brivelia.vststudy.R;

public class ShadowImageView extends ImageView {

	/**
	 * Builds the padding lazily and rebuilds it while empty; without a shadow drawable it returns
	 * an empty Rect, which FocusManager treats as zero offsets.
	 */
	public Rect getShadowPadding() {
		if (shadowPadding == null || shadowPadding.isEmpty()) {
			shadowPadding = new Rect();
			if (shadowDrawable != null) {
				shadowDrawable.getPadding(shadowPadding);
			}
		}
		return shadowPadding;
	}

	private Drawable shadowDrawable;
	private boolean showShadow;
	private Rect shadowPadding;
	boolean needsPaddingAdjust;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (shadowDrawable != null && showShadow) {
			// The bounds extend past the content area by the shadow padding on each side, so the
			// shadow surrounds the image rather than covering it.
			shadowDrawable.setBounds(getPaddingLeft() - shadowPadding.left,
					getPaddingTop() - shadowPadding.top, getWidth()
							- getPaddingRight() + shadowPadding.right,
					getHeight() - getPaddingBottom() + shadowPadding.bottom);
			shadowDrawable.draw(canvas);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// When flagged, the size passed on grows once by the shadow padding and the flag is
		// cleared; e.g. w 100 with left and right padding 8 becomes 116.
		if (needsPaddingAdjust) {
			w = w + shadowPadding.left + shadowPadding.right;
			h = h + shadowPadding.top + shadowPadding.bottom;
			needsPaddingAdjust = false;
		}
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		// A fade-in starts only if none is set or the set one hasn't started, so a running
		// animation isn't restarted.
		if (getAnimation() == null || !getAnimation().hasStarted()) {
			startAnimation(AnimationUtils.loadAnimation(getContext(),
					R.anim.alpha_action));
		}
		super.setImageBitmap(bm);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		if (getAnimation() == null || !getAnimation().hasStarted()) {
			startAnimation(AnimationUtils.loadAnimation(getContext(),
					R.anim.alpha_action));
		}
		super.setImageDrawable(drawable);
	}

	@Override
	public void setImageResource(int resId) {
		if (getAnimation() == null || !getAnimation().hasStarted()) {
			startAnimation(AnimationUtils.loadAnimation(getContext(),
					R.anim.alpha_action));
		}
		super.setImageResource(resId);
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(DimenUtils.adjustLayoutParams(this, params));
	}

	public ShadowImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}




}
