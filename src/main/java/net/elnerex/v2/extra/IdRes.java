/*
 * Exposes nine R.id values under the same names, the numbered id1 to id5 and the touch_ ids, as
 * public constants that code outside this package can use.
 */
package net.elnerex.v2.extra;

/**
 * The id resources of the player controls, as ids of net.elnerex.v2.extra.R.
 */
public class IdRes {
	public static final int id1 = R.id.id1;
	public static final int id2 = R.id.id2;
	public static final int id3 = R.id.id3;
	public static final int id4 = R.id.id4;
	public static final int id5 = R.id.id5;
	public static final int touch_decode_layout = R.id.touch_decode_layout;
	public static final int touch_light_seek = R.id.touch_light_seek;
	public static final int touch_scale_layout = R.id.touch_scale_layout;
	public static final int touch_source_layout = R.id.touch_source_layout;
}
