/*
 * Orders items by source full name in reverse String order by swapping the operands; it is
 * registered for the "source" key with direction 1024.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.DependencyView;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

class ReverseSourceNameSorter extends ViewerSorter {

	public int compare(Viewer viewer, Object e1, Object e2) {
		DependencyView.Item item1 = (DependencyView.Item) e1;
		DependencyView.Item item2 = (DependencyView.Item) e2;
		return item2.sourceFullName.compareTo(item1.sourceFullName);
	}

}
