/*
 * Stand-in for the place-search SDK's search service (which can't be reached here): it searches
 * the place list places.json beside it. A place matches when the keyword is in its title, address
 * or category, its city is the query's city, its category holds the query's, and, with a search
 * area, it lies within the area's range of the centre (nearest first). Results come a page at a
 * time: a(page) from 0, b(size).
 */
package com.amap.api.services.core;

import com.amap.api.services.poisearch.PoiRequest;

import java.io.InputStream;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class m extends PoiRequest {

	private int page;
	private int size = 20;
	private int total;

	public m(o query, Proxy proxy) {
		super(query, proxy);
	}

	public void a(int page) {
		this.page = page;
	}

	public void b(int size) {
		this.size = size;
	}

	/** The page size. */
	public int b() {
		return size;
	}

	/** How many places matched, over all pages. */
	public int c() {
		return total;
	}

	/** Runs the search and returns the requested page of places. */
	public ArrayList f() throws a_2 {
		final o q = (o) params;
		JSONArray places;
		try {
			InputStream in = m.class.getResourceAsStream("places.json");
			places = new JSONArray(new String(in.readAllBytes(), "UTF-8"));
			in.close();
		} catch (Exception ex) {
			throw new a_2("place list unreadable: " + ex);
		}
		String keyword = q.query.getKeyword(), city = q.query.getCity(), category = q.query.getCategory();
		boolean bounded = q.bound != null && "Bound".equals(q.bound.getShape());
		ArrayList<JSONObject> found = new ArrayList<JSONObject>();
		for (int i = 0; i < places.length(); i++) {
			JSONObject p = places.optJSONObject(i);
			String text = p.optString("title") + p.optString("address") + p.optString("category");
			if ((isEmpty(keyword) || text.contains(keyword)) && (isEmpty(city) || city.equals(p.optString("city")))
					&& (isEmpty(category) || p.optString("category").contains(category))
					&& (!bounded || distance(q.bound.getCenter(), p) <= q.bound.getRange()))
				found.add(p);
		}
		if (bounded)
			Collections.sort(found, new Comparator<JSONObject>() {
				public int compare(JSONObject x, JSONObject y) {
					return Double.compare(distance(q.bound.getCenter(), x), distance(q.bound.getCenter(), y));
				}
			});
		total = found.size();
		ArrayList<PoiItem> result = new ArrayList<PoiItem>();
		for (int i = page * size; i < Math.min(total, (page + 1) * size); i++) {
			JSONObject p = found.get(i);
			result.add(new PoiItem(p.optString("id"), new LatLonPoint(p.optDouble("lat"), p.optDouble("lon")),
					p.optString("title"), p.optString("address")));
		}
		return result;
	}

	/** Metres between the point and the place, on a sphere. */
	static double distance(LatLonPoint from, JSONObject place) {
		double lat1 = Math.toRadians(from.b()), lat2 = Math.toRadians(place.optDouble("lat"));
		double dLat = lat2 - lat1, dLon = Math.toRadians(place.optDouble("lon") - from.a());
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}
}
