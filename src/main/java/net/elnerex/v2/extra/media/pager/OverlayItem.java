/*
 * Keeps a full-size FrameLayout added over the activity's content, holding named control views.
 * Controls are added hidden, and showControl makes exactly one visible and focused while hiding
 * the others. The map keeps controls in insertion order and is the only way to reach them by name.
 * destroy empties the map and the container and detaches the container from the activity. The
 * pause, resume and tap hooks report playback events or close the controls.
 */
package net.elnerex.v2.extra.media.pager;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.brivelia.dev.common.analytics.EventTracker;

import java.util.LinkedHashMap;

/**
 * Named controls laid over the activity's content, one shown at a time.
 */
public class OverlayItem {

	private final FrameLayout container;
	private final LinkedHashMap<String, View> controls = new LinkedHashMap<String, View>();

	public OverlayItem(Context context) {
		container = new FrameLayout(context);
		((Activity) context).addContentView(container, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Layout parameters for a control window over the player. */
	public static WindowManager.LayoutParams createLayoutParams() {
		// FLAG_NOT_TOUCH_MODAL passes touches outside the window to the windows behind it, and
		// TRANSLUCENT lets the player show through.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
		return lp;
	}

	/** Adds the control, hidden; without layout parameters it sits centred at its own size. */
	public void addControl(String name, View control, ViewGroup.LayoutParams params, Object extra) {
		if (params == null)
			params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER);
		// Controls start hidden and appear only through showControl.
		control.setVisibility(View.GONE);
		container.addView(control, params);
		// A repeated name replaces the map entry, so only the latest view under that name can be
		// reached.
		controls.put(name, control);
	}

	public boolean hasControl(String name) {
		return controls.containsKey(name);
	}

	/** Shows the named control with the focus, and hides the others. */
	public void showControl(String name) {
		// An unknown name gives null, so every control is hidden and none is shown.
		View shown = controls.get(name);
		for (View v : controls.values())
			if (v != shown)
				v.setVisibility(View.GONE);
		if (shown != null) {
			shown.setVisibility(View.VISIBLE);
			shown.requestFocus();
		}
	}

	public void hideAll() {
		for (View v : controls.values())
			v.setVisibility(View.GONE);
	}

	/** Playback of the media resumed: reported. */
	public void onResume(String mediaId) {
		// String.valueOf turns a null id into "null" instead of failing.
		EventTracker.trackEvent(container.getContext(), "vod_resume", String.valueOf(mediaId));
	}

	/** Playback of the media paused at the position (-1 for the end panel): reported. */
	public void onPause(String mediaId, int position) {
		// Reported as the id and position joined by "@", for example "abc@1234".
		EventTracker.trackEvent(container.getContext(), "vod_pause", mediaId + "@" + position);
	}

	/** A single tap on a control closes the controls. */
	public void onTap(String mediaId) {
		// The media id is not used; a tap simply hides every control.
		hideAll();
	}

	public void destroy() {
		// Hiding before the map is cleared is what reaches the views, since hideAll walks the map.
		hideAll();
		controls.clear();
		container.removeAllViews();
		if (container.getParent() != null)
			((ViewGroup) container.getParent()).removeView(container);
	}
}
