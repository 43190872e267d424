/*
 * Lays out adapter-built item views in one horizontal row, or in rows of a set column count, and
 * handles focus moves over them from keys or touch. On a focus gain it computes a scroll that
 * keeps the enlarged item on screen. It then moves and resizes the border view given to
 * setFlyBorder to the item's post-scroll place, animates the item up and starts a Scroller.
 * computeScroll steps that scroll and realigns the border once it settles. onLayout sizes focused
 * or selected children scaleRate times larger, and the drawing order puts the focused child last.
 */
package com.brivelia.study.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.brivelia.dev.common.util.DimenUtils;

public class FocusedScrollView extends FrameLayout implements View.OnFocusChangeListener, View.OnClickListener {
	/**
	 * 点击事件监听回调
	 */
	private FlyListener clickListener;
	/**
	 * 焦点控制回调
	 */
	ItemClickListener focusListener;

	private ItemAdapter adapter;

	/**
	 * 滑动控制器
	 */
	private Scroller scroller;
	private static final String TAG = "FocusedScrollView";

	/**
	 * 控制每一行展示多少个item
	 */
	private int columns = -1;

	/**
	 * 当前获取焦点item标记
	 */
	private int focusedIndex = -1;

	/**
	 * 当前屏幕展示的第一个item的index
	 */
	private int scrollPosition;

	private int borderWidth = 0;
	private View flyBorder;
	/**
	 * Scroller final x recorded when the last scroll settled; a different value tells
	 * computeScroll that a new scroll has finished.
	 */
	private float lastScrollX;

	/**
	 * 当前选中的position
	 */
	private int selectedPosition;

	/**
	 * 触摸事件的起始x坐标，用来计算distanceX
	 */
	private float touchDownX;

	public FocusedScrollView(Context context) {
		this(context, null);
	}

