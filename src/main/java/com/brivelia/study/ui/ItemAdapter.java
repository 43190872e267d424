/*
 * Implementers report the item count and build each item's view for a position under the given
 * parent.
 */
package com.brivelia.study.ui;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the item views of a FocusedScrollView.
 */
public interface ItemAdapter {
	int getCount();

	View getView(ViewGroup parent, int position);
}
