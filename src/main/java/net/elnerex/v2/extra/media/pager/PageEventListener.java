/*
 * Callback contract for item selection, item changes with a focus index, and pager visibility
 * changes.
 */
package net.elnerex.v2.extra.media.pager;

public interface PageEventListener {


	public void notifyItemSelected(PageItem item, int position, boolean hasFocus) ;
	
	public void notifyItemChanged(PageItem item, int position,int focusIndex, boolean hasFocus);
	public void notifyVisibility(boolean visible);

}
