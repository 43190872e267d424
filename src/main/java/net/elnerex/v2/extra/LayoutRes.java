/*
 * Two layout ids, each equal to the R.layout field of the same name.
 */
package net.elnerex.v2.extra;

/**
 * The layout resources of the player controls, as ids of net.elnerex.v2.extra.R.
 */
public class LayoutRes {
	public static final int touch_quality_item_rbt = R.layout.touch_quality_item_rbt;
	public static final int touch_sets_item_txt = R.layout.touch_sets_item_txt;
}
