/*
 * Sorts brand beans, and a SortModel overload, by their index-letter strings. The markers "@", "!"
 * and "#" are placed around the ordinary letters, and all other strings fall back to plain string
 * order.
 */
package com.evronix.bbs.widget.sort_listview;

import com.evronix.bbs.model.ClassHotBrandBean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<ClassHotBrandBean> {

	public static final String SHIFT_1 = "!";
	public static final String SHIFT_2 = "@";
	public static final String SHIFT_3 = "#";

	/**
	 * Same rules as the bean overload, minus the "!" branches. So "!" here is ordered by plain
	 * compareTo: it sorts before letters, since its character code is lower.
	 */
	public int compare(SortModel o1, SortModel o2) {
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		} else if (o1.getSortLetters().equals(SHIFT_2) || o2.getSortLetters().equals(SHIFT_3)) {
			return -1;
		} else if (o1.getSortLetters().equals(SHIFT_3) || o2.getSortLetters().equals(SHIFT_2)) {
			return 1;
		} else {
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}

	@Override
	public int compare(ClassHotBrandBean o1, ClassHotBrandBean o2) {
		// Order: "@" first, then "!", then letters, "#" last
		if (o1.getFirst_letter().equals(o2.getFirst_letter())) {
			return 0;
		} else if (o1.getFirst_letter().equals(SHIFT_2) || o2.getFirst_letter().equals(SHIFT_3)) {
			return -1;
		} else if (o1.getFirst_letter().equals(SHIFT_3) || o2.getFirst_letter().equals(SHIFT_2)) {
			return 1;
		} else if (o1.getFirst_letter().equals(SHIFT_2) || o2.getFirst_letter().equals(SHIFT_1)) {
			// Reached when neither side is "@" or "#". If o2 is "!", o1 goes after it.
			return 2;
		} else if (o1.getFirst_letter().equals(SHIFT_1) || o2.getFirst_letter().equals(SHIFT_1)) {
			// Example: o1 "!" and o2 "A" returns -2, so "!" sorts before letters.
			return -2;
		} else {
			// Letters compare by natural string order, e.g. "A" vs "C" gives -2.
			return o1.getFirst_letter().compareTo(o2.getFirst_letter());
		}
	}
}
