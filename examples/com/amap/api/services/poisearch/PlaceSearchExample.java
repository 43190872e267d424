/*
 * Runs two searches on one PoiSearch and prints the places each returns. The first is a
 * keyword-and-city query. The second replaces that query with an empty one and adds a circular
 * bound. Both setQuery and setBound are called before the second searchPoi.
 */
package com.amap.api.services.poisearch;

import android.app.Application;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Example: a caller searches for universities in Beijing, then for everything within 2 km of a
 * point, and prints the places found.
 * Run: mvn test -Dtest=PlaceSearchExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlaceSearchExample {

	@Test
	public void run() throws Exception {
		PoiSearch search = new PoiSearch(RuntimeEnvironment.getApplication(), new PoiSearchQuery("大学", "北京", ""));
		print("大学 in 北京", search.searchPoi());

		search.setQuery(new PoiSearchQuery("", "", ""));
		// The bound is a circle of 2000 metres around the point, given as latitude then longitude.
		search.setBound(new SearchBound(new LatLonPoint(39.9869, 116.3059), 2000));
		print("within 2 km of 39.9869,116.3059", search.searchPoi());
	}

	private static void print(String what, PoiResult result) {
		System.out.println(what + ":");
		// getPois is walked as plain Objects, so each element is cast to PoiItem; an element of
		// any other type would throw ClassCastException.
		for (Object o : result.getPois()) {
			PoiItem place = (PoiItem) o;
			System.out.println("  " + place.getTitle() + " - " + place.getSnippet() + " (" + place.getLatLonPoint() + ")");
		}
	}
}
