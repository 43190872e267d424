/*
 * Robolectric tests of StudyMainActivity with a LocalServer: the home lists and the request behind
 * them, the offline copy when the server has no data, opening a category, exiting on a second back
 * press, and saved records picking up episode counts. launch builds the activity and waits until
 * the recommend grid has children. history reads the order shown on the records screen.
 */
package com.brivelia.study.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.brivelia.study.fragment.MainFrag;
import com.brivelia.vststudy.R;

import net.elnerex.v2.extra.media.model.MediaRecordStore;
import net.elnerex.v2.extra.media.model.RecordItem;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StudyMainActivityTest {

	private LocalServer server;
	private StudyMainActivity activity;
	private ViewGroup recommend;
	private ViewGroup types;

	@Before
	public void startServer() throws Exception {
		server = LocalServer.start();
	}

	private void launch() throws Exception {
		activity = Robolectric.buildActivity(StudyMainActivity.class).setup().get();
		recommend = (ViewGroup) activity.findViewById(R.id.home_item_gridview);
		types = (ViewGroup) activity.findViewById(R.id.home_item_type_gridview);
		// Up to 200 rounds of 100 ms looper time and 10 ms sleep until recommend has a child; with
		// no answer the offline copy fills it.
		for (int i = 0; i < 200 && recommend.getChildCount() == 0; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
	}

	private static String text(ViewGroup grid, int index, int id) {
		// Reads the TextView with that id in the grid's child at index; a missing child or view
		// throws NullPointerException.
		return ((TextView) grid.getChildAt(index).findViewById(id)).getText().toString();
	}

	@Test
	public void homeListsTheServersCoursesAndCategories() throws Exception {
		launch();
		assertEquals(3, recommend.getChildCount());
		assertEquals("哈佛公开课：公正", text(recommend, 0, R.id.item_home_name));
		assertEquals(3, types.getChildCount());
		assertEquals("科技前沿", text(types, 2, R.id.home_item_type_text));
		String asked = "";
		// The request URL is found in log lines under the tag big; the last one naming /top.action
		// must end with topID=124, version=1 and channel=91vst.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("big"))
			if (item.msg.contains("/top.action"))
				asked = item.msg;
		assertTrue(asked, asked.endsWith("topID=124&version=1&channel=91vst"));
	}

	@Test
	public void theHomeFragmentTakesAContainerItIsAddedTo() throws Exception {
		launch();
		MainFrag frag = new MainFrag();
		// The fragment is added to android.R.id.content and the transaction run at once; its view
		// must then hang directly in that container.
		activity.getFragmentManager().beginTransaction().add(android.R.id.content, frag).commit();
		activity.getFragmentManager().executePendingTransactions();
		assertTrue(frag.getView().getParent() == activity.findViewById(android.R.id.content));
	}

	@Test
	public void anEmptyAnswerShowsTheOfflineCopy() throws Exception {
		// Removing top leaves the server without home data, so one offline course and two
		// categories show.
		server.data.remove("top");
		launch();
		assertEquals(1, recommend.getChildCount());
		assertEquals("公开课精选", text(recommend, 0, R.id.item_home_name));
		assertEquals(2, types.getChildCount());
	}

	@Test
	public void clickingACategoryOpensItsSubjects() throws Exception {
		launch();
		// The second category passes its title and key as the type and link extras of
		// StudyDetailActivity.
		types.getChildAt(1).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(StudyDetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("中小学教育", started.getStringExtra("type"));
		assertEquals("cat-edu", started.getStringExtra("link"));
	}

	@Test
	public void theSecondBackPressExits() throws Exception {
		launch();
		// The first back press leaves the activity open and only the second finishes it.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void savedRecordsTakeTheEpisodeCountsTheServerRemindsAndKeepTheirOrder() throws Exception {
		MediaRecordStore store = MediaRecordStore.getInstance(RuntimeEnvironment.getApplication());
		// Two records in module 124 are saved before launch, c101 first.
		for (String uuid : new String[] { "c101", "c102" }) {
			RecordItem record = new RecordItem();
			record.uuid = uuid;
			record.module = "124";
			store.save(record);
		}
		launch();
		// The loop only sleeps, so the count must be written without further main-looper work; it
		// gives up after about 2 s.
		for (int i = 0; i < 100 && store.getRecord("c101", 0).updatedEpisodes == 0; i++)
			Thread.sleep(20);
		assertEquals(3, store.getRecord("c101", 0).updatedEpisodes);
		assertEquals(3, store.getRecord("c101", 0).totalEpisodes);
		// History lists c102 before c101, the reverse of saving order, and the updated counts
		// don't reorder it.
		assertEquals("[c102, c101]", history());

		// Raising the second course's total to 9 and launching again must update c102's
		// totalEpisodes while the history order stays the same.
		server.data.getJSONArray("courses").getJSONObject(1).put("total", 9);
		launch();
		for (int i = 0; i < 100 && store.getRecord("c102", 0).totalEpisodes != 9; i++)
			Thread.sleep(20);
		assertEquals(9, store.getRecord("c102", 0).totalEpisodes);
		assertEquals("[c102, c101]", history());
	}

	/** The uuids the records screen lists on its history tab. */
	private static String history() {
		// Building and idling StudyRecordActivity fills its adapter, whose items are RecordItems.
		StudyRecordActivity records = Robolectric.buildActivity(StudyRecordActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		java.util.List<String> uuids = new java.util.ArrayList<String>();
		for (int i = 0; i < records.adapter.getCount(); i++)
			uuids.add(((RecordItem) records.adapter.getItem(i)).uuid);
		return uuids.toString();
	}
}
