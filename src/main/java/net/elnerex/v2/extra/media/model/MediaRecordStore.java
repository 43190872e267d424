/*
 * Keeps play history and favourites in one SQLite table keyed by uuid and type, and hands them
 * back as RecordItem lists. Every write goes through values, which also stamps the row with the
 * current channel and user id. Every read goes through query, which maps COLUMNS back by position
 * and orders by rowid descending. save deletes before inserting so the row gets a fresh rowid and
 * sorts first; update rewrites in place and keeps the row's position.
 */
package net.elnerex.v2.extra.media.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brivelia.common.module.ModuleHelper;
import com.brivelia.common.module.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * History and favourites kept on the device: one row per uuid and type (0 history, 1 favourite),
 * newest saved first.
 */
public class MediaRecordStore extends SQLiteOpenHelper {

	private static final String TABLE = "records";
	/**
	 * The read projection. query reads these columns by index, so their order here must match the
	 * getters there. channel and user_id are not listed, so they can be filtered on but never come
	 * back in a RecordItem.
	 */
	private static final String[] COLUMNS = { "uuid", "title", "image_url", "director", "category", "module",
			"type", "record_type", "favorite", "position", "duration", "quality", "url_index", "total_episodes",
			"updated_episodes", "last_episode", "label", "source_id" };
	private final Context context;

	/**
	 * The application context is used both for the helper and for the stored field, so a store
	 * made from an activity does not hold on to that activity.
	 */
	private MediaRecordStore(Context context) {
		super(context.getApplicationContext(), "media_records.db", null, 1);
		this.context = context.getApplicationContext();
	}

