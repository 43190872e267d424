/*
 * A paged strip of items over a translucent black background: a header, showing either an item
 * count or up/down arrows around a page label, sits above a ViewFlipper of PageRow pages, and an
 * ImageView highlight is drawn over the selected slot. Callers set a Controller with setControll,
 * the item width with setItemSize and the list with setData; the Controller builds every item view
 * and receives selection, confirmation and arrow events. Flings, clicks, setSelction and
 * page-crossing key moves update selection and previousSelection and then call refreshPage, which
 * refills the current row on the same page or builds a new row and slides to it.
 */
package net.elnerex.v2.extra.media.pager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.brivelia.autofitviews.ViewFlipper;
import com.brivelia.dev.common.util.AppUtils;

import net.elnerex.v2.extra.AnimRes;
import net.elnerex.v2.extra.DrawableRes;
import net.elnerex.v2.extra.report.DimenUtil;

import java.util.ArrayList;
import java.util.List;

public class PagedGridView extends FrameLayout {

	Context context;
	private TextView countLabel;
	private ViewFlipper flipper;
	TextView pageLabel;
	private int headerHeight;
	private int itemWidth;
	private int itemHeight;
	ArrayList items = new ArrayList();
	/**
	 * Index into data of the selected item, -1 until setData runs; PageRow and PagedFlingListener
	 * change it directly.
	 */
	int selection = -1;
	/**
	 * Selection before the last move; refreshPage compares its page with the current page to
	 * choose between refilling and sliding.
	 */
	int previousSelection = -1;
	List data = null;
	/**
	 * Items per page, and also the number of equal-width slots in each row, since short pages are
	 * padded with Spaces.
	 */
	int pageSize = 10;
	/**
	 * Pixel gap used as the row's side padding, the gap between items, and in the width and
	 * position math of setItemSize and moveHighlight.
	 */
	int sidePadding=30;
	private GestureDetector gestureDetector =null;
	Controller controller = null;
	private ImageView highlight = null;
	private Rect highlightPadding = new Rect(); 
	private boolean showCount = false;
	public PagedGridView(Context context,int pageSize, boolean showCount) {
		super(context);
		this.context =context;
		this.pageSize = pageSize;
		this.showCount = showCount;
		// 0xd8000000 is black with alpha 0xd8, so whatever lies behind the grid stays faintly
		// visible.
		setBackgroundColor(0xd8000000);
		buildLayout();
		setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
		// The detector is fed every touch in dispatchTouchEvent so flings can change pages.
		gestureDetector = new GestureDetector(this.context,new PagedFlingListener(this));
	}

