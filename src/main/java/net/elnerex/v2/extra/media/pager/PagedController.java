/*
 * Callbacks a pager uses to create item views, bind pressed and focused states, fill selection
 * text, and learn of attachment.
 */
package net.elnerex.v2.extra.media.pager;

import android.view.View;

public interface PagedController {

	public View createView(int position, Object item, View convertView);
	public void bindItem(int index, Object item, View view, boolean pressed, boolean focused);
	public void bindSelection(int position, Object item, View...selectView);
	void onAttached();

}
