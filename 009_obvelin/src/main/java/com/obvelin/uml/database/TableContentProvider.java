/*
 * Feeds the viewer the page's descriptor list as an array. The input argument is ignored, so
 * whatever object setInput receives, the rows come from owner.keys.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

class TableContentProvider implements IStructuredContentProvider {
	final TableColumnsPage owner;
	TableContentProvider(TableColumnsPage owner) {
		this.owner = owner;
	}

	public void dispose() {
	}

	public Object[] getElements(Object inputElement) {
		// A new array is built on each call in current list order, so moves and removals appear
		// once the viewer reloads.
		return owner.keys.getDescriptors().toArray();
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
