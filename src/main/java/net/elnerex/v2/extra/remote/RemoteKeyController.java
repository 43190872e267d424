/*
 * Listens for virtual remote-key broadcasts and replays each one as a key down/up pair on an
 * attached root view. When the view tree leaves a key unhandled, it falls back to moving focus
 * with the D-pad or Tab. A non-null view must be attached before start, because attaching sets the
 * context used for registration, the home launch and the voice service. start and stop register
 * and unregister the single shared KeyEventReceiver.
 */
package net.elnerex.v2.extra.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Receives virtual key broadcasts and replays them as key events on the attached view.
 * @see KeyEventReceiver
 */
public class RemoteKeyController {

	private final Rect focusRect = new Rect();
	private BroadcastReceiver receiver;
	private View rootView;
	private Context context;
	/**
	 * Maps broadcast action strings to key codes; KeyEventReceiver indexes it by action, so an
	 * action absent here produces no key press.
	 */
	public static final Map keyCodes;

	static {
		keyCodes = new HashMap();
		keyCodes.put("MSG_VIRTUAL_KEY_BACK", KeyEvent.KEYCODE_BACK);
		keyCodes.put("MSG_VIRTUAL_KEY_ENTER", KeyEvent.KEYCODE_DPAD_CENTER);
		keyCodes.put("MSG_VIRTUAL_KEY_LEFT", KeyEvent.KEYCODE_DPAD_LEFT);
		keyCodes.put("MSG_VIRTUAL_KEY_RIGHT", KeyEvent.KEYCODE_DPAD_RIGHT);
		keyCodes.put("MSG_VIRTUAL_KEY_UP", KeyEvent.KEYCODE_DPAD_UP);
		keyCodes.put("MSG_VIRTUAL_KEY_DOWN", KeyEvent.KEYCODE_DPAD_DOWN);
		keyCodes.put("MSG_VIRTUAL_KEY_HOME", KeyEvent.KEYCODE_HOME);
		keyCodes.put("MSG_VIRTUAL_KEY_MENU", KeyEvent.KEYCODE_MENU);
	}

	public RemoteKeyController(View view) {
		receiver = new KeyEventReceiver(this);
		attachView(view);
	}

