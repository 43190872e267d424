/*
 * Describes a search area. The public constructor takes a center point and a range, sets the shape
 * to "Bound" and derives a rectangle around the center; copy uses the private all-fields
 * constructor instead. setRectAround computes the two corners, and setCorners checks their order
 * and replaces center with their midpoint. equals and hashCode cover all seven fields, and
 * PoiSearch uses equals against its previous bound to decide whether paging resets.
 */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class SearchBound implements Cloneable {
	private boolean enabled;
	private LatLonPoint center;
	private LatLonPoint lowerLeft;
	private List polygon;
	private int range;
	private String shape;
	private LatLonPoint upperRight;

	public SearchBound(LatLonPoint center, int range) {
		enabled = true;
		// PoiSearch.isBoundSearch looks for this exact shape string.
		shape = "Bound";
		this.range = range;
		this.center = center;
		// The same value from e.a(range) serves as both spans, so the rectangle has the same
		// extent on both coordinates.
		setRectAround(center, com.amap.api.services.core.e.a(range), com.amap.api.services.core.e.a(range));
	}

	private SearchBound(LatLonPoint lowerLeft, LatLonPoint upperRight, int range, LatLonPoint center, String shape, List polygon, boolean enabled) {
		this.lowerLeft = lowerLeft;
		this.upperRight = upperRight;
		this.range = range;
		this.center = center;
		this.shape = shape;
		this.polygon = polygon;
		this.enabled = enabled;
	}

	private void setRectAround(LatLonPoint point, double latitudeSpan, double longitudeSpan) {
		// Each corner sits half a span from the point; for example, a span of 0.02 puts the
		// corners 0.01 below and 0.01 above each of the point's coordinates.
		double halfLatitude = latitudeSpan / 2D;
		double halfLongitude = longitudeSpan / 2D;
		double latitude = point.b();
		double longitude = point.a();
		setCorners(new LatLonPoint(latitude - halfLatitude, longitude - halfLongitude), new LatLonPoint(halfLatitude + latitude, halfLongitude + longitude));
	}

	private void setCorners(LatLonPoint lowerLeft, LatLonPoint upperRight) {
		this.lowerLeft = lowerLeft;
		this.upperRight = upperRight;
		// Both coordinates of lowerLeft must be strictly below upperRight's; equal values, as a
		// zero span produces, throw. The corner fields are assigned before this check.
		if (lowerLeft.b() < upperRight.b() && lowerLeft.a() < upperRight.a()) {
			// The center given to the constructor is replaced by the rectangle's midpoint,
			// computed through the same b() and a() accessors.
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
		SearchBound other = (SearchBound) obj;
		if (center == null) {
			if (other.center != null)
				return false;
		} else if (!center.equals(other.center))
			return false;
		if (enabled != other.enabled)
			return false;
		if (lowerLeft == null) {
			if (other.lowerLeft != null)
				return false;
		} else if (!lowerLeft.equals(other.lowerLeft))
			return false;
		if (upperRight == null) {
			if (other.upperRight != null)
				return false;
		} else if (!upperRight.equals(other.upperRight))
			return false;
		if (polygon == null) {
			if (other.polygon != null)
				return false;
		} else if (!polygon.equals(other.polygon))
			return false;
		if (range != other.range)
			return false;
		if (shape == null) {
			if (other.shape != null)
				return false;
		} else if (!shape.equals(other.shape))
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
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		// The copy is shallow: it shares the same LatLonPoint objects and polygon list, and the
		// super.clone result is discarded.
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
		// Folds with multiplier 31, starting from (centerHash + 31) * 31; enabled contributes 1231
		// or 1237, range adds its int value, and null fields contribute 0.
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
