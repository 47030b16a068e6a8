/*
 * Tallies how often each stereotype occurs, keeping one count per Stereotype key.
 */
package com.obvelin.uml.diagram;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.uml2.uml.Stereotype;

public class StereotypeCounter {
	public int totalFor(List list) {
		// With one element the count is read directly; this gives the same result as summing. An
		// empty list sums to 0.
		if(list.size() == 1) return countOf((Stereotype) list.get(0));
		return totalOf(list);
	}

	public int totalOf(Collection types) {
		int total=0;
		for (Iterator iter = types.iterator(); iter.hasNext();) {
			Stereotype type = (Stereotype) iter.next();
			total+=countOf(type);
		}
		return total;
	}

	private int countOf(Stereotype type) {
		StereotypeCount tc = (StereotypeCount) counts.get(type);
		if(tc==null) return 0;
		return tc.count;
	}

	/**
	 * Maps each Stereotype to its StereotypeCount; a stereotype never incremented counts 0.
	 */
	private final Map counts = new HashMap();

	public int total() {
		return totalOf(counts.keySet());
	}
	
	/**
	 * A stereotype listed twice is counted twice.
	 */
	public void incrementAll(List list) {
		if(list.size() == 1) increment((Stereotype) list.get(0));
		else {
			for (Iterator iter = list.iterator(); iter.hasNext();) {
				Stereotype type = (Stereotype) iter.next();
				increment(type);
			}
		}
	}

	private void increment(Stereotype type) {
		StereotypeCount tc = (StereotypeCount) counts.get(type);
		if(tc == null) counts.put(type, tc = new StereotypeCount());
		tc.count++;
	}

	public void reset() {
		counts.clear();
	}
}
