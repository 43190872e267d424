package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * A search area. The public constructor always gives an axis-aligned rectangle with shape "Bound",
 * centred on the given point.
 */
public class SearchBound implements Cloneable {
	private boolean enabled;
	private LatLonPoint center;
	private LatLonPoint lowerLeft;
	private List polygon;
	private int range;
	private String shape;
	private LatLonPoint upperRight;

	/**
	 * Both spans are e.a(range), and range itself is stored unchanged.
	 */
	public SearchBound(LatLonPoint latlonpoint, int i) {
		enabled = true;
		shape = "Bound";
		range = i;
		center = latlonpoint;
		// If e.a(range) is not positive, the rectangle is empty or inverted, and setCorners throws
		// IllegalArgumentException.
		setRectAround(latlonpoint, com.amap.api.services.core.e.a(i), com.amap.api.services.core.e.a(i));
	}

	/**
	 * Used only by copy. It takes every field as given, with no rectangle check.
	 */
	private SearchBound(LatLonPoint latlonpoint, LatLonPoint latlonpoint1, int i, LatLonPoint latlonpoint2, String s, List list, boolean flag) {
		enabled = true;
		lowerLeft = latlonpoint;
		upperRight = latlonpoint1;
		range = i;
		center = latlonpoint2;
		shape = s;
		polygon = list;
		enabled = flag;
	}

	/**
	 * Each span is split evenly on both sides of the point. For example, a span of 0.02 around a
	 * b() of 30 gives 29.99 to 30.01.
	 */
	private void setRectAround(LatLonPoint latlonpoint, double d, double d1) {
		double d2 = d / 2D;
		d /= 2D;
		double d3 = d1 / 2D;
		d1 = latlonpoint.b();
		double d4 = latlonpoint.a();
		setCorners(new LatLonPoint(d1 - d, d4 - d3), new LatLonPoint(d + d1, d3 + d4));
	}

	private void setCorners(LatLonPoint latlonpoint, LatLonPoint latlonpoint1) {
		lowerLeft = latlonpoint;
		upperRight = latlonpoint1;
		// Strict on both coordinates, so a zero-width or zero-height rectangle is rejected. The
		// centre is recomputed as the midpoint of the corners, replacing the point passed in.
		if (lowerLeft.b() < upperRight.b() && lowerLeft.a() < upperRight.a()) {
			center = new LatLonPoint((lowerLeft.b() + upperRight.b()) / 2D, (lowerLeft.a() + upperRight.a()) / 2D);
			return;
		} else {
			throw new IllegalArgumentException("invalid rect ");
		}
	}

	public LatLonPoint getLowerLeft() {
		return lowerLeft;
	}

	public LatLonPoint getUpperRight() {
		return upperRight;
	}

	public LatLonPoint getCenter() {
		return center;
	}

	@Override
	public Object clone() {
		return copy();
	}

	public int getRange() {
		return range;
	}

	public String getShape() {
		return shape;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		obj = (SearchBound) obj;
		if (center == null) {
			if (((SearchBound) (obj)).center != null)
				return false;
		} else if (!center.equals(((SearchBound) (obj)).center))
			return false;
		if (enabled != ((SearchBound) (obj)).enabled)
			return false;
		if (lowerLeft == null) {
			if (((SearchBound) (obj)).lowerLeft != null)
				return false;
		} else if (!lowerLeft.equals(((SearchBound) (obj)).lowerLeft))
			return false;
		if (upperRight == null) {
			if (((SearchBound) (obj)).upperRight != null)
				return false;
		} else if (!upperRight.equals(((SearchBound) (obj)).upperRight))
			return false;
		if (polygon == null) {
			if (((SearchBound) (obj)).polygon != null)
				return false;
		} else if (!polygon.equals(((SearchBound) (obj)).polygon))
			return false;
		if (range != ((SearchBound) (obj)).range)
			return false;
		if (shape == null) {
			if (((SearchBound) (obj)).shape != null)
				return false;
		} else if (!shape.equals(((SearchBound) (obj)).shape))
			return false;
		return true;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public List getPolygon() {
		return polygon;
	}

	public SearchBound copy() {
		try {
			super.clone();
		} catch (CloneNotSupportedException clonenotsupportedexception) {
			clonenotsupportedexception.printStackTrace();
		}
		// The copy holds the same corner, centre and polygon objects as this one.
		return new SearchBound(lowerLeft, upperRight, range, center, shape, polygon, enabled);
	}

	@Override
	public int hashCode() {
		int j;
		int k;
		int l;
		int i1;
		int j1;
		int k1;
		int i2;
		if (center == null)
			j = 0;
		else
			j = center.hashCode();
		k = (j + 31) * 31;
		if (enabled)
			j = 1231;
		else
			j = 1237;
		j = (k + j) * 31;
		if (lowerLeft == null)
			k = 0;
		else
			k = lowerLeft.hashCode();
		k = (j + k) * 31;
		if (upperRight == null)
			l = 0;
		else
			l = upperRight.hashCode();
		l = (k + l) * 31;
		if (polygon == null)
			i1 = 0;
		else
			i1 = polygon.hashCode();
		j1 = range;
		k1 = (l + i1) * 31 + j1;
		i2 = shape != null ? shape.hashCode() : 0;
		return k1 * 31 + i2;
	}
}
