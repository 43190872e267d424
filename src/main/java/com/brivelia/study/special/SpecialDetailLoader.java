/*
 * Loads one course's details from a URL and keeps the result: header text, paging numbers, the
 * lesson list sorted by idx, and a play record. The constructor starts the first request. Each
 * attempt runs a fetch thread whose parse task fills this loader on the UI thread. The task then
 * either reports ready through the callback or calls requestDetails again. The context must be an
 * Activity for the parse task to run.
 */
package com.brivelia.study.special;

import android.content.Context;

import com.brivelia.dev.common.util.LogUtil;
import com.brivelia.dev.common.widget.TipToast;

import java.util.Comparator;
import java.util.List;

import net.elnerex.v2.extra.media.model.MediaRecordStore;
import net.elnerex.v2.extra.media.model.RecordItem;

/**
 * 课程列表
 */
public class SpecialDetailLoader {
	private final String tag = "SpecialBean";
	/**
	 * Counts attempts for the current load; load resets it to 0.
	 */
	private int retryCount = 0;
	private String requestUrl;
	private String picUrl;
	private String title;
	private String content;
	private String director;
	private int currentIndex = 0;
	private int currPage;
	private int totalPages;
	private int total;
	List lessons;
	boolean recorded = false;
	RecordItem mediaInfo = new RecordItem();
	MediaRecordStore recordStore;
	Context context;
	SpecialCallback callback;
	/**
	 * Sorts lessons by idx. It is created per loader and used by the parse task.
	 */
	Comparator lessonComparator = new LessonIndexComparator(this);

	public SpecialDetailLoader(Context context, String requestUrl, SpecialCallback callback) {
		this.context = context;
		this.requestUrl = requestUrl;
		this.callback = callback;
		this.recordStore = MediaRecordStore.getInstance(context);
		// Loading begins here, so a request is already in flight when the constructor returns.
		load(this.requestUrl);
	}

	void setCurrPage(int page) {
		currPage = page;
	}

	void setTotalPages(int total) {
		totalPages = total;
	}

	final void requestDetails(String url) {
		// Allows three attempts: counts 0, 1 and 2 each start a fetch and increment. The fourth
		// call, at 3, shows a failure toast and reports onLoadFailed.
		if (retryCount >= 3) {
			TipToast.makeText(context, "请求数据失败", 2000).show();
			callback.onLoadFailed();
		} else {
			LogUtil.debug("SpecialBean", "request  the  details ~~~~~~~~" + retryCount);
			retryCount++;
			startRequest(url);
		}
	}

	private void startRequest(String url) {
		(new DetailFetchThread(this, url)).start();
	}

	final void setDirector(String director) {
		this.director = director;
	}

	public void resetRetryCount() {
		retryCount = 0;
	}

	public void selectLesson(int index) {
		if (lessons != null && index >= 0) {
			// An index past the end wraps to the first lesson; for example, 7 with 5 lessons
			// selects 0. A negative index or a null list does nothing.
			if (index >= lessons.size())
				index = 0;
			currentIndex = index;
			callback.onLessonSelected((LessonItem) lessons.get(index));
			// lastEpisode is one-based, so index 0 records episode 1. It is set after the callback
			// has already run.
			mediaInfo.lastEpisode = index + 1;
		}
	}

	public void load(String url) {
		// Restores the full three-attempt budget for this URL. Existing lessons are not cleared.
		resetRetryCount();
		requestDetails(url);
	}
	
	public List getLessons() {
		return lessons;
	}
	
	public void setTotal(int total) {
		this.total = total;
	}
	
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	
	public String getPicUrl() {
		return picUrl;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public String getContent() {
		return content;
	}
	
	public int getCurrentIndex() {
		return currentIndex;
	}
	
	public String getDirector() {
		return director;
	}
	
	public int getCurrPage() {
		return currPage;
	}
	
	public int getTotalPages() {
		return totalPages;
	}
	
	public int getTotal() {
		return total;
	}
	
	public RecordItem getMediaInfo() {
		return mediaInfo;
	}
	
	public boolean isRecorded() {
		return recorded;
	}
}
