/*
 * Orders dependency view items by their nature text in natural String order. Top items all carry
 * "" as their nature, so they compare equal to one another.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.DependencyView;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

class NatureSorter extends ViewerSorter {

	public int compare(Viewer viewer, Object e1, Object e2) {
		DependencyView.Item item1 = (DependencyView.Item) e1;
		DependencyView.Item item2 = (DependencyView.Item) e2;
		// TODO not to compare the string.
		return item1.getNature().compareTo(item2.getNature());
	}
}
