/*
 * Moves a single focus frame over target views. attach inflates the frame once, sizes its first
 * child to the target scaled by scale less any shadow padding, and adds it to the parent; a layout
 * listener then calls focusView once that child has been placed. focusView reads the target's
 * window position, shifted by shadow padding, and moveFocusTo animates the frame so its first
 * child lands there. container stays null until attach, and the move, show and hide paths check it
 * and do nothing before then.
 */
package com.brivelia.study.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import com.brivelia.vststudy.R;

public class FocusManager {
	private ViewGroup container;
	/**
	 * Used only when attach builds the frame, so changing it after attach leaves the existing
	 * frame's size as it is.
	 */
	private float scale = 1.1f;
	
	public void setScale(float scale) {
		this.scale = scale;
	}
	
	/**
	 * Shifts the frame by dx, dy from its current window position, keeping its current size.
	 */
	public void moveFocusBy(int dx, int dy, int duration) {
		if(container != null) {
			int[] location = new int[2];
			container.getLocationInWindow(location);
			moveViewTo(container, container.getWidth(), container.getHeight(), location[0] + dx, location[1] + dy, duration);
		}
	}
	
	public void moveFocusTo(int width, int height, int x, int y, int duration) {
		if(container != null) {
			View card = container.getChildAt(0);
			// Subtracts the first child's offset inside the container so the child, not the
			// container's corner, ends at (x, y); e.g. x 300 with the child at 20 moves the
			// container to 280.
			int offsetX = (int)(x - card.getX());
			int offsetY = (int)(y - card.getY());
			moveViewTo(container, width, height, offsetX, offsetY, duration);
		}
	}

	public void attach(Context context, ViewGroup parentView, View targetView) {
		// Only the first call builds the frame; later calls, even for another target or parent,
		// are ignored.
		if (container == null) {
			ViewGroup bgLayout = (ViewGroup) View.inflate(context, R.layout.app_focusitem_study, null);
			container = bgLayout;
			container.setBackgroundResource(0);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			View bgImageView = container.getChildAt(0);
			ViewGroup.LayoutParams lp = bgImageView.getLayoutParams();
			final Rect rect;
			if(targetView instanceof ShadowImageView) {
				rect = ((ShadowImageView)targetView).getShadowPadding();
			} else {
				rect = new Rect();
			}
			// Example: a 200x100 target with scale 1.1 and 10px shadow padding on each side gives
			// a 200x90 child (220-20, 110-20).
			lp.width = (int) (targetView.getWidth() * scale - rect.left - rect.right);
			lp.height = (int) (targetView.getHeight() * scale - rect.top - rect.bottom);
			bgImageView.setLayoutParams(lp);
			// The listener waits until the child has a non-zero x, then focuses the target with no
			// animation and unregisters itself.
			bgImageView.getViewTreeObserver().addOnGlobalLayoutListener(new FocusLayoutListener(this,bgImageView, targetView));
			container.setBackgroundResource(R.drawable.bg_study_item_subject_focusview);
			container.setLayoutParams(params);
			parentView.addView(container);
		}
	}
	
	
	
	public void scaleView(View view, float scale) {
		scaleView(view, scale, 200);
	}
	
	public void scaleView(View view, float scale, int duration) {
		if(view != null) {
			ViewPropertyAnimator animator = view.animate();
			// A zero duration cancels any running scale animation and applies the scale at once,
			// so a pending animation can't overwrite it.
			if(duration == 0) {
				animator.cancel();
				view.setScaleX(scale);
				view.setScaleY(scale);
			} else {
				animator.scaleX(scale);
				animator.scaleY(scale);
				animator.setDuration(duration);
				animator.start();
			}
		}
	}
	
	public void focusView(View targetView, int duration) {
		if(targetView != null) {
			int[] location = new int[2];
			targetView.getLocationInWindow(location);
			// For shadowed views the frame aligns with the image inside the shadow, offset by the
			// left and top padding.
			if(targetView instanceof ShadowImageView) {
				Rect rect = ((ShadowImageView)targetView).getShadowPadding();
				moveFocusTo(targetView.getWidth(), targetView.getHeight(), 
						location[0] + rect.left, location[1] + rect.top, duration);
			} else {
				moveFocusTo(targetView.getWidth(), targetView.getHeight(), 
						location[0] , location[1], duration);
			}
		}
	}
	
	public void moveViewTo(View view, int width, int height, int x, int y, int duration) {
		ViewPropertyAnimator animator = view.animate();
		animator.setDuration(duration);
		animator.x(x);
		animator.y(y);
		animator.start();
		// Visibility is set right after the animation starts, so a hidden frame reappears and
		// moves toward the new spot.
		view.setVisibility(View.VISIBLE);
	}
	
	public boolean isAttached() {
		return container != null;
	}
	
	public boolean isFocusVisible(){
		return isAttached() && container.isShown();
	}
	
	public void hide() {
		if(isAttached() && container.isShown()) {
			// Both the view animation and the property animator are stopped so neither keeps
			// running on the gone frame.
			container.clearAnimation();
			container.animate().cancel();
			container.setVisibility(View.GONE);
		}
	}
	
	public void show() {
		if(isAttached() && !container.isShown()) {
			container.setVisibility(View.VISIBLE);
		}
	}
}
