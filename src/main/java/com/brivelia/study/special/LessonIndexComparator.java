/*
 * Orders lessons ascending by their idx value, with explicit comparisons instead of subtraction.
 * Equal indexes return 0, and because Collections.sort is stable, such lessons keep their original
 * order.
 */
package com.brivelia.study.special;

import java.util.Comparator;

class LessonIndexComparator implements Comparator {
	final SpecialDetailLoader owner;

	LessonIndexComparator(SpecialDetailLoader owner) {
		super();
		this.owner = owner;
	}

	public int compareIndex(LessonItem first, LessonItem second) {
		int result = 0;
		if (first.getIndex() > second.getIndex())
			result = 1;
		else if (first.getIndex() < second.getIndex())
			result = -1;
		return result;
	}

	public int compare(Object first, Object second) {
		return compareIndex((LessonItem) first, (LessonItem) second);
	}

}
