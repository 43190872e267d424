/*
 * One callback carrying the scroll view, the clicked item view and its position.
 */
package com.brivelia.study.ui;

import android.view.View;

/**
 * Told when an item of a FocusedScrollView is clicked.
 */
public interface FlyListener {
	void onItemClick(View parent, View item, int position);
}
