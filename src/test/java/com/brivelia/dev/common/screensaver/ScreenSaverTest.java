/*
 * Robolectric tests of the screen saver with a LocalServer started before each test: ScreenService
 * opening ScreenSaverActivity on screen-off unless the setting is off, the service's keyguard
 * lock, the poster slideshow with its report logs, and falling back to cached posters. Tests read
 * the activity's package-level fields posterUrls, slideIndex and slideDelay directly and move time
 * through the main looper.
 */
package com.brivelia.dev.common.screensaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.brivelia.dev.common.prefs.PrefsUtils;

import java.time.Duration;

import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScreenSaverTest {

	private LocalServer server;
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		// Started before every test; tests edit its data to change what it answers.
		server = LocalServer.start();
	}

	private Intent screenOff() {
		// The next started service must be ScreenService; its intent is taken from the shadow's
		// queue and used to build it.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(ScreenService.class.getName(), started.getComponent().getClassName());
		// create and startCommand run the service's lifecycle so it can react to the broadcast
		// that follows.
		Robolectric.buildService(ScreenService.class, started).create().startCommand(0, 1);
		// Earlier activity starts are discarded so only one caused by the screen-off broadcast is
		// returned.
		shadowOf(app).clearNextStartedActivities();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// Broadcasts are delivered on the main looper, so it is idled before looking for the
		// started activity.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	private ScreenSaverActivity startSaver() throws Exception {
		ScreenSaverActivity saver = Robolectric.buildActivity(ScreenSaverActivity.class).setup().get();
		// Up to 100 polls of 20 ms for the poster list to fill from the server or the cache, then
		// one more idle so work posted after the list appears also runs.
		for (int i = 0; i < 100 && saver.posterUrls.isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
		return saver;
	}

	@Test
	public void screenOffOpensTheSaverUnlessItIsSwitchedOff() {
		Intent opened = screenOff();
		assertEquals(ScreenSaverActivity.class.getName(), opened.getComponent().getClassName());
		// Only one activity opens per screen-off.
		assertNull(shadowOf(app).getNextStartedActivity());

		// The value "关闭" under screen_saver_option in the "setting" preferences turns the saver
		// off; commit writes it before the next broadcast.
		app.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putString("screen_saver_option", "关闭").commit();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void theServiceKeepsTheKeyguardOffUntilItEnds() {
		ServiceController<ScreenService> service = Robolectric.buildService(ScreenService.class).create();
		KeyguardManager.KeyguardLock lock = ((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock("test");
		// While the service exists a new keyguard lock reports disabled; destroying the service
		// enables it again.
		assertFalse(shadowOf(lock).isEnabled());
		service.destroy();
		assertTrue(shadowOf(lock).isEnabled());
	}

	@Test
	public void slidesTheServersPostersAndClosesOnAKey() throws Exception {
		ScreenSaverActivity saver = startSaver();
		assertEquals("http://img.media.example/poster/1.png", saver.posterUrls.get(0));
		// After the first poster shows, slideIndex is 1 and posterOne is visible; one slideDelay
		// later it is 2 and posterTwo shows.
		assertEquals(1, saver.slideIndex);
		assertEquals(View.VISIBLE, saver.posterOne.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(saver.slideDelay));
		assertEquals(2, saver.slideIndex);
		assertEquals(View.VISIBLE, saver.posterTwo.getVisibility());

		// The centre key must finish the activity.
		saver.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		assertTrue(saver.isFinishing());
		String events = "";
		// Report events are read back from log lines under the MobclickAgent tag; each shown
		// poster must appear with count 1, slashes JSON-escaped.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent"))
			events += item.msg + "\n";
		assertTrue(events, events.contains("screensaver={\"url\":\"http:\\/\\/img.media.example\\/poster\\/1.png\",\"count\":1}"));
		assertTrue(events, events.contains("screensaver={\"url\":\"http:\\/\\/img.media.example\\/poster\\/2.png\",\"count\":1}"));
	}

	@Test
	public void withNoAnswerTheCachedPostersShow() throws Exception {
		// The cache is filled and the server's screensaver entry removed, so the list can only
		// come from the cache; one poster still gives slideIndex 1.
		PrefsUtils.setScreenSaverData(app, "{\"data\":[\"http://img.media.example/poster/cached.png\"]}");
		server.data.remove("screensaver");
		ScreenSaverActivity saver = startSaver();
		assertEquals("[http://img.media.example/poster/cached.png]", saver.posterUrls.toString());
		assertEquals(1, saver.slideIndex);
	}
}
