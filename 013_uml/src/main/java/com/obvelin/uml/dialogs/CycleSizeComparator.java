package com.obvelin.uml.dialogs;

import java.util.Comparator;

/**
 * Comparator class used to sort the dependency cycles based on their size. Used
 * to facilitate filtering of outer cycles that bound around other cycles.
 * 
 */
class CycleSizeComparator implements Comparator {
	CycleSizeComparator(CycleCollector collector) {
		this.collector = collector;
	}

	public int compare(Object o1, Object o2) {
		DiagramElementNode tc1 = (DiagramElementNode) o1;
		DiagramElementNode tc2 = (DiagramElementNode) o2;
		// Ascending by element count. Both values are array lengths, so the subtraction cannot
		// overflow.
		return tc1.getElements().length - tc2.getElements().length;
	}

	final CycleCollector collector;
}
