/*
 * Holds one color id, equal to R.color.adView_txt.
 */
package net.elnerex.v2.extra;

/**
 * The color resources of the player controls, as ids of net.elnerex.v2.extra.R.
 */
public class ColorRes {
	public static final int adView_txt = R.color.adView_txt;
}
