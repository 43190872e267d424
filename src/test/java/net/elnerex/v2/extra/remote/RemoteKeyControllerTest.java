/*
 * A Robolectric test that a RemoteKeyController started on the window's decor view turns key
 * broadcasts into down and up key events at the focused view, and stops doing so after stop(). The
 * broadcasts are both a virtual-key action and a custom-data action carrying "key:menu".
 */
package net.elnerex.v2.extra.remote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewRootImpl;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteKeyControllerTest {

	@Test
	public void keyBroadcastReachesTheFocusedViewAsKeyEvents() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Button button = new Button(activity);
		activity.setContentView(button);
		// Being focusable in touch mode lets the button take focus even while the window is in
		// touch mode.
		button.setFocusableInTouchMode(true);
		button.requestFocus();
		// The window is given focus before any key arrives.
		ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
		((ShadowViewRootImpl) Shadow.extract(root)).callWindowFocusChanged(true);
		shadowOf(Looper.getMainLooper()).idle();
		final List<String> keys = new ArrayList<String>();
		button.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Records the action, then the key code; returning true consumes the event.
				keys.add(event.getAction() + ":" + keyCode);
				return true;
			}
		});
		RemoteKeyController controller = new RemoteKeyController(activity.getWindow().getDecorView());
		controller.start();

		activity.sendBroadcast(new Intent("MSG_VIRTUAL_KEY_ENTER").addCategory(activity.getPackageName()));
		activity.sendBroadcast(new Intent("PROTOCAL_CUSTOMER_DATA").putExtra("data", "key:menu")
				.addCategory(activity.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
		controller.stop();
		// Sent after stop, this left key must add nothing to the list.
		activity.sendBroadcast(new Intent("MSG_VIRTUAL_KEY_LEFT").addCategory(activity.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();

		List<String> expected = new ArrayList<String>();
		// 0 is ACTION_DOWN and 1 is ACTION_UP; 23 is KEYCODE_DPAD_CENTER for enter and 82 is
		// KEYCODE_MENU.
		expected.add("0:23");
		expected.add("1:23");
		expected.add("0:82");
		expected.add("1:82");
		assertEquals(expected, keys);
	}
}
