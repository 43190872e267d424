/*
 * Re-exports the anim ids of net.elnerex.v2.extra.R as public constants, each equal to the R.anim
 * field of the same name.
 */
package net.elnerex.v2.extra;

/**
 * The anim resources of the player controls, as ids of net.elnerex.v2.extra.R.
 */
public class AnimRes {
	public static final int tip_rotate = R.anim.tip_rotate;
	public static final int translate_left_in = R.anim.translate_left_in;
	public static final int translate_left_out = R.anim.translate_left_out;
	public static final int translate_right_in = R.anim.translate_right_in;
	public static final int translate_right_out = R.anim.translate_right_out;
}
