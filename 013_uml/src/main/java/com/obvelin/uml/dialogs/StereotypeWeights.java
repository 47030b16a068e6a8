/*
 * Counts how often each stereotype was recorded for one package pair and answers sums of those
 * counts. Example: recording [s] and then [s, t] gives s=2 and t=1, so weightOf([s]) is 2 and
 * totalWeight is 3.
 */
package com.obvelin.uml.dialogs;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.uml2.uml.Stereotype;

/**
 * Stores weights (stereotype occurrences) of package dependencies.
 */
class StereotypeWeights {
	private final Map counts = new HashMap();

	/**
	 * An empty list goes to the sum branch and yields 0.
	 */
	public int weightOf(List stereotypes) {
		if (stereotypes.size() == 1) {
			Stereotype st = (Stereotype) stereotypes.get(0);
			return weightOfStereotype(st);
		} else 
			return sumWeightOf(stereotypes);
	}
	public int sumWeightOf(Collection l) {
		int val = 0;
		for (Iterator it = l.iterator(); it.hasNext();)
			val += weightOfStereotype((Stereotype) it.next());
		return val;
	}
	/**
	 * Stereotypes never recorded count as 0.
	 */
	private int weightOfStereotype(Stereotype st) {
		WeightCounter counter = ((WeightCounter) counts.get(st));
		return counter == null ? 0 : counter.count;
	}
	public int totalWeight() {
		return sumWeightOf(counts.keySet());
	}
	/**
	 * A stereotype listed twice is counted twice.
	 */
	public void recordAll(List stereotypes) {
		if (stereotypes.size() != 1)
			for (Iterator it2 = stereotypes.iterator(); it2.hasNext();)
				recordOne((Stereotype) it2.next());
		else 
			recordOne((Stereotype) stereotypes.get(0));
	}
	
	private void recordOne(Stereotype st) {
		WeightCounter counter=(WeightCounter) counts.get(st);
		if (counter == null)
			counts.put(st, counter=new WeightCounter());
		counter.count++;
	}
	public void clear() {
		counts.clear();
		
	}
}
