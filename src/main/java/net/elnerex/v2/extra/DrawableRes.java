/*
 * Re-exports drawable ids as public constants, each equal to the R.drawable field of the same
 * name, listed in alphabetical order.
 */
package net.elnerex.v2.extra;

/**
 * The drawable resources of the player controls, as ids of net.elnerex.v2.extra.R.
 */
public class DrawableRes {
	/**
	 * A new drawable needs both the resource and a line here before callers can reach it through
	 * this class.
	 */
	public static final int buffering_rotate = R.drawable.buffering_rotate;
	public static final int close_icon = R.drawable.close_icon;
	/**
	 * The ic_platform_ constants run from here to ic_platform_youku in alphabetical order of their
	 * suffix, with ic_platform_other among them.
	 */
	public static final int ic_platform_163 = R.drawable.ic_platform_163;
	public static final int ic_platform_56 = R.drawable.ic_platform_56;
	public static final int ic_platform_baidu = R.drawable.ic_platform_baidu;
	public static final int ic_platform_baofeng = R.drawable.ic_platform_baofeng;
	public static final int ic_platform_cntv = R.drawable.ic_platform_cntv;
	public static final int ic_platform_funshion = R.drawable.ic_platform_funshion;
	public static final int ic_platform_imgo = R.drawable.ic_platform_imgo;
	public static final int ic_platform_iqiyi = R.drawable.ic_platform_iqiyi;
	public static final int ic_platform_letv = R.drawable.ic_platform_letv;
	public static final int ic_platform_other = R.drawable.ic_platform_other;
	public static final int ic_platform_pps = R.drawable.ic_platform_pps;
	public static final int ic_platform_pptv = R.drawable.ic_platform_pptv;
	public static final int ic_platform_sina = R.drawable.ic_platform_sina;
	public static final int ic_platform_sohu = R.drawable.ic_platform_sohu;
	public static final int ic_platform_tencent = R.drawable.ic_platform_tencent;
	public static final int ic_platform_tudou = R.drawable.ic_platform_tudou;
	public static final int ic_platform_tv189 = R.drawable.ic_platform_tv189;
	public static final int ic_platform_wasu = R.drawable.ic_platform_wasu;
	public static final int ic_platform_xunlei = R.drawable.ic_platform_xunlei;
	public static final int ic_platform_youku = R.drawable.ic_platform_youku;
	/**
	 * ic_playlog shares the ic_ prefix but is not part of the ic_platform_ set.
	 */
	public static final int ic_playlog = R.drawable.ic_playlog;
	public static final int interact_focus_bg_d = R.drawable.interact_focus_bg_d;
	public static final int interact_remind = R.drawable.interact_remind;
	public static final int logo = R.drawable.logo;
	public static final int media_buffering = R.drawable.media_buffering;
	public static final int radio_border = R.drawable.radio_border;
	/**
	 * seek_tip_ and set_ ids come in pairs, down with menu and down with up.
	 */
	public static final int seek_tip_down = R.drawable.seek_tip_down;
	public static final int seek_tip_menu = R.drawable.seek_tip_menu;
	public static final int set_down_arrow = R.drawable.set_down_arrow;
	public static final int set_up_arrow = R.drawable.set_up_arrow;
	/**
	 * The vod_touch_ constants run from here to vod_touch_voloumn, kept together in alphabetical
	 * order.
	 */
	public static final int vod_touch_fav_checked = R.drawable.vod_touch_fav_checked;
	public static final int vod_touch_fav_unchecked = R.drawable.vod_touch_fav_unchecked;
	public static final int vod_touch_ic_bright = R.drawable.vod_touch_ic_bright;
	public static final int vod_touch_next_icon = R.drawable.vod_touch_next_icon;
	public static final int vod_touch_pause_icon = R.drawable.vod_touch_pause_icon;
	public static final int vod_touch_play_icon = R.drawable.vod_touch_play_icon;
	public static final int vod_touch_radiobutton_bg = R.drawable.vod_touch_radiobutton_bg;
	public static final int vod_touch_seek_thumb = R.drawable.vod_touch_seek_thumb;
	/**
	 * The spelling voloumn must match the resource name exactly, or R has no such field and the
	 * build fails.
	 */
	public static final int vod_touch_voloumn = R.drawable.vod_touch_voloumn;
	public static final int vst_default_radio = R.drawable.vst_default_radio;
}