	/**
	 * Focus navigation is reached only by an ACTION_DOWN event while the window has focus, which
	 * the view tree did not consume and which no Ctrl shortcut took. A shortcut is tried only on
	 * the first, non-repeat, Ctrl-held press of a non-modifier key.
	 */
	private void dispatchKey(KeyEvent event, boolean fake) {
		int action = event.getAction();
		// Fall back to focus navigation when neither the key event nor a shortcut was handled.
		if (rootView.hasWindowFocus() && !rootView.dispatchKeyEvent(event)
				&& (action != KeyEvent.ACTION_DOWN || !event.isCtrlPressed()
						|| event.getRepeatCount() != 0
						|| KeyEvent.isModifierKey(event.getKeyCode())
						|| !rootView.dispatchKeyShortcutEvent(event))
				&& action == KeyEvent.ACTION_DOWN) {
			// Zero means no navigation. For example, DPAD_LEFT with no modifiers gives FOCUS_LEFT,
			// Shift+Tab gives FOCUS_BACKWARD, and any other modifier leaves zero.
			int direction = 0;
			switch (event.getKeyCode()) {
			default:
				break;

			case KeyEvent.KEYCODE_TAB:
				if (event.hasNoModifiers())
					direction = View.FOCUS_FORWARD;
				else if (event.hasModifiers(KeyEvent.META_SHIFT_ON))
					direction = View.FOCUS_BACKWARD;
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
				if (event.hasNoModifiers()) {
					direction = View.FOCUS_UP;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				if (event.hasNoModifiers()) {
					direction = View.FOCUS_DOWN;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				if (event.hasNoModifiers()) {
					direction = View.FOCUS_LEFT;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (event.hasNoModifiers()) {
					direction = View.FOCUS_RIGHT;
				}
				break;
			}
			View focused;
			if (direction != 0) {
				if (rootView != null)
					focused = rootView.findFocus();
				else
					focused = null;
				if (focused != null) {
					View next = focused.focusSearch(direction);
					if (next != null && next != focused) {
						// The focused rect is moved from focused's coordinates into the root's and
						// then into next's, so next learns where focus came from in its own frame.
						focused.getFocusedRect(focusRect);
						if (rootView instanceof ViewGroup) {
							((ViewGroup) rootView).offsetDescendantRectToMyCoords(focused,
									focusRect);
							((ViewGroup) rootView).offsetRectIntoDescendantCoords(next,
									focusRect);
						}
						if (next.requestFocus(direction, focusRect)) {
							rootView.playSoundEffect(SoundEffectConstants
									.getContantForFocusDirection(direction));
							return;
						}
					}
					// Reached when no other view is found or next refuses focus, so the hierarchy
					// can react to the blocked move.
					rootView.dispatchUnhandledMove(focused, direction);
				}
			}
		}
	}

	public static boolean isYunyinLockEnabled(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("setting",
				Context.MODE_MULTI_PROCESS);
		// Reads the flag from the multi-process setting preferences, defaulting to false when
		// unset.
		return prefs.getBoolean("yunyin_lock", false);
	}

	private boolean startVoiceService() {
		if (isYunyinLockEnabled(context)) {
			try {
				// The service class is looked up by name, so when it is absent the
				// ClassNotFoundException is logged and false is returned.
				Class service = Class
						.forName("cn.gardario.vui.assistant.tv.WindowService");
				Intent intent = new Intent(context, service);
				context.startService(intent);
				return true;
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	private void registerKeyReceiver() {
		try {
			IntentFilter filter = new IntentFilter();
			filter.addAction("MSG_VIRTUAL_KEY_BACK");
			filter.addAction("MSG_VIRTUAL_KEY_ENTER");
			filter.addAction("MSG_VIRTUAL_KEY_LEFT");
			filter.addAction("MSG_VIRTUAL_KEY_RIGHT");
			filter.addAction("MSG_VIRTUAL_KEY_UP");
			filter.addAction("MSG_VIRTUAL_KEY_DOWN");
			filter.addAction("PROTOCAL_CUSTOMER_DATA");
			// Broadcasts carrying any category other than this package name will not match the
			// filter.
			filter.addCategory(context.getPackageName());
			context.registerReceiver(this.receiver, filter);
		} catch (Throwable e) {
			
		}
	}

	private void unregisterKeyReceiver() {
		try {
			context.unregisterReceiver(receiver);
		} catch (Throwable e) {
		}
	}

	protected void launchHomeActivity() {
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setPackage(context.getPackageName());
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}

	/**
	 * Down and up share one timestamp with repeat count zero; only the down event can trigger
	 * focus navigation. Nothing is sent while no view is attached.
	 */
	protected void sendKeyPress(int keyCode) {
		if (rootView != null) {
			long when = SystemClock.uptimeMillis();
			dispatchKey(
					new KeyEvent(when, when, KeyEvent.ACTION_DOWN, keyCode, 0), true);
			dispatchKey(
					new KeyEvent(when, when, KeyEvent.ACTION_UP, keyCode, 0), true);
		}
	}
	
	public void attachView(View view){
		// A null view is ignored, keeping any earlier view and context.
		if(view!=null){
			this.rootView = view;
			this.context = view.getContext();
			System.out.println("extra vui service start "+startVoiceService());
		}
	} 
	
	public void start(){
		// If no view was ever attached, context is null; the resulting exception is swallowed and
		// nothing is registered.
		registerKeyReceiver();
	}
	
	public void stop(){
		// Unregistering a receiver that is not registered throws, and the catch absorbs it, so
		// calling stop twice does nothing further.
		unregisterKeyReceiver();
	}
	
}