	private void buildLayout() {
		headerHeight = DimenUtil.dp(context,120);
		LinearLayout header = new LinearLayout(context);
		header.setOrientation(LinearLayout.VERTICAL);
		header.setGravity(Gravity.CENTER_HORIZONTAL);
		header.setPadding(0, DimenUtil.dp(context,20), 0,0);
		if(showCount){
			countLabel = new TextView(context);
			countLabel.setPadding(DimenUtil.dp(context,30), DimenUtil.dp(context,10), 0, 0);
			DimenUtil.applyFont(countLabel);
			countLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.dp(context,35));
			countLabel.setTextColor(Color.WHITE);
			// With showCount no pageLabel is created, so the Controller receives null as its page
			// label.
			header.addView(countLabel,-1,-1);
		}else{
			ImageView upArrow = new ImageView(context);
			upArrow.setImageDrawable(AppUtils.getDrawable(context,DrawableRes.set_up_arrow));
			upArrow.setOnClickListener(new UpArrowClickListener(this));
			// The arrows are touch targets: a click listener would make them focusable, and the
			// first would take the focus from the row.
			upArrow.setFocusable(false);
			header.addView(upArrow,-1,-2);		
			pageLabel = new TextView(context);
			pageLabel.setGravity(Gravity.CENTER);
			DimenUtil.applyFont(pageLabel);
			pageLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.dp(context,28));
			pageLabel.setTextColor(Color.WHITE);
			header.addView(pageLabel,-1,-2);
			ImageView downArrow = new ImageView(context);
			downArrow.setOnClickListener(new DownArrowClickListener(this));
			downArrow.setFocusable(false);
			downArrow.setImageDrawable(AppUtils.getDrawable(context,DrawableRes.set_down_arrow));
			header.addView(downArrow,-1,-2);
		}
	
		addView(header,-1,headerHeight);
		flipper = new ViewFlipper(context);
		flipper.setEnabledAutoFit(false);
		// The flipper starts with one empty row so the first refreshPage, which takes the
		// same-page path, has a current PageRow to cast and fill.
		flipper.addView(new PageRow(this,context));
		MarginLayoutParams splitLp = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The top margin places the pages right below the header; moveHighlight uses the same
		// headerHeight as the highlight's top.
		splitLp.topMargin = headerHeight;
		LayoutParams scrollLp = new LayoutParams(splitLp);
		addView(flipper,scrollLp);
		
		
	}

	/**
	 * The clicked item is confirmed with confirm true, but selection is left as is, so the
	 * following refresh re-reports the current selection with confirm false rather than the
	 * clicked item.
	 */
	void onItemClicked(int position,View view){
		if(controller != null){
			controller.onItemSelected(position, getItem(position), view,true,pageLabel);
			refreshPage();
		}
	}
	/**
	 * Builds a new PageRow for the page containing startIndex, or returns null when data or
	 * controller is missing or the index is outside the list.
	 */
	private View createPage(int startIndex) {
		if(data != null && controller != null){
			int count = data.size();
			if(startIndex >= 0 && startIndex < count){
				int start=  (startIndex /pageSize)* pageSize;
				int end = start+pageSize -1;
				if(end > count-1) end = count-1;
				PageRow pageRow = new PageRow(this,context);
				pageRow.setPadding(sidePadding, 0, sidePadding, 0);
				System.out.println("start ="+start+",end="+end);
				for (int i =start;i<= end;i++) {
					Object itemData = data.get(i);
					View itemView = controller.createItemView(i, itemData, null);
					itemView.setOnClickListener(new ItemClickListener(this,i));
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
					lp.leftMargin = i>start?sidePadding:0;
					pageRow.addView(itemView,lp);
				}
				int spaces = pageSize - pageRow.getChildCount();
				for(int i=0;i<spaces;i++){
					Space space = new Space(context);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
					pageRow.addView(space,lp);
				}
				// updateSelection marks the slot and notifies the controller before the row is
				// added to the flipper.
				pageRow.updateSelection(startIndex);
				return pageRow;
			}
		}
		return null;
	}
	
	// Returns true when the selection moved to another page.
	final boolean refreshPage(){
		boolean trafficSlow = true;
		int previousPage = previousSelection /pageSize;
		int curPage = selection /pageSize;
		// Same page, such as 12 to 15 with pageSize 10: the visible row is rebuilt in place, which
		// re-selects and re-notifies; setData makes both indices equal, so its first fill takes
		// this path.
		if(previousPage == curPage){
			PageRow current = (PageRow)flipper.getCurrentView();
			current.fillItems(selection);
			trafficSlow = false;
		}else{
			View rebuild = createPage(selection);
			// The flipper keeps at most two rows: once it holds two, the oldest is dropped before
			// the new one is appended.
			if(flipper.getChildCount() > 1)flipper.removeViewAt(0);
			flipper.addView(rebuild,flipper.getChildCount());
			// Forward moves use the right-in and left-out animations with showNext; backward moves
			// use the mirrored pair with showPrevious.
			if (curPage > previousPage) {
				flipper.setInAnimation(context, AnimRes.translate_right_in);
				flipper.setOutAnimation(context, AnimRes.translate_left_out);
				flipper.showNext();
			} else {
				flipper.setInAnimation(context, AnimRes.translate_left_in);
				flipper.setOutAnimation(context, AnimRes.translate_right_out);
				flipper.showPrevious();
			}
			PagedGridView.this.requestFocus();
		}
		return trafficSlow;
	}
	
	final void moveHighlight(int currentIndex) {
		int remain = currentIndex % pageSize;
		int width = itemWidth;
		int hei = itemHeight;
		// Slot left edge is sidePadding plus remain items and remain gaps; with sidePadding 30,
		// itemWidth 150 and slot 2, left is 30+300+60=390.
		int left = sidePadding+remain * itemWidth+remain* sidePadding;
		int top = headerHeight;
		// The highlight is created on the first call and placed with margins; later calls only
		// animate its x over 200 ms, so its top and size stay as first computed.
		if(highlight == null){
			highlight = new ImageView(context);
			Drawable bd = AppUtils.getDrawable(context,DrawableRes.radio_border);
			// Only a nine-patch border contributes padding; the highlight grows by that padding on
			// each side and shifts left and up by it, so the drawable's content area lines up with
			// the item.
			if(bd instanceof NinePatchDrawable){
				bd.getPadding(highlightPadding);
			}
			highlight.setBackgroundDrawable(bd);
			int fullWidth = width +(highlightPadding.left+highlightPadding.right);
			int fullHeight = hei +(highlightPadding.top+highlightPadding.bottom);
			int realLeft = left -highlightPadding.left;
			int realTop = top -highlightPadding.top;
			MarginLayoutParams lp = new MarginLayoutParams(fullWidth,fullHeight);
			lp.leftMargin = realLeft;
			lp.topMargin = realTop;
			LayoutParams scrollLp = new LayoutParams(lp);
			addView(highlight,scrollLp);
		}else{
			int realLeft = left -highlightPadding.left;
			ViewPropertyAnimator translater = highlight.animate();
			translater.setDuration(200);
			translater.x(realLeft);
			translater.start();
		}
		
		
	}
	/**
	 * Needs setData to have run; it reads the list directly with the given index.
	 */
	public Object getItem(int index){
		return data.get(index);
	}
	public void setItemSize(int w, int h) {
		// Width is the screen width minus pageSize+1 gaps of sidePadding, split evenly: 1920 px,
		// pageSize 10 and sidePadding 30 give (1920-330)/10 = 159.
		itemWidth = (DimenUtil.screenWidth(context) - (pageSize+1)*sidePadding)/pageSize;
		itemHeight = h;
	}

	public void setData(List data,int position) {
		if(data != null){
			int max = data.size()-1;
			// An out-of-range position falls back to 0; both indices are then set equal so
			// refreshPage refills the current row rather than sliding.
			if(position <0 || position > max){
				position =0;
			}
			this.data = data;
			previousSelection = position;
			selection = position;
			refreshPage();
		}
	}

	

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean accept =true;
		boolean validEvent = (event.getRepeatCount() == 0
				&& event.getAction() == KeyEvent.ACTION_DOWN);
		// Up and Down go to the controller and are always reported as handled, so focus does not
		// move vertically out of the grid; other keys reach the focused row.
		if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP){
			if(validEvent && controller != null){
				controller.onArrowKey(true);
			}
		}else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN){
			if(validEvent && controller != null){
				controller.onArrowKey(false);
			}
		}else{
			accept = super.dispatchKeyEvent(event);
		}
		return accept;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Each touch feeds the fling detector first but is still dispatched normally, so item and
		// arrow clicks keep working.
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
	
	
	
	public int getCount() {
		// Returns -1 while no list is set, which tells that case apart from an empty list's 0.
		return data != null ? data.size() :-1;
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if(controller != null)controller.onAttached();
		// onAttached runs before the refresh, so the controller is told of attachment before item
		// views are rebuilt.
		refreshPage();
		// Only the showCount header has countLabel; it shows data.size() with a fixed suffix, or
		// is cleared when no list is set.
		if(countLabel != null)countLabel.setText(data !=null ? data.size()+"个" :null);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	public void setControll(Controller controller) {
		this.controller = controller;
	}

	public void setSelction(int index) {
		// Setting the current index again does nothing; otherwise the old index becomes
		// previousSelection so refreshPage can tell same-page moves from page-crossing ones.
		if(selection != index){
			previousSelection = selection;
			selection = index;
			refreshPage();	
		}
	}
	
}
