/*
 * Plain record row. Each field maps to one column of MediaRecordStore, which fills it from a
 * cursor and writes it back; uuid and type together identify the row.
 */
package net.elnerex.v2.extra.media.model;

/**
 * A saved record of a course: history (type 0) or favourite (type 1), with where the viewer got to.
 */
public class RecordItem {
	public String uuid;
	public String title;
	public String imageUrl;
	public String director;
	public String category;
	/** The module the record belongs to, "124" for the study app. */
	public String module;
	/**
	 * 0 for history, 1 for a favourite; together with uuid it forms the row's key.
	 */
	public int type;
	/** 1 shows the label instead of the progress. */
	public int recordType;
	public int favorite;
	public int position;
	public int duration;
	public int quality;
	public int urlIndex;
	public int totalEpisodes;
	public int updatedEpisodes;
	public int lastEpisode;
	public String label;
	public String sourceId;
}
