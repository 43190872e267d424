/*
 * Helpers that feed keys to an activity's window the way a remote does. takeWindow must run once
 * first, to leave touch mode and focus the window. After that, press sends each key as a down and
 * then an up through the root.
 */
package net.elnerex.v2.extra.remote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewRootImpl;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;

/**
 * Keys as a TV's remote delivers them: out of touch mode, with the window focused, each key handed
 * to the window's ViewRootImpl, so that focus moves as on a TV.
 */
public final class RemoteKeys {

	private RemoteKeys() {
	}

	public static void takeWindow(Activity activity) throws Exception {
		// androidx.test is on the test run's class path only.
		((Instrumentation) Class.forName("androidx.test.platform.app.InstrumentationRegistry")
				.getMethod("getInstrumentation").invoke(null)).setInTouchMode(false);
		((ShadowViewRootImpl) Shadow.extract(root(activity))).callWindowFocusChanged(true);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void press(Activity activity, int key) {
		// Idling after each half lets focus moves and handlers run before the next event.
		root(activity).dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
		shadowOf(Looper.getMainLooper()).idle();
		root(activity).dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ViewRootImpl root(Activity activity) {
		return activity.getWindow().getDecorView().getViewRootImpl();
	}
}
