package com.obvelin.uml.database;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * This sorter sorts elements by their string form, ignoring case.
 */
public class CaseInsensitiveViewerSorter extends ViewerSorter {

	@Override
	public int compare(Viewer viewer, Object obj1, Object obj2) {
		// Null elements throw here; "Table" and "table" compare as 0.
		return obj1.toString().compareToIgnoreCase(obj2.toString());
	}
}
