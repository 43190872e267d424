/*
 * Callbacks PagedGridView and PageRow use to build item views, report selection or confirmation,
 * forward up/down arrows and announce attachment.
 */
package net.elnerex.v2.extra.media.pager;

import android.view.View;
import android.widget.TextView;

public  interface Controller {
	View createItemView(int index, Object data, View old);
	
	void onItemSelected(int index,Object data, View itemView,boolean confirm,TextView pageLabel);
	
	void onArrowKey(boolean up);
	
	void onAttached();
	
	
	
}
