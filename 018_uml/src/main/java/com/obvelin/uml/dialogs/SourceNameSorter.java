/*
 * Orders items by source full name in natural String order; it is registered for the "source" key
 * with direction 128.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.DependencyView;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

class SourceNameSorter extends ViewerSorter {

	public int compare(Viewer viewer, Object e1, Object e2) {
		DependencyView.Item item1 = (DependencyView.Item) e1;
		DependencyView.Item item2 = (DependencyView.Item) e2;
		return item1.sourceFullName.compareTo(item2.sourceFullName);
	}

}