	public FocusedScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FocusedScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.scroller = new Scroller(context);
		// Makes the view group consult getChildDrawingOrder so the focused child can be drawn on
		// top.
		setChildrenDrawingOrderEnabled(true);
	}

	/**
	 * 计算让获取焦点的item完整显示所需的x轴滚动偏移量
	 */
	private int getScrollDeltaFor(int focusedIndex) {
		int deltaX;
		// An item at or left of the scrolled edge is brought back in: index 0 scrolls fully home,
		// others leave room for the enlarged width. Left 500, scrollX 600, width 200, scaleRate
		// 1.1 gives 500 - 600 - 20 = -120.
		if (getChildAt(focusedIndex).getLeft() <= getScrollX()) {
			if (focusedIndex == 0) {
				deltaX = -getScrollX();
			} else {
				deltaX = (int) (getChildAt(focusedIndex).getLeft() - getScrollX() - getChildAt(focusedIndex).getWidth() * (scaleRate - 1));
			}
		} else if (getChildAt(focusedIndex).getRight() - getScrollX() > getMinWidth()) {
			// An item past the screen's right edge scrolls just enough for its enlarged width to
			// fit. Left 1800, width 200, scrollX 0 and screen 1920 give 220 + 1800 - 1920 = 100.
			deltaX = (int) ((scaleRate) * (getChildAt(focusedIndex).getWidth()) + getChildAt(focusedIndex).getLeft() - getScrollX() - getMinWidth());
		} else {
			deltaX = 0;
		}
		return deltaX;
	}

	/**
	 * 执行选中框移动动画
	 * 
	 * @param flyBorder
	 *            轮廓view
	 * @param itemView
	 *            item内容view
	 * @param padding
	 *            轮廓距离item的内边距
	 * @param scale
	 *            轮廓放大比例
	 * @param duration
	 *            动画持续时间
	 */
	public static void animateFocus(View flyBorder, View itemView, int padding, float scale, long duration) {
		animateFocus(flyBorder, itemView, padding, scale, duration, 0, 0);
	}

	/**
	 * 执行选中框移动动画
	 * 
	 * @param flyBorder
	 *            轮廓view
	 * @param itemView
	 *            item内容view
	 * @param padding
	 *            轮廓距离item的内边距
	 * @param scale
	 *            轮廓放大比例
	 * @param duration
	 *            动画持续时间
	 * @param deltaX
	 *            itemView在x轴上的偏移量
	 * @param deltaY
	 *            itemView在y轴上的偏移量
	 */
	public static void animateFocus(View flyBorder, View itemView, int padding, float scale, long duration, int deltaX, int deltaY) {
		// The target is the item's window position shifted by half the extra scaled size plus
		// padding, minus the pending scroll delta, so the border lands where the item will be.
		// Width 200, scale 1.1, padding 10 give x = left - 20 - deltaX and width 240.
		int[] location = new int[2];
		itemView.getLocationInWindow(location);
		ObjectAnimator moveX = ObjectAnimator.ofFloat(flyBorder, "x", location[0] - itemView.getWidth() * (scale - 1) / 2 - padding - deltaX);
		ObjectAnimator moveY = ObjectAnimator.ofFloat(flyBorder, "y", location[1] - itemView.getHeight() * (scale - 1) / 2 - padding - deltaY);

		ViewWrapper viewWrapper = new ViewWrapper(flyBorder);
		ObjectAnimator scaleX = ObjectAnimator.ofInt(viewWrapper, "width", (int) (itemView.getWidth() * scale + 2 * padding));
		ObjectAnimator scaleY = ObjectAnimator.ofInt(viewWrapper, "height", (int) (itemView.getHeight() * scale + 2 * padding));

		AnimatorSet set = new AnimatorSet();
		set.setDuration(duration);
		set.play(moveX).with(moveY).with(scaleX).with(scaleY);
		set.start();
	}

	/**
	 * 选择上一个
	 */
	private void selectPrevious() {
		if (selectedPosition > 0) {
			selectedPosition--;
			// Scrolls only when the newly selected item is at or past the left edge;
			// scrollPosition tracks the first visible item.
			if (getChildAt(selectedPosition).getLeft() <= getScrollX()) {
				scrollPosition--;
				if (selectedPosition == 0) {
					smoothScrollTo(0, 0);
				} else {
					smoothScrollTo(getChildAt(scrollPosition).getLeft(), 0);
				}
			}
		}
	}

	/**
	 * 选择下一个
	 */
	private void selectNext() {
		if (selectedPosition < getChildCount() - 1) {
			selectedPosition++;
			// Scrolls when the item's right edge lies beyond the screen width, moving the left
			// edge one item further.
			if (getChildAt(selectedPosition).getRight() - getScrollX() > getMinWidth()) {
				scrollPosition++;
				smoothScrollTo(getChildAt(scrollPosition).getLeft(), 0);
			}
		}
	}

	private int getMinWidth() {
		// The whole display width, not this view's width, is used as the visible span.
		return Math.min(Integer.MAX_VALUE, getContext().getResources().getDisplayMetrics().widthPixels);
	}

	/**
	 * 填充View内容
	 */
	public void populate() {
		int count = adapter.getCount();
		if (count == 0) {
			return;
		}
		// Starts at the current child count, so a later call appends views only for new items.
		// Each tag holds the index that onClick and onFocusChange read.
		for (int i = getChildCount(); i < count; i++) {
			View itemView = adapter.getView(this, i);
			itemView.setTag(i);
			itemView.setOnFocusChangeListener(this);
			itemView.setOnClickListener(this);

			addView(itemView);
		}
		postDelayed(new PopulateRunnable(this), 500);
	}

	public void smoothScrollTo(int x, int y) {
		// Measured from the scroller's final position rather than the current scrollX, so a
		// running scroll is retargeted to x.
		int deltaX = x - scroller.getFinalX();
		int deltaY = y - scroller.getFinalY();
		startScroll(deltaX, deltaY);
	}

	private float scaleRate = 1.1f;
	/**
	 * One-shot flag: the next focus gain skips the border animation, and onFocusChange clears it.
	 */
	private boolean skipAnimation = false;

	/**
	 * item放大动画
	 * 
	 * @param view
	 *            动画对象view
	 */
	protected void scaleUp(final View view) {
		if (focusListener != null) {
			focusListener.onItemFocused(view);
		}
		// onLayout sizes a focused or selected item at scaleRate times its plain size. Starting at
		// 1/scaleRate therefore shows its plain size first and grows to the enlarged one.
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1 / scaleRate, 1.0f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1 / scaleRate, 1.0f);
		AnimatorSet set = new AnimatorSet();
		set.setInterpolator(new DecelerateInterpolator());
		set.setDuration(250).playTogether(scaleX, scaleY);
		set.addListener(new ScaleUpListener(this, view));
		set.start();

	}

	/**
	 * 跳过滑动动画
	 */
	public void skipNextAnimation() {
		skipAnimation = true;
	}

	/**
	 * 焦点移动
	 * 
	 * @param deltaX
	 *            x轴偏移量
	 * @param deltaY
	 *            y轴偏移量
	 */
	public void startScroll(int deltaX, int deltaY) {
		// Starts from the final position, so a new delta adds to the target of any scroll in
		// progress. invalidate leads to computeScroll, which steps it.
		scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), deltaX, deltaY);
		invalidate();
	}

	/**
	 * item缩小动画
	 * 
	 * @param view
	 *            动画对象view
	 */
	protected void scaleDown(View view) {
		if (focusListener != null) {
			focusListener.onItemUnfocused(view);
		}
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", scaleRate, 1.0f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", scaleRate, 1.0f);
		AnimatorSet set = new AnimatorSet();
		set.setDuration(250).playTogether(scaleX, scaleY);
		set.start();
	}

	@Override
	public void computeScroll() {
		// While scrolling, each frame moves the view, reports the position through onFlyEnd and
		// schedules the next frame.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			if (flyListener != null) {
				flyListener.onFlyEnd(getChildAt(focusedIndex), scroller.getCurrX());
			}
			postInvalidate();
		} else if (lastScrollX != scroller.getFinalX()) {
			lastScrollX = scroller.getFinalX();
			View hoveredChild = getChildAt(focusedIndex);
			if (flyListener != null) {
				flyListener.onItemHovered(hoveredChild);
			}
			// focusedIndex is -1 until an item gains focus, and getChildAt then returns null.
			if (hoveredChild != null && hoveredChild.hasFocus()) {
				animateFocus(flyBorder, hoveredChild, borderWidth, 1.0f, 250);
			}
		}
		super.computeScroll();
	}

	private boolean interceptKeyEvent = false;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (interceptKeyEvent) {
			return true;
		}
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// A held key is consumed after its first repeat, so only the press and one repeat
			// reach the children.
			if (event.getRepeatCount() > 1) {
				return true;
			}
			switch (event.getKeyCode()) {
			}
		}
		return super.dispatchKeyEvent(event);
	}

	/*************************** 触摸控制滑动 ****************************/
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			int childCount = getChildCount();
			if (childCount > 0) {
				// Each drag beyond 100 scaled units steps the selection once and resets the start
				// point, so a long drag steps repeatedly. Dragging left selects the next item.
				int distanceX = (int) (ev.getRawX() - touchDownX);
				if (Math.abs(distanceX) > DimenUtils.scaleSize(getContext(), 100)) {
					touchDownX = ev.getRawX();
					if (distanceX < 0) {
						selectNext();
					} else {
						selectPrevious();
					}
					// Requesting focus runs onFocusChange, which scrolls and animates the border.
					getChildAt(selectedPosition).requestFocus();
				}
			}
			break;
		case MotionEvent.ACTION_DOWN:
			touchDownX = ev.getRawX();
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	public ItemAdapter getAdapter() {
		return adapter;
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		// Draws the focused child last and keeps the others in order. With 5 children and
		// focusedIndex 2, draw slots 0-4 map to 0, 1, 3, 4, 2.
		if (focusedIndex != -1) {
			if (i == childCount - 1) {
				i = focusedIndex;
			} else if (i >= focusedIndex) {
				i++;
			}
		}
		return i;
	}

	public int getCurrentFocusIndex() {
		return focusedIndex;
	}

	@Override
	public View getFocusedChild() {
		return getChildAt(focusedIndex);
	}

	public float getScaleRate() {
		return scaleRate;
	}

	/**
	 * Changed only by touch navigation, so it can differ from getCurrentFocusIndex after key
	 * moves.
	 */
	public int getSelectedPosition() {
		return selectedPosition;
	}

	@Override
	public void onClick(View v) {
		v.setPressed(true);
		if (clickListener != null) {
			clickListener.onItemClick(this, v, (Integer) v.getTag());
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		v.setSelected(hasFocus);
		if (!hasFocus) {
			v.clearAnimation();
			scaleDown(v);
		}
		if (hasFocus) {
			focusedIndex = (Integer) v.getTag();
			// Computed before startScroll moves the view. The same delta goes to animateFocus so
			// the border aims at the item's post-scroll place.
			int scrollDeltaX = getScrollDeltaFor(focusedIndex);
			if (flyListener != null) {
				flyListener.onFlyStart(v, scrollDeltaX);
			}
			if (!skipAnimation) {
				animateFocus(flyBorder, v, borderWidth, scaleRate, 250, scrollDeltaX, 0);
			}
			skipAnimation = false;
			scaleUp(v);
			startScroll(scrollDeltaX, 0);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		int count = getChildCount();
		if (count == 0)
			return;

		// With columns at -1, all children share one row. Otherwise the row count is the ceiling
		// of count / columns, so 7 children in 5 columns give 2 rows.
		int columSize = -1 != columns ? columns : count;
		int rowSize = count % columSize == 0 ? count / columSize : ((count / columSize) + 1);
		for (int j = 0; j < rowSize; j++) {
			int tmpRight = 0;
			for (int i = 0; i < columSize; i++) {
				View childView = getChildAt((j * columSize) + i);
				// A missing child ends layout; this happens in a last row that is not full.
				if (childView == null)
					return;

				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) childView.getLayoutParams();

				int childLeft = tmpRight + params.leftMargin;
				// Rows are offset by half the extra scaled height and spaced by the scaled height.
				// Height 200 and scaleRate 1.1 put row 0 at topMargin + 10 and row 1 at topMargin
				// + 230.
				int childTop = params.topMargin + (int) ((scaleRate - 1) * params.height) / 2 + (int) (j * scaleRate * params.height);

				// Focused or selected children are measured and laid out scaleRate times larger,
				// centred on their plain slot.
				if (childView.isFocused() || childView.isSelected()) {
					childView.measure(View.MeasureSpec.makeMeasureSpec((int) (scaleRate * params.width), View.MeasureSpec.EXACTLY),
							View.MeasureSpec.makeMeasureSpec((int) (scaleRate * params.height), View.MeasureSpec.EXACTLY));
					int extraWidth = (int) ((scaleRate - 1) * params.width);
					int extraHeight = (int) ((scaleRate - 1) * params.height);
					childView.layout(childLeft - extraWidth / 2, childTop - extraHeight / 2, childLeft + params.width + extraWidth / 2, childTop + params.height
							+ extraHeight / 2);
				} else {
					childView.measure(View.MeasureSpec.makeMeasureSpec(params.width, View.MeasureSpec.EXACTLY),
							View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY));
					childView.layout(childLeft, childTop, childLeft + params.width, childTop + params.height);
				}

				// Advances by the plain width, so enlarging one item does not shift its
				// neighbours.
				tmpRight = childLeft + params.width + params.rightMargin;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int count = getChildCount();
		if (count == 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}

		int w = 0;
		int h = Integer.MAX_VALUE;
		for (int i = 0; i < count; i++) {
			View childView = getChildAt(i);
			if (childView.getVisibility() != GONE) {
				FrameLayout.LayoutParams childParams = (FrameLayout.LayoutParams) childView.getLayoutParams();
				w += childView.getMeasuredWidth() + childParams.leftMargin + childParams.rightMargin;
				h = (int) Math.min(h, (childView.getMeasuredHeight() + childParams.topMargin + childParams.bottomMargin) * scaleRate);
			}
		}

		// Uses the same row count as onLayout, or 1 when columns is unset.
		int rowSize = -1 != columns ? (count % columns == 0 ? count / columns : ((count / columns) + 1)) : 1;
		setMeasuredDimension(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h * rowSize, View.MeasureSpec.EXACTLY));
	}

	public void setAdapter(ItemAdapter adapter) {
		this.adapter = adapter;
		// All views are removed first so populate rebuilds from index 0, with no child focused.
		removeAllViews();
		focusedIndex = -1;
		populate();
	}

	public void setBorderWidth(int borderWidth) {
		this.borderWidth = borderWidth;
	}

	public void setChildFocuseable(boolean isFocuseable) {
		if (isFocuseable) {
			// Block mode stops children taking focus at all, so item focus handling never runs.
			setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
		} else {
			setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		}
	}

	public void setColums(int colums) {
		this.columns = colums;
	}

	public void setFlyBorder(View flyBorder) {
		this.flyBorder = flyBorder;
	}

	public void setInterceptKeyEvent(boolean interceptKeyEvent) {
		this.interceptKeyEvent = interceptKeyEvent;
	}

	/**
	 * Receives onFlyStart when a focus gain starts a scroll, onFlyEnd on each scroll frame and
	 * onItemHovered when a scroll settles.
	 */
	private FocusChangeListener flyListener;

	public void setOnFlyListener(FocusChangeListener onFlyListener) {
		this.flyListener = onFlyListener;
	}

	public void setOnFocuseChangeListener(ItemClickListener focuseListener) {
		this.focusListener = focuseListener;
	}

	public void setOnItemClickListener(FlyListener l) {
		clickListener = l;
	}

}
