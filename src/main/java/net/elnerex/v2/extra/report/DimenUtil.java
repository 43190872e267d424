/*
 * Static helpers for the player controls: pixel sizes from dp or from a 1280x720 design, white
 * shadowed text styles, string lookup by resource name, time labels, rounded-rect backgrounds,
 * inline icons, and the system brightness and music volume. scaleSize and getDimen both delegate
 * to scale, so all three give the same size.
 */
package net.elnerex.v2.extra.report;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.widget.TextView;

import com.brivelia.dev.common.util.DimenUtils;

/**
 * Sizes, text styles, time format, brightness and volume for the player controls.
 */
public class DimenUtil {

	public static int dp(Context context, int value) {
		// applyDimension gives a float pixel value for the display density, rounded to the nearest
		// pixel; e.g. 10dp at density 1.5 gives 15.
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				context.getResources().getDisplayMetrics()));
	}

	/** A size of the 1280x720 design on this screen. */
	public static int scale(Context context, int value) {
		return DimenUtils.scale(context, value);
	}

	public static int scaleSize(Context context, int value) {
		return scale(context, value);
	}

	public static int getDimen(Context context, int value) {
		return scale(context, value);
	}

	public static int screenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static void applyFont(TextView view) {
		view.setTextColor(Color.WHITE);
	}

	public static void applyTextStyle(TextView view) {
		view.setTextColor(Color.WHITE);
		// The shadow has radius 2 and offset (1,1), in black at alpha 0x99, which keeps the white
		// text readable over bright frames.
		view.setShadowLayer(2, 1, 1, 0x99000000);
	}

	public static void applyItemStyle(TextView view) {
		applyTextStyle(view);
		view.setSingleLine();
	}

	/** The string resource named by the key, or the key itself. */
	public static String itemLabel(Context context, String key) {
		int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
		// getIdentifier returns 0 when no string of that name exists in the package, so an unknown
		// key is shown as itself.
		return id == 0 ? key : context.getString(id);
	}

	/** mm:ss, or h:mm:ss from one hour on, for milliseconds. */
	public static String formatTime(long millis) {
		// Negative input clamps to 0 and partial seconds are dropped; e.g. 3725000 ms is 3725 s,
		// so h 1, m 2, s 5 gives 1:02:05, while 65000 ms gives 01:05.
		long seconds = Math.max(0, millis / 1000);
		long h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
		return h > 0 ? String.format("%d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
	}

	public static Drawable createRoundRect(int radius, int fillColor, int strokeColor, int strokeWidth) {
		GradientDrawable d = new GradientDrawable();
		d.setCornerRadius(radius);
		d.setColor(fillColor);
		d.setStroke(strokeWidth, strokeColor);
		return d;
	}

	/**
	 * Mode 1 puts the icon before the text; mode 0 draws the icon in place of the text.
	 */
	public static CharSequence buildIconText(String text, Drawable icon, int left, int width, int height, int mode) {
		// The bounds start at left, which shifts the icon right inside its span; height sets how
		// tall it is drawn.
		icon.setBounds(left, 0, left + width, height);
		SpannableString s = new SpannableString(mode == 1 ? "  " + text : text);
		// In mode 1 two spaces are prepended and the image replaces only the first, leaving a
		// space before the text; any other mode covers the whole text, so "ab" shows as the icon
		// alone.
		s.setSpan(new ImageSpan(icon), 0, mode == 1 ? 1 : text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return s;
	}

	/** The system brightness, 0..255. */
	public static int getBrightness(Context context) {
		// 128 is returned when the setting can't be read.
		return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
	}

	public static void setBrightness(Context context, int value) {
		// The value is clamped into 0..255 before writing, e.g. 300 becomes 255; writing system
		// settings needs the write-settings permission.
		Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
				Math.max(0, Math.min(255, value)));
	}

	/** Raises (1) or lowers (-1) the music volume by one step, showing the system's bar. */
	public static void adjustVolume(int direction, Context context) {
		AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// direction is passed as the adjustment, so 1 and -1 equal ADJUST_RAISE and ADJUST_LOWER,
		// and 0 only shows the bar.
		am.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI);
	}
}
