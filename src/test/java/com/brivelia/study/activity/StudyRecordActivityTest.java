/*
 * Checks StudyRecordActivity against a MediaRecordStore seeded before each test with three records
 * in module "124": two of type 0 and one of type 1, with favorite equal to type. The tab list
 * switches the grid between the two types. The menu key brings up the delete buttons, and clicking
 * a grid item opens StudyPlaylActivity with that item's uuid. open drains the looper after setup
 * so queued loads have filled the adapter. title renders one adapter row to read its name and
 * description.
 */
package com.brivelia.study.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivelia.vststudy.R;

import net.elnerex.v2.extra.media.model.MediaRecordStore;
import net.elnerex.v2.extra.media.model.RecordItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StudyRecordActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private MediaRecordStore store;

	/**
	 * Every seeded record is at episode 2 of 3, updated to 2, at 450000 of 1800000 ms. Setting
	 * favorite equal to type makes the type-1 record a favourite too.
	 */
	private void save(String uuid, String title, int type) {
		RecordItem item = new RecordItem();
		item.uuid = uuid;
		item.title = title;
		item.module = "124";
		item.type = type;
		item.favorite = type;
		item.totalEpisodes = 3;
		item.updatedEpisodes = 2;
		item.lastEpisode = 2;
		item.position = 450000;
		item.duration = 1800000;
		store.save(item);
	}

	@Before
	public void saveRecords() {
		// getInstance returns the shared store, and save below writes through it before any
		// activity opens.
		store = MediaRecordStore.getInstance(app);
		save("c101", "哈佛公开课：公正", 0);
		save("c102", "耶鲁公开课：心理学导论", 0);
		save("c201", "初中数学：方程", 1);
	}

	private StudyRecordActivity open() {
		StudyRecordActivity activity = Robolectric.buildActivity(StudyRecordActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static void press(StudyRecordActivity activity, int key) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String title(StudyRecordActivity activity, int position) {
		// A null convertView forces a freshly built row. The FrameLayout serves only as a parent
		// for the row's layout parameters.
		View row = activity.adapter.getView(position, null, new android.widget.FrameLayout(activity));
		return ((TextView) row.findViewById(R.id.item_grid_record_name)).getText() + " | "
				+ ((TextView) row.findViewById(R.id.item_grid_record_desc)).getText();
	}

	@Test
	public void historyAndFavouritesShowOnTheirTabs() {
		StudyRecordActivity activity = open();
		// The history tab shows first with the two type-0 records. The most recently saved one,
		// c102, is at position 0, and its description is built from updatedEpisodes 2 and
		// totalEpisodes 3.
		assertEquals(2, activity.adapter.getCount());
		assertEquals("耶鲁公开课：心理学导论 | 更新至2集 / 共3集", title(activity, 0));
		((ListView) activity.findViewById(R.id.subjectFrag_list)).performItemClick(null, 1, 1);
		assertEquals(1, activity.adapter.getCount());
		assertEquals("初中数学：方程 | 更新至2集 / 共3集", title(activity, 0));
	}

	@Test
	public void deletingOneRemovesItFromTheStoreAndTheGrid() {
		StudyRecordActivity activity = open();
		// After MENU and the single-delete button, a grid click is expected to delete the clicked
		// record instead of opening it. Position 0 is c102, so c101 is the only history left.
		press(activity, KeyEvent.KEYCODE_MENU);
		activity.findViewById(R.id.record_single_del).performClick();
		((AbsListView) activity.findViewById(R.id.subjectFrag_grid)).performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, activity.adapter.getCount());
		assertNull(store.getRecord("c102", 0));
		assertEquals("c101", store.loadRecords(app, "124").get(0).uuid);
	}

	@Test
	public void deletingAllEmptiesTheTab() {
		StudyRecordActivity activity = open();
		press(activity, KeyEvent.KEYCODE_MENU);
		// Delete-all clears only the history tab. The empty tip shows, while the type-1 favourite
		// survives in the store.
		activity.findViewById(R.id.record_all_del).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, activity.adapter.getCount());
		assertEquals(0, store.loadRecords(app, "124").size());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.record_no_record_tip).getVisibility());
		assertEquals(1, store.loadFavors(app, "124").size());
	}

	@Test
	public void clickingARecordOpensItsCourseAndTheCountFollowsOnReturn() {
		ActivityController<StudyRecordActivity> controller = Robolectric.buildActivity(StudyRecordActivity.class).setup();
		StudyRecordActivity activity = controller.get();
		((AbsListView) activity.findViewById(R.id.subjectFrag_grid)).performItemClick(null, 1, 1);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(StudyPlaylActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("c101", started.getStringExtra("uuid"));
		// A record saved while the activity is stopped must appear after restart and resume,
		// raising both the grid count and the total text to 3.
		controller.pause().stop();
		save("c103", "牛津公开课：哲学入门", 0);
		controller.restart().resume();
		assertEquals(3, activity.adapter.getCount());
		assertEquals("3", activity.totalNumText.getText().toString());
	}
}
