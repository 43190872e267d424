/*
 * Robolectric tests of PoiSearch: keyword paging within a city, a radius search ordered by
 * distance, the error for an empty query both thrown and delivered to the listener, and a
 * PoiItemDetail round trip through a Parcel. titles flattens a result into "title;" pieces so a
 * whole page compares as one string.
 */
package com.amap.api.services.poisearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Parcel;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.a_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PoiSearchTest {

	/**
	 * Casts each entry of getPois to PoiItem; a non-PoiItem entry would throw ClassCastException.
	 */
	private static String titles(PoiResult result) {
		StringBuilder s = new StringBuilder();
		for (Object item : result.getPois())
			s.append(((PoiItem) item).getTitle()).append(';');
		return s.toString();
	}

	@Test
	public void aKeywordSearchInACityIsPaged() throws Exception {
		PoiSearchQuery query = new PoiSearchQuery("大学", "北京", "");
		// With page size 3 the first page holds three titles; page number 1 then gives the
		// remaining one, so page numbers count from 0.
		query.setPageSize(3);
		PoiSearch search = new PoiSearch(RuntimeEnvironment.getApplication(), query);
		assertEquals("北京大学;清华大学;中国人民大学;", titles(search.searchPoi()));
		query.setPageNum(1);
		assertEquals("北京师范大学;", titles(search.searchPoi()));
	}

	@Test
	public void aBoundSearchKeepsToItsRangeNearestFirst() throws Exception {
		PoiSearch search = new PoiSearch(RuntimeEnvironment.getApplication(), new PoiSearchQuery("", "", ""));
		// Empty keyword and city, with a radius of 2000 around the point; results must come
		// nearest first.
		search.setBound(new SearchBound(new LatLonPoint(39.9869, 116.3059), 2000));
		assertEquals("北京大学;中关村图书大厦;中国人民大学;", titles(search.searchPoi()));
	}

	@Test
	public void anEmptyQueryFailsAndTheAsynchronousSearchReportsIt() throws Exception {
		// Empty keyword with a null city is rejected: the synchronous call throws a_2 whose b() is
		// 1.
		PoiSearch search = new PoiSearch(RuntimeEnvironment.getApplication(), new PoiSearchQuery("", null, ""));
		try {
			search.searchPoi();
			fail();
		} catch (a_2 expected) {
			assertEquals(1, expected.b());
		}
		// heard[1] stays null until the callback runs, which the polling loop below uses as its
		// signal.
		final Object[] heard = new Object[2];
		search.setOnPoiSearchListener(new OnPoiSearchListener() {
			public void onPoiSearched(PoiResult result, int code) {
				heard[0] = result;
				heard[1] = code;
			}

			public void onPoiItemDetailSearched(PoiItemDetail detail, int code) {
			}
		});
		search.startSearch();
		// Up to 100 polls of 10 ms, running queued main-looper tasks each time so a callback
		// posted there is delivered.
		for (int i = 0; i < 100 && heard[1] == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The asynchronous path reports the same code 1 with a null result rather than throwing.
		assertNull(heard[0]);
		assertEquals(1, heard[1]);
	}

	@Test
	public void aDetailSurvivesAParcelRoundTrip() {
		PoiItemDetail detail = new PoiItemDetail("B000A6", new LatLonPoint(39.943, 116.323), "国家图书馆", "中关村南大街33号");
		Parcel parcel = Parcel.obtain();
		parcel.writeParcelable(detail, 0);
		// Rewinding to position 0 is needed before reading; the copy must be equal yet a distinct
		// object, and 116.323 must come back through a() of its point.
		parcel.setDataPosition(0);
		PoiItemDetail back = parcel.readParcelable(PoiItemDetail.class.getClassLoader());
		assertEquals(detail, back);
		assertEquals(116.323, back.getLatLonPoint().a(), 0);
		assertTrue(back != detail);
	}
}
