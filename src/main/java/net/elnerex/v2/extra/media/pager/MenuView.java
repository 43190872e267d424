/*
 * Points MenuControlView's hooks at a PlaybackControl instead of a MediaControl. Only the decode
 * and sharpness rows can appear, and the display row is never enabled. A decode choice goes to
 * onDecodeTypeChanged, and a sharpness choice goes to setSharp. The inherited MediaControl field
 * stays unset, so every hook that would read it is overridden here, and show/hide reports are
 * dropped.
 */
package net.elnerex.v2.extra.media.pager;

import android.content.Context;

/**
 * The menu of a PlaybackControl's player: its decode type and its sharpness, as MenuControlView
 * shows them; a chosen decode type is reported through onDecodeTypeChanged.
 */
public class MenuView extends MenuControlView {

	private PlaybackControl control;
	/**
	 * The row index to focus on open; 0 until setDefaultSet is called, and clamped to the last row
	 * by rebuild.
	 */
	private int defaultSet;

	public MenuView(Context context) {
		super(context);
	}

	/**
	 * The inherited setControl(MediaControl) is a separate overload; hasControl looks only at this
	 * field.
	 */
	public void setControl(PlaybackControl control) {
		this.control = control;
	}

	/** The row that has the focus when the menu shows. */
	public void setDefaultSet(int row) {
		defaultSet = row;
	}

	@Override
	protected int focusedRow() {
		return defaultSet;
	}

	@Override
	protected boolean hasControl() {
		return control != null;
	}

	/**
	 * Left empty because the parent's version would call the MediaControl, which is never set
	 * here.
	 */
	@Override
	protected void onShown(boolean shown) {
	}

	@Override
	protected boolean isEnabled(int option) {
		if (option == DECODE)
			return control.hasDecodeOption();
		// The display option always returns false here, so the menu has at most the decode and
		// sharpness rows.
		return option == QUALITY && control.hasSharpOption() && control.getSharpList() != null;
	}

	@Override
	protected int[] values(int option) {
		if (option == DECODE)
			return super.values(option);
		return toInts(control.getSharpList());
	}

	@Override
	protected int current(int option) {
		return option == DECODE ? control.getDecodeType() : control.getSharp();
	}

	@Override
	protected void apply(int option, int value) {
		if (option == DECODE)
			control.onDecodeTypeChanged(value);
		else
			control.setSharp(value);
	}
}
