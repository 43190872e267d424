/*
 * Shows remote broadcasts becoming key events on the focused view. A focusable button fills a
 * fresh activity and prints every key event it receives. The window is then marked as focused. A
 * RemoteKeyController on the decor view is started, three virtual-key broadcasts carrying the
 * package name as category are sent, and the controller is stopped.
 */
package net.elnerex.v2.extra.remote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;

/**
 * Example: a host activity attaches RemoteKeyController to its window, then a remote sends the
 * virtual-key broadcasts; the example prints the key events the focused button gets.
 * Run: mvn test -Dtest=RemoteKeyExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteKeyExample {

	@Test
	public void run() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Button button = new Button(activity);
		button.setText("OK");
		// Being focusable in touch mode lets requestFocus take effect even when the window is in
		// touch mode.
		button.setFocusableInTouchMode(true);
		activity.setContentView(button);
		button.requestFocus();
		button.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				System.out.println("button got " + event);
				// Returning true consumes each event, so no other handling follows the print.
				return true;
			}
		});
		((ShadowViewRootImpl) Shadow.extract(activity.getWindow().getDecorView().getViewRootImpl()))
				.callWindowFocusChanged(true);

		// The controller is made after the window is marked focused and the button holds focus, so
		// key events it produces have a target.
		RemoteKeyController controller = new RemoteKeyController(activity.getWindow().getDecorView());
		controller.start();
		for (String action : new String[] { "MSG_VIRTUAL_KEY_UP", "MSG_VIRTUAL_KEY_ENTER", "MSG_VIRTUAL_KEY_BACK" }) {
			System.out.println("remote sends " + action);
			activity.sendBroadcast(new Intent(action).addCategory(activity.getPackageName()));
			// Idling after each send delivers the broadcast and any resulting key events before
			// the next action is printed, so the output stays in order.
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Stopping only after all three sends keeps the controller active for each of them.
		controller.stop();
	}
}
