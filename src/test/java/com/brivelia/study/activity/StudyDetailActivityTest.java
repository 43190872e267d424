/*
 * Robolectric tests of StudyDetailActivity with a LocalServer: a category's subjects and courses,
 * choosing an area tab with the remote, loading the next page from the last row, a category with
 * areas but no subjects, and the education layout. open launches the activity with type and link
 * extras and waits until the grid adapter holds the expected count. Tests then read package-level
 * fields such as gridAdapter, grid, navIds, loadStep and totalNum directly.
 */
package com.brivelia.study.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivelia.study.special.StudyItem;
import com.brivelia.vststudy.R;

import java.time.Duration;

import localserver.LocalServer;

import net.elnerex.v2.extra.remote.RemoteKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StudyDetailActivityTest {

	private LocalServer server;

	@Before
	public void startServer() throws Exception {
		server = LocalServer.start();
	}

	private StudyDetailActivity open(String type, String link, int expected) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyDetailActivity.class)
				.putExtra("type", type).putExtra("link", link);
		StudyDetailActivity activity = Robolectric.buildActivity(StudyDetailActivity.class, intent).setup().get();
		waitForCourses(activity, expected);
		return activity;
	}

	private static void waitForCourses(StudyDetailActivity activity, int expected) throws Exception {
		// Up to 100 rounds of 20 ms real sleep plus 100 ms looper time, so both background loads
		// and delayed main-thread work progress; it gives up quietly and the caller's assertion
		// reports the mismatch.
		for (int i = 0; i < 100 && activity.gridAdapter.getCount() != expected; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	private static void press(StudyDetailActivity activity, int key) {
		// A down and an up event make one full press, then queued main-thread work runs.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String course(StudyDetailActivity activity, int position) {
		return ((StudyItem) activity.gridAdapter.getItem(position)).getTitle();
	}

	@Test
	public void aCategoryListsItsSubjectsAndItsCourses() throws Exception {
		StudyDetailActivity activity = open("国际名校", "cat-intl", 3);
		ListView subjects = (ListView) activity.findViewById(R.id.subjectFrag_list);
		assertEquals(3, subjects.getCount());
		assertEquals(3, activity.gridAdapter.getCount());
		assertEquals("哈佛公开课：公正", course(activity, 0));

		// Subject 2 must switch the grid to that subject's single course.
		activity.selectSubject(2);
		waitForCourses(activity, 1);
		assertEquals("耶鲁公开课：心理学导论", course(activity, 0));

		// Clicking the first course must open StudyPlaylActivity with its uuid, c102.
		activity.grid.performItemClick(null, 0, 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(StudyPlaylActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("c102", started.getStringExtra("uuid"));
	}

	@Test
	public void anAreaTabChosenByTheRemoteLoadsThatAreasCourses() throws Exception {
		StudyDetailActivity activity = open("国际名校", "cat-intl", 3);
		// Keys go through RemoteKeys after takeWindow; up and two rights must land focus on the
		// tab labelled 英国 while the navigation container is visible.
		RemoteKeys.takeWindow(activity);
		RemoteKeys.press(activity, KeyEvent.KEYCODE_DPAD_UP);
		RemoteKeys.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
		RemoteKeys.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
		TextView tab = (TextView) activity.getWindow().getDecorView().findFocus();
		assertEquals("英国", tab.getText().toString());
		assertEquals(View.VISIBLE, activity.navigateContainer.getVisibility());
		// The centre key on the focused tab loads that area's one course and sets the total label.
		RemoteKeys.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		waitForCourses(activity, 1);
		assertEquals("牛津公开课：哲学入门", course(activity, 0));
		assertEquals("共1门课程", activity.totalNum.getText().toString());
	}

	@Test
	public void theLastRowLoadsTheNextPage() throws Exception {
		// cat-tech answers with 60 courses on its first page.
		StudyDetailActivity activity = open("科技前沿", "cat-tech", 60);
		assertEquals(60, activity.gridAdapter.getCount());
		press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
		// One right and then downs, each followed by 500 ms of looper time, while loadStep is
		// still 1 or until 20 presses; reaching the last row starts the next page.
		for (int i = 0; i < 20 && activity.loadStep == 1; i++) {
			press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		}
		// The next page adds 12 to make 72, and the last item must be titled "人工智能专题 70".
		waitForCourses(activity, 72);
		assertEquals(72, activity.gridAdapter.getCount());
		assertEquals("人工智能专题 70", course(activity, 71));
	}

	@Test
	public void anAreaTabOfACategoryWithNoSubjectsLoadsItsCourses() throws Exception {
		// A new category cat-areas reuses cat-intl's areas with an empty item list.
		server.data.getJSONObject("categories").put("cat-areas", new org.json.JSONObject()
				.put("area", server.data.getJSONObject("categories").getJSONObject("cat-intl").getJSONArray("area"))
				.put("item", new org.json.JSONArray()));
		// With 0 expected, open returns at once while the grid is empty.
		StudyDetailActivity activity = open("国际名校", "cat-areas", 0);
		// Waits until the three area tabs are built, navIds holding their view ids, then clicks
		// the third.
		for (int i = 0; i < 100 && activity.navIds.size() < 3; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		activity.findViewById((Integer) activity.navIds.get(2)).performClick();
		// totalNum is empty until a load finishes, so its first text marks the end of the area
		// load.
		for (int i = 0; i < 100 && activity.totalNum.getText().length() == 0; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertEquals("共0门课程", activity.totalNum.getText().toString());
	}

	@Test
	public void theEducationCategoryShowsThreeColumnsAtOnce() throws Exception {
		StudyDetailActivity activity = open("中小学教育", "cat-edu", 1);
		RemoteKeys.takeWindow(activity);
		assertTrue(activity.grid.hasFocus());
		// cat-edu must use EducationAdapter and a three-column grid that holds focus once the
		// window is focused.
		assertEquals(3, activity.grid.getNumColumns());
		assertEquals("初中数学：方程", course(activity, 0));
		assertEquals(EducationAdapter.class, activity.gridAdapter.getClass());
	}
}
