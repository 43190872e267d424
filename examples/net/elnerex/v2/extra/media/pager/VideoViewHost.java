/*
 * Adapts a VideoView and a course's play info to the calls a touch control makes. Choosing a set
 * starts a thread that fetches the links of the set's first site. That thread posts back to the
 * main looper, where the links are stored and the first one is played from position 0. Changes of
 * quality or decode type replay at the current position. Position, duration and play state are
 * read straight from the view. Reports and platform choices are only appended to reports.
 */
package net.elnerex.v2.extra.media.pager;

import android.os.Handler;
import android.os.Looper;

import com.brivelia.dev.common.media.VideoView;

import java.util.ArrayList;

import net.elnerex.v2.extra.media.model.VideoDataLoader;
import net.elnerex.v2.extra.media.model.VideoPlayInfo;
import net.elnerex.v2.extra.media.model.VideoSetInfo;
import net.elnerex.v2.extra.media.model.VideoSiteInfo;
import net.elnerex.v2.extra.media.model.VideoUrl;

/**
 * The host's part for TouchControlView: a course's sets (episodes) played in a VideoView. A set
 * plays its first site's links, which the server gives; quality, decode type and aspect ratio
 * apply to the player; what the control reports is kept in reports.
 */
public class VideoViewHost implements VideoSetHost, Runnable {

	final VideoView view;
	final VideoPlayInfo info;
	/**
	 * Every report and setPlatform call is appended here in call order, and nothing clears it.
	 */
	final ArrayList<String> reports = new ArrayList<String>();
	/**
	 * Posts through the main looper so urls, playing and the view are changed on the main thread.
	 */
	private final Handler main = new Handler(Looper.getMainLooper());
	private VideoSetInfo current;
	/**
	 * urls is null until the first fetch posts back, and only that posted runnable assigns it.
	 */
	private ArrayList urls;
	private VideoUrl playing;
	/**
	 * decodeType starts at 100 and is applied to the view on every play; page and pageSize are
	 * only stored and returned.
	 */
	private int page, pageSize = 20, scale, decodeType = 100;
	private boolean favorite;

	public VideoViewHost(VideoView view, VideoPlayInfo info) {
		this.view = view;
		this.info = info;
	}

	public void setVideoSet(VideoSetInfo set) {
		// current changes at once, so getTitle, getIndex and getPlatform show the new set before
		// its links arrive.
		current = set;
		new Thread(this).start();
	}

	/** Loads the current set's links off the main thread, then plays the first. */
	public void run() {
		// Only the first site of the set is fetched; a set with no sites throws
		// IndexOutOfBoundsException on this worker thread.
		final ArrayList links = VideoDataLoader.fetchVideoUrls(view.getContext(), ((VideoSiteInfo) current.sites.get(0)).link);
		main.post(new Runnable() {
			public void run() {
				urls = links;
				// The first link always starts playback at 0; an empty link list would throw here
				// on the main thread.
				play((VideoUrl) links.get(0), 0);
			}
		});
	}

	private void play(VideoUrl url, int position) {
		playing = url;
		// The decode type and path are set before seekTo and start, so the seek and start apply to
		// the new source.
		view.setDecodeType(decodeType);
		view.setVideoPath(url.link, null);
		view.seekTo(position);
		view.start();
	}

	public int getQuality() {
		// This is the definition of the link now playing, or 0 before the first play.
		return playing == null ? 0 : playing.definition;
	}

	public ArrayList<Integer> getQualities() {
		ArrayList<Integer> qualities = new ArrayList<Integer>();
		// The null check makes this an empty list until the links arrive.
		for (int i = 0; urls != null && i < urls.size(); i++)
			qualities.add(((VideoUrl) urls.get(i)).definition);
		return qualities;
	}

	public void setQuality(int quality) {
		// urls must already be set, or this throws NullPointerException. Every link whose
		// definition matches is played in turn, so with duplicate definitions the last match is
		// the one left playing.
		for (int i = 0; i < urls.size(); i++)
			if (((VideoUrl) urls.get(i)).definition == quality)
				play((VideoUrl) urls.get(i), (int) view.getPosition());
	}

	public String getPlatform() {
		return current == null ? null : ((VideoSiteInfo) current.sites.get(0)).site;
	}

	public ArrayList<String> getPlatforms() {
		ArrayList<String> sites = new ArrayList<String>();
		for (int i = 0; current != null && i < current.sites.size(); i++)
			sites.add(((VideoSiteInfo) current.sites.get(i)).site);
		return sites;
	}

	public void setPlatform(String platform) {
		reports.add("platform " + platform);
	}

	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
		// A scale of 1 selects display mode 2, and every other value selects mode 1.
		view.setDisplayMode(scale == 1 ? 2 : 1);
	}

	public int getDecodeType() {
		return decodeType;
	}

	public void setDecodeType(int decodeType) {
		this.decodeType = decodeType;
		// This replays the current link with the new decode type, so a link must already be
		// playing; before the first play, playing is null.
		play(playing, (int) view.getPosition());
	}

	public boolean isFavorite() {
		return favorite;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public boolean isInteractEnabled() {
		return true;
	}

	public ArrayList getSetList() {
		return info.sets;
	}

	public void setSetsVisible(boolean visible) {
	}

	public VideoSetInfo getCurrentSet() {
		return current;
	}

	public int getIndex() {
		return current == null ? 0 : current.index;
	}

	public void report(String action, String content) {
		reports.add(action + " " + content);
	}

	public long getDuration() {
		return view.getDuration();
	}

	public long getPosition() {
		return view.getPosition();
	}

	public boolean seekTo(int msec) {
		view.seekTo(msec);
		// This returns true whatever the view does with the seek.
		return true;
	}

	public void start2() {
		view.start();
	}

	public void pause() {
		view.pause();
	}

	public boolean isPlaying() {
		return view.isPlaying();
	}

	public CharSequence getTitle() {
		// For example, a title "Course" with set "Part 1" gives "Course Part 1"; with no set
		// chosen, only the title.
		return info.title + (current == null ? "" : " " + current.name);
	}

	public int getCurrentIndex() {
		// This uses the set's own index field, while getSelectedIndex uses its position in
		// info.sets, so the two can differ.
		return getIndex();
	}

	public ArrayList getVideoSets() {
		return info.sets;
	}

	public ArrayList getItems() {
		return info.sets;
	}

	public void setCategory(String category) {
	}

	public void setSelectedIndex(int index) {
		setVideoSet((VideoSetInfo) info.sets.get(index));
	}

	public void setPageSize(int size) {
		pageSize = size;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getSetCount() {
		return info.sets.size();
	}

	public int getSelectedIndex() {
		// Returns -1 when no set is chosen or the current set is not in info.sets.
		return info.sets.indexOf(current);
	}

	public String getCategoryName() {
		return info.title;
	}

	public int getPage() {
		return page;
	}
}
