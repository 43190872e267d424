/*
 * Re-exports string ids as public constants, each equal to the R.string field of the same name, so
 * code outside the package can pass them to getString.
 */
package net.elnerex.v2.extra;

/**
 * The string resources of the player controls, as ids of net.elnerex.v2.extra.R.
 */
public class StringRes {
	/**
	 * This is the string id; ColorRes holds a color id under the same name, and the two are
	 * different resources.
	 */
	public static final int adView_txt = R.string.adView_txt;
	public static final int interact_guess_item_guide = R.string.interact_guess_item_guide;
	public static final int interact_tag_content = R.string.interact_tag_content;
	/**
	 * The spellings favriote here and plaform below must match the resource names exactly, or R
	 * has no such field.
	 */
	public static final int vod_touch_favriote_target_txt = R.string.vod_touch_favriote_target_txt;
	public static final int vod_touch_interact = R.string.vod_touch_interact;
	public static final int vod_touch_selectSets = R.string.vod_touch_selectSets;
	public static final int vod_touch_setting = R.string.vod_touch_setting;
	public static final int vod_touch_setting_decode = R.string.vod_touch_setting_decode;
	public static final int vod_touch_setting_light = R.string.vod_touch_setting_light;
	public static final int vod_touch_setting_plaform = R.string.vod_touch_setting_plaform;
	public static final int vod_touch_setting_scale = R.string.vod_touch_setting_scale;
	/**
	 * From here on the interact_ strings form their own group, listed in alphabetical order.
	 */
	public static final int interact_actors = R.string.interact_actors;
	public static final int interact_comments = R.string.interact_comments;
	public static final int interact_gossip = R.string.interact_gossip;
	public static final int interact_pictures = R.string.interact_pictures;
	public static final int interact_related = R.string.interact_related;
	public static final int interact_story = R.string.interact_story;
}
