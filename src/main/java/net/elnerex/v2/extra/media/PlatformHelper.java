/*
 * Maps platform key strings and integer codes to Chinese display labels, and platform keys to icon
 * drawables. platformName and platformIcon test the same keys in the same order: "imgo" and
 * "imgotv" share one entry, and any other key, null included, gets a generic fallback.
 * definitionName returns null for codes outside 0–5, while aspectRatioName falls back to the
 * original-ratio label. All methods are static and keep no state between calls.
 */
package net.elnerex.v2.extra.media;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.brivelia.dev.common.util.AppUtils;

import net.elnerex.v2.extra.DrawableRes;

/**
 * Holds only static lookups; there are no fields and no instance is needed.
 */
public class PlatformHelper {
	/**
	 * Each test calls equals on the literal key, so a null platform never throws and falls through
	 * to the fallback label. Matching is exact and case-sensitive, so "Youku" or " youku" also
	 * gets the fallback.
	 */
	public static String platformName(String platform) {
		String text = null;
		if ("163".equals(platform)) {
			text = "网易视频";
		} else if ("56w".equals(platform)) {
			text = "56网";
		} else if ("cntv".equals(platform)) {
			text = "CNTV";
		} else if ("funshion".equals(platform)) {
			text = "风行网";
		} else if ("qiyi".equals(platform)) {
			text = "爱奇艺";
		} else if ("letv".equals(platform)) {
			text = "乐视视频";
		} else if ("pps".equals(platform)) {
			text = "PPS";
		} else if ("pptv".equals(platform)) {
			text = "PPTV";
		} else if ("qqlive".equals(platform)) {
			text = "腾讯视频";
		} else if ("sina".equals(platform)) {
			text = "新浪视频";
		} else if ("sohu".equals(platform)) {
			text = "搜狐视频";
		} else if ("tudou".equals(platform)) {
			text = "土豆视频";
		} else if ("youku".equals(platform)) {
			text = "优酷视频";
		} else if ("tv189".equals(platform)) {
			text = "TV189";
		} else if ("xunlei".equals(platform)) {
			text = "迅雷看看";
		} else if ("baofeng".equals(platform)) {
			text = "暴风影音";
		} else if ("imgo".equals(platform) || "imgotv".equals(platform)) {
			text = "芒果TV";
		} else if ("wasu".equals(platform)) {
			text = "华数TV";
		} else if ("baidu".equals(platform)) {
			text = "百度云";
		} else {
			// Reached for every key not listed above and for null, so this method never returns
			// null.
			text = "其他视频";
		}

		return text;
	}

	/**
	 * <code>
	 * <table>
	 *  <tr><td>0</td><td>流畅</td></tr>
	 *  <tr><td>1</td><td>标清</td></tr>
	 *  <tr><td>2</td><td>高清</td></tr>
	 *  <tr><td>3</td><td>超清</td></tr>
	 *  <tr><td>4</td><td>蓝光</td></tr>
	 *  <tr><td>5</td><td>原画</td></tr>
	 *  </table>
	 * </code>
	 */
	public static String definitionName(int definition) {
		// There is no default branch, so text stays null for any code outside 0–5; for example,
		// definition 6 or -1 returns null and callers must handle that.
		String text = null;
		switch (definition) {
		case 0:
			text = "流畅";
			break;
		case 1:
			text = "标清";
			break;
		case 2:
			text = "高清";
			break;
		case 3:
			text = "超清";
			break;
		case 4:
			text = "蓝光";
			break;
		case 5:
			text = "原画";
			break;
		}

		return text;
	}

	/**
	 * <code>
	 * <table>
	 * <tr><td>0</td><td>原始比例</td></tr>
	 * <tr><td>1</td><td>全屏</td></tr>
	 * <tr><td>2</td><td>16:9</td></tr>
	 * <tr><td>3</td><td>4:3</td></tr>
	 * </table>
	 * </code>
	 */
	public static String aspectRatioName(int aspectRatio) {
		// Unlike definitionName, this method always returns a label.
		String text = null;
		switch (aspectRatio) {
		case 0:
			text = "原始比例";
			break;
		case 1:
			text = "全屏";
			break;
		case 2:
			text = "16:9";
			break;
		case 3:
			text = "4:3";
			break;
		// Matches case 0, so an unknown code such as 7 or -1 shows the same label as 0.
		default:
			text = "原始比例";
			break;
		}
		return text;
	}

	/**
	 * Uses the same key chain as platformName and resolves the drawable through
	 * AppUtils.getDrawable with the caller's context on every call; nothing is cached here.
	 */
	public static Drawable platformIcon(Context context, String platform) {
		Drawable icon = null;
		if ("163".equals(platform)) {
			icon = AppUtils.getDrawable(context, DrawableRes.ic_platform_163);
		} else if ("56w".equals(platform)) {
			icon = AppUtils.getDrawable(context, DrawableRes.ic_platform_56);
		} else if ("cntv".equals(platform)) {
			icon = AppUtils.getDrawable(context, DrawableRes.ic_platform_cntv);
		} else if ("funshion".equals(platform)) {
			icon = AppUtils.getDrawable(context, DrawableRes.ic_platform_funshion);
		} else if ("qiyi".equals(platform)) {
			icon = AppUtils.getDrawable(context, DrawableRes.ic_platform_iqiyi);
		} else if ("letv".equals(platform)) {
			icon = AppUtils.getDrawable(context, DrawableRes.ic_platform_letv);
		} else if ("pps".equals(platform)) {
			icon = AppUtils.getDrawable(context, DrawableRes.ic_platform_pps);
		} else if ("pptv".equals(platform)) {
			icon = AppUtils.getDrawable(context, DrawableRes.ic_platform_pptv);
		} else if ("qqlive".equals(platform)) {
			icon = AppUtils.getDrawable(context, DrawableRes.ic_platform_tencent);
		} else if ("sina".equals(platform)) {
			icon = AppUtils.getDrawable(context, DrawableRes.ic_platform_sina);
		} else if ("sohu".equals(platform)) {
			icon = AppUtils.getDrawable(context, DrawableRes.ic_platform_sohu);
		} else if ("tudou".equals(platform)) {
			icon = AppUtils.getDrawable(context, DrawableRes.ic_platform_tudou);
		} else if ("youku".equals(platform)) {
			icon = AppUtils.getDrawable(context, DrawableRes.ic_platform_youku);
		} else if ("tv189".equals(platform)) {
			icon = AppUtils.getDrawable(context, DrawableRes.ic_platform_tv189);
		} else if ("xunlei".equals(platform)) {
			icon = AppUtils.getDrawable(context, DrawableRes.ic_platform_xunlei);
		} else if ("baofeng".equals(platform)) {
			icon = AppUtils.getDrawable(context, DrawableRes.ic_platform_baofeng);
		} else if ("imgo".equals(platform) || "imgotv".equals(platform)) {
			icon = AppUtils.getDrawable(context, DrawableRes.ic_platform_imgo);
		} else if ("wasu".equals(platform)) {
			icon = AppUtils.getDrawable(context, DrawableRes.ic_platform_wasu);
		} else if ("baidu".equals(platform)) {
			icon = AppUtils.getDrawable(context, DrawableRes.ic_platform_baidu);
		} else {
			// Fallback icon for unknown keys and null, matching the fallback label in
			// platformName.
			icon = AppUtils.getDrawable(context, DrawableRes.ic_platform_other);
		}
		return icon;
	}
}
