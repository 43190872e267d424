package com.brivelia.study.special;

import java.util.Comparator;

class LessonIndexComparator implements Comparator {
	final SpecialDetailLoader owner;

	LessonIndexComparator(SpecialDetailLoader t1) {
		super();
		owner = t1;
	}

	/**
	 * Orders by idx ascending. It compares rather than subtracts, so extreme index values cannot
	 * overflow.
	 */
	public int compareIndex(LessonItem h1, LessonItem h2) {
		int result = 0;
		if (h1.getIndex() > h2.getIndex())
			result = 1;
		else if (h1.getIndex() < h2.getIndex())
			result = -1;
		return result;
	}

	public int compare(Object o, Object o1) {
		return compareIndex((LessonItem) o, (LessonItem) o1);
	}

}
