/*
 * Highlights the grid cell that gains selection. It returns the previously selected cell to normal
 * size and look, scales the new one up, and moves or attaches the focus overlay over its image. It
 * then reveals the cell's play button, shadow and description. selectedView remembers the
 * highlighted cell so that the next selection or a cleared selection can undo it. Cells must carry
 * a SubjectViewHolder tag, as both study adapters set.
 */
package com.brivelia.study.activity;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.brivelia.dev.common.util.DimenUtils;

class DetailItemSelectedListener implements AdapterView.OnItemSelectedListener {
	/**
	 * This is the cell now shown as highlighted. It is null until the first selection is handled.
	 */
	View selectedView;

	final StudyDetailActivity activity;

	DetailItemSelectedListener(StudyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Selections that arrive while the grid lacks focus, or without a child view, are ignored.
		// This way the highlight follows only focused navigation.
		if (null != view && parent.isFocused()) {
			Log.d("big", "child height-->" + view.getHeight());

			Log.d("big", "padding top-->" + view.getPaddingTop()
					+ "--padding bottom--" + view.getPaddingBottom());

			ImageView itemView = ((SubjectViewHolder) view.getTag()).image;
			if (view != selectedView && null != selectedView) {
				activity.gridHelper.scaleView(selectedView, 1.0f);
				activity.resetItemView(selectedView);
			}

			// The new cell is scaled to 1.1 times its size.
			activity.gridHelper.scaleView(view, 1.1f, 0);
			selectedView = view;

			// The first highlight attaches the overlay to the window's decor view, and later ones
			// move it. The move animates over 200 ms while the overlay is visible and jumps at
			// once otherwise.
			if (activity.gridHelper.isAttached()) {
				activity.gridHelper.focusView(itemView,
						activity.gridHelper.isFocusVisible() ? 200 : 0);
			} else {
				activity.gridHelper
						.attach(activity, (ViewGroup) activity.getWindow()
								.getDecorView(), itemView);
			}
			((SubjectViewHolder) selectedView.getTag()).playButton
					.setVisibility(View.VISIBLE);
			View descLayout = ((SubjectViewHolder) view.getTag()).descLayout;
			descLayout.setBackgroundResource(android.R.color.transparent);
			((SubjectViewHolder) view.getTag()).shadow
					.setVisibility(View.VISIBLE);
			// Only SubjectAdapter cells get the sliding description. It starts 30 scaled units
			// below its place and rises into place over 250 ms, and fill-after keeps it there once
			// the animation ends.
			if (activity.gridAdapter instanceof SubjectAdapter) {
				((SubjectViewHolder) view.getTag()).desc
						.setVisibility(View.VISIBLE);

				descLayout.clearAnimation();
				TranslateAnimation animation = new TranslateAnimation(0, 0,
						DimenUtils.scale(activity,
								30), 0);
				animation.setFillAfter(true);
				animation.setDuration(250);
				descLayout.setAnimation(animation);
				animation.start();
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// Hides the overlay and restores the last highlighted cell to normal size and look.
		activity.gridHelper.hide();
		activity.gridHelper.scaleView(selectedView, 1.0f);
		if (null != selectedView) {
			activity.gridHelper.scaleView(selectedView, 1.0f);
			activity.resetItemView(selectedView);
		}
	}
}