	/**
	 * Each call makes a new helper over the same database file.
	 */
	public static MediaRecordStore getInstance(Context context) {
		return new MediaRecordStore(context);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The composite primary key allows at most one history row and one favourite row per uuid.
		db.execSQL("CREATE TABLE " + TABLE + " (uuid TEXT, title TEXT, image_url TEXT, director TEXT, category TEXT,"
				+ " module TEXT, type INTEGER, record_type INTEGER, favorite INTEGER, position INTEGER,"
				+ " duration INTEGER, quality INTEGER, url_index INTEGER, total_episodes INTEGER,"
				+ " updated_episodes INTEGER, last_episode INTEGER, label TEXT, source_id TEXT,"
				+ " channel TEXT, user_id TEXT, PRIMARY KEY (uuid, type))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Saves the record over the one with the same uuid and type, as the newest. */
	public void save(RecordItem item) {
		if (item == null || item.uuid == null)
			return;
		// Dropping the old row first avoids a primary-key conflict on insert. It also gives the
		// new row a higher rowid, which is what puts it first in every query.
		delete(item.uuid, item.type);
		getWritableDatabase().insert(TABLE, null, values(item));
	}

	/** Writes the record over the one with the same uuid and type, keeping its place. */
	public void update(RecordItem item) {
		// Expects a non-null item with its uuid set. If no row matches, nothing is written; there
		// is no insert.
		getWritableDatabase().update(TABLE, values(item), "uuid = ? AND type = ?",
				new String[] { item.uuid, String.valueOf(item.type) });
	}

	private ContentValues values(RecordItem item) {
		ContentValues v = new ContentValues();
		v.put("uuid", item.uuid);
		v.put("title", item.title);
		v.put("image_url", item.imageUrl);
		v.put("director", item.director);
		v.put("category", item.category);
		v.put("module", item.module);
		v.put("type", item.type);
		v.put("record_type", item.recordType);
		v.put("favorite", item.favorite);
		v.put("position", item.position);
		v.put("duration", item.duration);
		v.put("quality", item.quality);
		v.put("url_index", item.urlIndex);
		v.put("total_episodes", item.totalEpisodes);
		v.put("updated_episodes", item.updatedEpisodes);
		v.put("last_episode", item.lastEpisode);
		v.put("label", item.label);
		v.put("source_id", item.sourceId);
		// channel and user_id are taken from the running app at write time, not from the item.
		v.put("channel", ModuleHelper.getChannel(context));
		v.put("user_id", UserInfo.getUserId(context));
		return v;
	}

	/** The record of this uuid and type, or null. */
	public RecordItem getRecord(String uuid, int type) {
		// The primary key limits this query to at most one row.
		List<RecordItem> list = query("uuid = ? AND type = ?", uuid, String.valueOf(type));
		return list.isEmpty() ? null : list.get(0);
	}

	/** The newest record of this uuid that the user saved, of either type, or null. */
	public RecordItem findRecord(String uuid, String userId) {
		// Up to two rows can match, one per type, and rowid DESC is what makes list.get(0) the
		// newest. Rows saved under another user id are not found.
		List<RecordItem> list = query("uuid = ? AND user_id = ?", uuid, userId);
		return list.isEmpty() ? null : list.get(0);
	}

	public ArrayList<RecordItem> loadRecords(Context context, String module) {
		return query("module = ? AND type = 0", module);
	}

	public ArrayList<RecordItem> loadFavors(Context context, String module) {
		// A type 1 row whose favorite is 0 is left out.
		return query("module = ? AND type = 1 AND favorite = 1", module);
	}

	public ArrayList<RecordItem> getChannelRecords(String channel) {
		return query("channel = ?", channel);
	}

	public ArrayList<RecordItem> getCurrentRecords(String currentId) {
		// Unlike loadRecords, this matches every type in the module.
		return query("module = ?", currentId);
	}

	/** Deletes one record and reports whether there was one. */
	public void deleteRecord(String uuid, Context context, int type, String sourceId, ResultCallback callback) {
		// count is the number of rows removed, 0 when no such record exists, so an unknown uuid
		// gives the callback false.
		int count = delete(uuid, type);
		if (callback != null)
			callback.onResult(count > 0);
	}

	public void removeRecord(Context context, int type, String uuid, String sourceId) {
		delete(uuid, type);
	}

	private int delete(String uuid, int type) {
		return getWritableDatabase().delete(TABLE, "uuid = ? AND type = ?", new String[] { uuid, String.valueOf(type) });
	}

	/** Deletes every record of the type in the module and reports success. */
	public void deleteAll(int type, String module, ResultCallback callback) {
		// The callback always receives true, whether or not any row was removed.
		removeAt(context, module, type);
		if (callback != null)
			callback.onResult(true);
	}

	public void removeAt(Context context, String module, int type) {
		getWritableDatabase().delete(TABLE, "module = ? AND type = ?", new String[] { module, String.valueOf(type) });
	}

	private ArrayList<RecordItem> query(String where, String... args) {
		ArrayList<RecordItem> list = new ArrayList<RecordItem>();
		// rowid DESC returns the most recently inserted rows first. An empty result gives an empty
		// list, never null.
		Cursor c = getReadableDatabase().query(TABLE, COLUMNS, where, args, null, null, "rowid DESC");
		try {
			while (c.moveToNext()) {
				RecordItem item = new RecordItem();
				item.uuid = c.getString(0);
				item.title = c.getString(1);
				item.imageUrl = c.getString(2);
				item.director = c.getString(3);
				item.category = c.getString(4);
				item.module = c.getString(5);
				item.type = c.getInt(6);
				item.recordType = c.getInt(7);
				item.favorite = c.getInt(8);
				item.position = c.getInt(9);
				item.duration = c.getInt(10);
				item.quality = c.getInt(11);
				item.urlIndex = c.getInt(12);
				item.totalEpisodes = c.getInt(13);
				item.updatedEpisodes = c.getInt(14);
				item.lastEpisode = c.getInt(15);
				item.label = c.getString(16);
				item.sourceId = c.getString(17);
				list.add(item);
			}
		} finally {
			// Closing in finally frees the cursor even when a getter throws.
			c.close();
		}
		return list;
	}
}
