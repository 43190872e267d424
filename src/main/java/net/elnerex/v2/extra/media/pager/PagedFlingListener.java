package net.elnerex.v2.extra.media.pager;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A horizontal fling of more than 20 px jumps to the first item of the next or previous page. For
 * example, 23 items with pageSize 10 give maxPage 2. The fling is always consumed.
 */
class PagedFlingListener extends GestureDetector.SimpleOnGestureListener {
	final PagedGridView owner;
	PagedFlingListener(PagedGridView gridView) {
		this.owner =gridView;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if((e1.getX()-e2.getX())>20){
			int maxPage = (owner.data.size() -1)/owner.pageSize;
			int curPageIndex = owner.selection/owner.pageSize;
			if(curPageIndex < maxPage){
				int next = curPageIndex +1;
				int nextSelection = next * owner.pageSize;
				owner.previousSelection = owner.selection;
				owner.selection =nextSelection;
				owner.refreshPage();
			}
		}else if((e1.getX()-e2.getX())<-20){
			int curPageIndex = owner.selection/owner.pageSize;
			if(curPageIndex > 0){
				int pre = curPageIndex -1;
				int preSelection = pre * owner.pageSize;
				owner.previousSelection = owner.selection;
				owner.selection =preSelection;
				owner.refreshPage();	
			}
		}
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return super.onSingleTapConfirmed(e);
	}
	

}
