/*
 * Counts how many times each element name is recorded and keeps the meta package names it was
 * recorded under. recordUsage increments the name's UsageCounter, creating it on first use, and
 * appends the package name to that name's list. A name recorded twice in the same package
 * therefore counts as two uses. usageCount returns 0 for a name never recorded, and clear empties
 * both maps.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.MetaPackage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ElementUsageTracker {

	private final Map/* <String, UsageCounter> */counters = new HashMap();

	/** The list of packages where the element (name) is used: {String, List<String>} */
	private final Map/* <String, List<String>> */packagesByElement = new HashMap();

	final void recordUsage(String name, MetaPackage oMP) {
		UsageCounter counter = (UsageCounter) counters.get(name);
		if (counter == null) {
			counter = new UsageCounter();
			counters.put(name, counter);
		}
		counter.count++;
		List names = (List) packagesByElement.get(name);
		if (names == null) {
			names = new ArrayList(); // of String
			packagesByElement.put(name, names);
		}
		names.add(oMP.getPackageName());
	}

	final int usageCount(String name) {
		UsageCounter counter = (UsageCounter) counters.get(name);
		if (counter == null) {
			return 0;
		}
		return counter.count;
	}

	@SuppressWarnings("unchecked")
	private List/* <String> */packagesUsing(String name) {
		List list = (List) packagesByElement.get(name);
		if (list == null) {
			list = Collections.EMPTY_LIST;
		}
		return list;
	}

	final void clear() {
		counters.clear();
		packagesByElement.clear();
	}
}
