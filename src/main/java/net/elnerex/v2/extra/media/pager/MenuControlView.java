/*
 * Builds the menu's rows from the control each time the menu becomes visible and handles D-pad
 * keys while it shows. The protected hooks isEnabled, values, current, apply and label are the
 * only places that touch the control, so a subclass can redirect the menu to another control by
 * overriding them together with hasControl and onShown. Left and right cycle through values()
 * around the current value and write the choice back at once. Up and down move the focus between
 * rows, and back hides the view, which in turn reports the hide through onShown.
 */
package net.elnerex.v2.extra.media.pager;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.elnerex.v2.extra.report.DimenUtil;

/**
 * The player menu: one row for each option that its control enables (decode type, quality,
 * display mode). Up and down choose a row, left and right change
 its value, which is applied at once through the control's setter; back closes the menu.
 */
public class MenuControlView extends LinearLayout {

	/**
	 * Option indexes: they index TITLES and bound the DECODE to DISPLAY loop in rebuild, so their
	 * order is the row order.
	 */
	static final int DECODE = 0, QUALITY = 1, DISPLAY = 2;
	/**
	 * TITLES is indexed by option, DECODE_NAMES by decode type minus 100, and QUALITY_NAMES by the
	 * quality value itself.
	 */
	static final String[] TITLES = { "解码", "清晰度", "画面" };
	static final String[] DECODE_NAMES = { "硬解", "软解", "智能解码" };
	static final String[] QUALITY_NAMES = { "流畅", "标清", "高清", "超清", "蓝光", "原画" };
	private static final String[] DISPLAY_NAMES = { "原始比例", "全屏" };
	private MediaControl control;

	public MenuControlView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundColor(0xcc000000);
		setMinimumWidth(DimenUtil.scale(context, 420));
	}

	public void setControl(MediaControl control) {
		this.control = control;
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// Visibility changes of an ancestor are ignored, and so is everything until a control is
		// set.
		if (!hasControl() || changedView != this)
			return;
		// Rows are rebuilt before onShown runs, so they show the control's values at the moment
		// the menu opens.
		if (visibility == VISIBLE)
			rebuild();
		onShown(visibility == VISIBLE);
	}

	protected boolean hasControl() {
		return control != null;
	}

	protected void onShown(boolean shown) {
		if (shown)
			control.onMenuShow();
		else
			control.onMenuHide();
	}

	protected boolean isEnabled(int option) {
		switch (option) {
		case DECODE:
			return control.isDecodeTypeEnabled();
		case QUALITY:
			// The list is checked here because values() reads it for this row, so a row can't
			// exist without one.
			return control.isQualityEnabled() && control.getQualityList() != null;
		default:
			return control.isDisplayModeEnabled();
		}
	}

	protected int[] values(int option) {
		if (option == DECODE)
			return new int[] { 100, 101, 102 };
		if (option == DISPLAY)
			return new int[] { 1, 2 };
		return toInts(control.getQualityList());
	}

	/**
	 * Each element must be an Integer; the array keeps the list's order, which becomes the order
	 * left and right cycle through.
	 */
	static int[] toInts(ArrayList list) {
		int[] values = new int[list.size()];
		for (int i = 0; i < values.length; i++)
			values[i] = ((Integer) list.get(i)).intValue();
		return values;
	}

	protected int current(int option) {
		switch (option) {
		case DECODE:
			return control.getDecodeType();
		case QUALITY:
			return control.getCurrentQuality();
		default:
			return control.getDisplayMode();
		}
	}

	protected void apply(int option, int value) {
		switch (option) {
		case DECODE:
			control.setDecodeType(value);
			break;
		case QUALITY:
			control.setQuality(value);
			break;
		default:
			control.selectDisplayMode(value);
		}
	}

	protected String label(int option, int value) {
		String name;
		if (option == DECODE)
			name = DECODE_NAMES[Math.max(0, Math.min(2, value - 100))];
		else if (option == QUALITY)
			name = value >= 0 && value < QUALITY_NAMES.length ? QUALITY_NAMES[value] : String.valueOf(value);
		else
			name = DISPLAY_NAMES[value == 2 ? 1 : 0];
		// The title is followed by the value between left and right arrows, hinting that those
		// keys change it.
		return TITLES[option] + "\uff1a\u25c0 " + name + " \u25b6";
	}

	/** The row that takes the focus when the menu shows. */
	protected int focusedRow() {
		return 0;
	}

	/** One row for each enabled option, showing its current value; focusedRow takes the focus. */
	void rebuild() {
		removeAllViews();
		int pad = DimenUtil.scale(getContext(), 24);
		for (int option = DECODE; option <= DISPLAY; option++) {
			if (!isEnabled(option))
				continue;
			TextView row = new TextView(getContext());
			DimenUtil.applyTextStyle(row);
			row.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.scale(getContext(), 28));
			row.setPadding(pad, pad / 2, pad, pad / 2);
			// Rows must be focusable, since both the focus highlight and the key handling depend
			// on which row holds the focus.
			row.setFocusable(true);
			StateListDrawable bg = new StateListDrawable();
			bg.addState(new int[] { android.R.attr.state_focused }, new ColorDrawable(0xff2f7fd0));
			row.setBackgroundDrawable(bg);
			// The option stored in the tag is how dispatchKeyEvent knows which setting a focused
			// row changes.
			row.setTag(Integer.valueOf(option));
			row.setText(label(option, current(option)));
			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		// The focused row is clamped to the last row: with focusedRow 2 and only two rows, row 1
		// takes the focus.
		if (getChildCount() > 0)
			getChildAt(Math.min(focusedRow(), getChildCount() - 1)).requestFocus();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		View row = findFocus();
		int keyCode = event.getKeyCode();
		if (event.getAction() == KeyEvent.ACTION_DOWN && row != null && row.getTag() instanceof Integer
				&& (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
			int option = ((Integer) row.getTag()).intValue();
			int[] values = values(option);
			// If the current value is not in the list, index stays 0, so a right press then
			// selects the second value.
			int index = 0;
			for (int i = 0; i < values.length; i++)
				if (values[i] == current(option))
					index = i;
			// Adding length - 1 steps back one with wraparound: with 3 values, left from index 0
			// gives 2, and right from 2 gives 0.
			index = (index + (keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? values.length - 1 : 1)) % values.length;
			apply(option, values[index]);
			((TextView) row).setText(label(option, values[index]));
			return true;
		}
		if (event.getAction() == KeyEvent.ACTION_DOWN && row != null
				&& (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
			// At the first or last row the focus stays put, but the key is still consumed, so the
			// focus can't leave the menu this way.
			int index = indexOfChild(row) + (keyCode == KeyEvent.KEYCODE_DPAD_UP ? -1 : 1);
			if (index >= 0 && index < getChildCount())
				getChildAt(index).requestFocus();
			return true;
		}
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			// Hiding runs onVisibilityChanged, which reports the close through onShown(false).
			setVisibility(GONE);
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
}
