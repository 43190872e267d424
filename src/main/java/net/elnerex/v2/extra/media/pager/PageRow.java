/*
 * One horizontal page of the grid: a focusable row holding up to pageSize item views built by the
 * owner's Controller, padded with empty Space children so every page splits the width into
 * pageSize equal slots. It reads and writes the owner's shared selection, previousSelection, data
 * and pageSize fields. Left and Right move the selection one item, redrawing the selection inside
 * the row when the page stays the same and asking the owner to refresh when it changes; Center or
 * Enter confirm the current item.
 */
package net.elnerex.v2.extra.media.pager;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

class PageRow extends LinearLayout{
final PagedGridView owner;
	public PageRow(PagedGridView gv,Context context) {
		super(context);
		owner = gv;
		setFocusable(true);
		setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
	}
	
	final void fillItems(int startIndex){
		int count = owner.data.size();
		// Rounds startIndex down to the first index of its page: with pageSize 10 and startIndex
		// 23, start is 20 and end 29, clipped to count-1 on the last page.
		int start=  (startIndex /owner.pageSize)* owner.pageSize;
		int end = start+owner.pageSize -1;
		if(end > count-1) end = count-1;
		removeAllViews();
		setPadding(owner.sidePadding, 0, owner.sidePadding, 0);
		for (int i =start;i<= end;i++) {
			Object itemData = owner.data.get(i);
			View itemView = owner.controller.createItemView(i, itemData, null);
			// Items rebuilt here route clicks through RowItemClickListener, while rows made by
			// createPage use ItemClickListener; both end in onItemClicked.
			itemView.setOnClickListener(new RowItemClickListener(this,i));
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
			// Every item but the first gets a sidePadding left margin, the same gap moveHighlight
			// adds between slots.
			lp.leftMargin = i>start?owner.sidePadding:0;
			addView(itemView,lp);
		}
		// On a short last page, for example 23 items with pageSize 10 from index 20, three items
		// and seven Spaces are added so item widths match full pages.
		int spaces = owner.pageSize - getChildCount();
		for(int i=0;i<spaces;i++){
			Space space = new Space(owner.context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
			addView(space,lp);
		}
		updateSelection(startIndex);
	}
	
	final void updateSelection(int startIndex){
		// remain is the slot of startIndex within its page; with pageSize 10, index 23 maps to
		// slot 3.
		int remain = startIndex % owner.pageSize;
		int childCount = getChildCount();	
		View lastChild = getChildAt(remain);
		// A Space in that slot means the row shows a page that does not contain startIndex, so it
		// is rebuilt, and fillItems calls back here once the item exists.
		if(lastChild instanceof Space){
			fillItems(startIndex);
		}else{
			for (int index = 0; index < childCount; index++) {
				View child = getChildAt(index);
				if (remain == index) {
					child.setSelected(true);
					if(owner.controller != null){
						// Only the selected child is reported to the controller, with confirm
						// false, and only then is the highlight moved to its slot.
						owner.controller.onItemSelected(startIndex, owner.getItem(startIndex), child,false,owner.pageLabel);
						owner.moveHighlight(startIndex);
					}
				} else {
					child.setSelected(false);
				}
			}
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean accept =true;
		// Only the first ACTION_DOWN of a press moves or confirms; repeats and key-ups still reach
		// the Left and Right cases, which consume them without moving.
		boolean validEvent = (event.getRepeatCount() == 0
				&& event.getAction() == KeyEvent.ACTION_DOWN);
		switch (event.getKeyCode()) {
		// The first press of Center or Enter confirms the selection with confirm true and rebuilds
		// the row. The event still goes on to the children.
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			if(validEvent && owner.controller != null){
				int remain = owner.selection % owner.pageSize;
				View current =getChildAt(remain);
				owner.controller.onItemSelected(owner.selection, owner.getItem(owner.selection),current,true,owner.pageLabel);
				fillItems(owner.selection);
			}
			accept= super.dispatchKeyEvent(event);
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			// Selection stops at 0 here and at data.size()-1 below; crossing a page edge, such as
			// 20 to 19 with pageSize 10, goes through refreshPage and its slide instead of an
			// in-row update.
			if (validEvent && owner.selection > 0) {
				owner.previousSelection = owner.selection;
				owner.selection -= 1;
				int previousPage = owner.previousSelection /owner.pageSize;
				int curPage = owner.selection /owner.pageSize;
				if(previousPage != curPage){
					owner.refreshPage();
				}else{
					updateSelection(owner.selection);
				}
			}
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if (validEvent && owner.selection < owner.data.size() -1) {
				owner.previousSelection = owner.selection;
				owner.selection += 1;
				int previousPage = owner.previousSelection /owner.pageSize;
				int curPage = owner.selection /owner.pageSize;
				if(previousPage != curPage){
					owner.refreshPage();
				}else{
					updateSelection(owner.selection);
				}
			}
			break;

		default:
			accept= super.dispatchKeyEvent(event);
			break;
		}
		// Left and Right return true without reaching the children, so the framework does not move
		// focus for them.
		return accept;
	}
}
