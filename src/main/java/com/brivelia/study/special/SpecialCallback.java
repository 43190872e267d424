/*
 * The events a detail loader reports: the lesson list is ready, loading was given up, or a lesson
 * was chosen.
 */
package com.brivelia.study.special;

public interface SpecialCallback {

	public void onDataReady();
	
	public void onLoadFailed();
	
	public void onLessonSelected(LessonItem lessonItem);
}
