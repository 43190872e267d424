/*
 * One horizontal page of the pager: it lays out up to pageSize item views from the owner's list,
 * pads a short page with Space slots, and marks one slot selected. It reads and writes the owner's
 * selectedIndex and previousIndex directly, handles left and right keys itself, and calls the
 * owner's refresh when the selection crosses into another page. fillRow ends by selecting, and
 * selecting a Space slot refills the row for that index.
 */
package net.elnerex.v2.extra.media.pager;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

class PageRow2 extends LinearLayout {

	final PagedGridView2 owner;
	public PageRow2(PagedGridView2 owner, Context context) {
		super(context);
		this.owner = owner;
		this.setFocusable(true);
		// FOCUS_BEFORE_DESCENDANTS makes the row itself take focus ahead of its item views.
		this.setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
		
	}
	
	/**
	 * Rebuilds the row for the page holding index, then selects index in it. Example with pageSize
	 * 10 and 25 items: index 23 gives page 2 and slots 20 to 29, clipped to 20 to 24, so five item
	 * views and five Spaces. Any throwable, such as one from a missing controller, is printed and
	 * swallowed.
	 */
	final void fillRow(int index) {
		try {
			if(this.owner.items != null ) {
				int count = this.owner.items.size();
				int page = index / this.owner.pageSize;
				int startIndex = page * this.owner.pageSize;
				int endIndex = startIndex + this.owner.pageSize - 1;
				if(endIndex > count - 1) {
					endIndex = count - 1;
				}
				// Old children are dropped, and createView always gets a null convert view, so
				// every view is new.
				removeAllViews();
				this.setGravity(Gravity.CENTER_VERTICAL);
				this.setPadding(this.owner.itemSpacing, 0, this.owner.itemSpacing, 0);
				int i = startIndex;
				while(i <= endIndex) {
					Object item = this.owner.items.get(i);
					View view = this.owner.controller.createView(i,item,null);
					// Clicks route through the row to the owner's onItemClicked with the item's
					// absolute index.
					view.setOnClickListener(new RowItemClickListener2(this, i)); 
					// Width 0 with weight 1 gives every slot, item or Space, an equal share of the
					// row.
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT,1);
					if(i > startIndex) {
						lp.leftMargin = this.owner.itemSpacing;
					}
					addView(view,lp);
					i++;
				}
				// fill the rest of a short page with empty slots
				int diff = this.owner.pageSize - this.getChildCount();
				for(i = 0; i < diff; i++) {
					Space space = new Space(this.owner.context);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT,1);
					addView(space,lp);
				}
				selectInRow(index);
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
	
	/**
	 * Selects the slot for an absolute index and binds every item in the row. The slot is index
	 * modulo pageSize; if it holds a Space, the row is refilled for index first. Other items are
	 * bound unfocused with their own absolute index: index 23 with pageSize 10 gives slot 3, and
	 * child 5 is bound as item 25.
	 */
	final void selectInRow(int index) {
		int rowIndex = index % this.owner.pageSize;
		int childCount = this.getChildCount();
		View view = this.getChildAt(rowIndex);
		if(view instanceof Space) {
			fillRow(index);
		} else {
			for(int i = 0; i < childCount; i++) {
				View child = this.getChildAt(i);
				if(i == rowIndex) {
					child.setSelected(true);
					if(this.owner.controller != null) {
						this.owner.controller.bindItem(index, this.owner.getItem(index), child,false,true);
						// Only the selected item writes its text into the owner's title and
						// description views.
						this.owner.controller.bindSelection(index,  this.owner.getItem(index), this.owner.titleView, this.owner.descriptionView);
					}
				} else {
					child.setSelected(false);
					if(this.owner.controller != null) {
						if(!(child instanceof Space)) {
							this.owner.controller.bindItem(index - rowIndex + i, this.owner.getItem(index - rowIndex + i), child, false, false);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Every left or right event is consumed, but only the first key-down moves the selection, so a
	 * held key does not repeat. A move within the page only reselects here; crossing a page, such
	 * as 10 to 9 with pageSize 10, leaves it to the owner's refresh to build and slide in the new
	 * page.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean consumed = true;
		boolean firstPress = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
		int keyCode = event.getKeyCode();
		if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			if(firstPress) {
				if(this.owner.selectedIndex > 0) {
					this.owner.previousIndex = this.owner.selectedIndex;
					this.owner.selectedIndex--;
					// previousIndex is set first because refresh compares its page with the new
					// selection's page.
					if(this.owner.previousIndex / this.owner.pageSize != this.owner.selectedIndex / this.owner.pageSize) {
						this.owner.refresh();
					} else {
						selectInRow(this.owner.selectedIndex);
					}
				}
			}
		} else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			if(firstPress) {
				int count = this.owner.getCount();
				if(this.owner.selectedIndex < count - 1) {
					this.owner.previousIndex = this.owner.selectedIndex;
					this.owner.selectedIndex++;
					if(this.owner.previousIndex / this.owner.pageSize != this.owner.selectedIndex / this.owner.pageSize) {
						this.owner.refresh();
					} else {
						selectInRow(this.owner.selectedIndex);
					}
				}
			}
		} else if(keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
			// The first press binds the selected slot as pressed and refills the row. The event is
			// still passed on so the focused child can handle it too.
			if(firstPress && this.owner.controller != null) {
				View view = getChildAt(this.owner.selectedIndex % this.owner.pageSize);
				this.owner.controller.bindItem(this.owner.selectedIndex, this.owner.getItem(this.owner.selectedIndex), view, true,true);
				this.owner.controller.bindSelection(this.owner.selectedIndex, this.owner.getItem(this.owner.selectedIndex), this.owner.titleView, this.owner.descriptionView);
				fillRow(this.owner.selectedIndex);
			}
			consumed = super.dispatchKeyEvent(event);
		} else {
			consumed = super.dispatchKeyEvent(event);
		}
		return consumed;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The gesture detector sees each touch first so a horizontal fling pages, while normal
		// dispatch still delivers clicks.
		this.owner.gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
}
