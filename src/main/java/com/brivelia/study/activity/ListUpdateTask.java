/*
 * Applies one fetched page on the UI thread. It updates the total count label, clears the grid
 * when the page is the first, and appends each item. It then moves focus to the grid if the left
 * pane is inactive and items exist.
 */
package com.brivelia.study.activity;

import com.brivelia.study.special.StudyItem;
import com.brivelia.vststudy.R;

import org.json.JSONArray;
import org.json.JSONException;

class ListUpdateTask implements Runnable {
	final JSONArray array;
	final ListRequestTask outer;

	ListUpdateTask(ListRequestTask outer, JSONArray infoArray) {
		this.outer = outer;
		this.array = infoArray;
	}

	@Override
	public void run() {
		this.outer.activity.totalNum.setText(String.format(
				this.outer.activity.getResources().getString(
						R.string.subject_total_video_num),
				String.valueOf(this.outer.activity.initialIndex)));

		// When the server reported page 1, the list is replaced. Any other page number appends to
		// what is already shown.
		if (1 == this.outer.activity.loadStep) {
			this.outer.activity.gridAdapter.clear();
		}
		try {
			for (int i = 0; i < this.array.length(); i++) {
				this.outer.activity.gridAdapter.addAll(new StudyItem(
						this.array.getJSONObject(i)));
			}
			if (!this.outer.activity.leftPaneActive
					&& this.outer.activity.gridAdapter.getCount() > 0) {
				this.outer.activity.grid.setFocusable(true);
				this.outer.activity.grid.requestFocus();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
