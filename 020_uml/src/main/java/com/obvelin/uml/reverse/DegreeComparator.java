/*
 * Orders layout nodes by weight, highest first, by subtracting the weights.
 */
package com.obvelin.uml.reverse;

import java.util.Comparator;

class DegreeComparator implements Comparator {
	public int compare(Object o1, Object o2) {
		LayoutNode n1 = (LayoutNode) o1;
		LayoutNode n2 = (LayoutNode) o2;
		return n2.weight - n1.weight;
	}
}
