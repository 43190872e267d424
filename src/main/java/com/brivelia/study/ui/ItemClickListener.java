/*
 * Three separate callbacks, each given only the item view, for focus gained, focus lost and press.
 */
package com.brivelia.study.ui;

import android.view.View;

/**
 * Told when an item of a FocusedScrollView gains or loses the focus, or is pressed.
 */
public interface ItemClickListener {
	void onItemFocused(View item);

	void onItemUnfocused(View item);

	void onItemPressed(View item);
}
