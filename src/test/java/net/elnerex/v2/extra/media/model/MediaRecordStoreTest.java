/*
 * Exercises MediaRecordStore, the singleton behind study history and favourites, under a plain
 * Application. record builds a record in module "124" whose type picks its list: loadRecords
 * returns type 0 and loadFavors returns type 1. favorite is set separately from type. Records are
 * keyed by uuid and type, so saving the same pair again replaces the earlier record. Closing and
 * reopening through getInstance keeps what was saved.
 */
package net.elnerex.v2.extra.media.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.brivelia.common.module.UserInfo;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaRecordStoreTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private static RecordItem record(String uuid, int type, int favorite) {
		RecordItem item = new RecordItem();
		item.uuid = uuid;
		item.title = "course " + uuid;
		item.module = "124";
		item.type = type;
		item.favorite = favorite;
		item.position = 450;
		item.duration = 1800;
		return item;
	}

	@Test
	public void historyAndFavouritesAreKeptApartAndSurviveClose() {
		MediaRecordStore store = MediaRecordStore.getInstance(context);
		store.save(record("a", 0, 0));
		store.save(record("b", 0, 0));
		// "a" exists both as history and as a favourite. The second history save of "a" replaces
		// the first one with position 900.
		store.save(record("a", 1, 1));
		store.save(record("c", 1, 0));
		RecordItem again = record("a", 0, 0);
		again.position = 900;
		store.save(again);
		store.close();

		store = MediaRecordStore.getInstance(context);
		ArrayList<RecordItem> history = store.loadRecords(context, "124");
		assertEquals(2, history.size());
		// The replaced "a" comes first, ahead of "b", because it was saved most recently.
		assertEquals("a", history.get(0).uuid);
		assertEquals(900, history.get(0).position);
		ArrayList<RecordItem> favors = store.loadFavors(context, "124");
		assertEquals(1, favors.size());
		assertEquals(1, store.getRecord("a", 1).favorite);
		// "b" was saved only as history, so it has no type-1 record. Module "125" has nothing at
		// all.
		assertNull(store.getRecord("b", 1));
		assertTrue(store.loadRecords(context, "125").isEmpty());
	}

	@Test
	public void deletingReportsWhetherARecordWasThere() {
		MediaRecordStore store = MediaRecordStore.getInstance(context);
		store.save(record("a", 0, 0));
		store.save(record("a", 1, 1));
		final boolean[] results = new boolean[2];
		// The asserts right after these calls require each callback to have run before
		// deleteRecord returns. The first delete finds the record, and the second finds nothing.
		// The favourite of the same uuid stays.
		store.deleteRecord("a", context, 0, null, new ResultCallback() {
			public void onResult(boolean success) {
				results[0] = success;
			}
		});
		store.deleteRecord("a", context, 0, null, new ResultCallback() {
			public void onResult(boolean success) {
				results[1] = success;
			}
		});
		assertTrue(results[0]);
		assertFalse(results[1]);
		assertEquals(1, store.loadFavors(context, "124").size());

		// Clears only the type-1 records of module "124".
		store.deleteAll(1, "124", null);
		assertTrue(store.loadFavors(context, "124").isEmpty());
		store.save(record("a", 1, 1));
		// findRecord matches on uuid and user id, so another user's id gives null.
		assertEquals(1, store.findRecord("a", UserInfo.getUserId(context)).type);
		assertNull(store.findRecord("a", "somebody else"));
	}
}
