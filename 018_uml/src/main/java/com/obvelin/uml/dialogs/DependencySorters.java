/*
 * Looks up a shared viewer sorter by column key and sort direction. The static block registers one
 * instance of each sorter under the key concatenated with the direction number.
 */
package com.obvelin.uml.dialogs;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.viewers.ViewerSorter;

public final class DependencySorters {

	private static final Map sorters = new HashMap();

	static {
		SourceNameSorter sourceNameSorter = new SourceNameSorter();
		ReverseSourceNameSorter reverseSourceNameSorter = new ReverseSourceNameSorter();
		NatureSorter natureSorter = new NatureSorter();
		ReverseNatureSorter reverseNatureSorter = new ReverseNatureSorter();
		sorters.put("source128", //$NON-NLS-1$
				sourceNameSorter);
		sorters.put("source1024", //$NON-NLS-1$
				reverseSourceNameSorter);
		sorters.put("type128", //$NON-NLS-1$
				natureSorter);
		sorters.put("type1024", //$NON-NLS-1$
				reverseNatureSorter);
	}

	public static final String SOURCE_KEY = "source"; //$NON-NLS-1$
	public static final String TYPE_KEY = "type"; //$NON-NLS-1$

	/**
	 * The key's text and the direction are joined: getSorter(SOURCE_KEY, 1024) looks up
	 * "source1024" and returns the reverse source-name sorter. Any combination not registered
	 * returns null.
	 */
	public static ViewerSorter getSorter(Object key, int direction) {
		return (ViewerSorter) sorters.get(key.toString() + direction);
	}

	private DependencySorters() {
	}
}
