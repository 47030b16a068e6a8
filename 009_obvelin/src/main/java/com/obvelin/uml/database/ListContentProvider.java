/*
 * Supplies a structured viewer with the elements of a List input, in list order; dispose and
 * inputChanged do nothing, so no state is kept between inputs.
 */
package com.obvelin.uml.database;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The input is the panel's ordered list of column descriptors.
 */
class ListContentProvider implements IStructuredContentProvider {

	final ColumnOrderPanel panel;

	ListContentProvider(ColumnOrderPanel panel) {
		this.panel = panel;
	}

	public Object[] getElements(Object inputElement) {
		// A non-List input throws ClassCastException, and a null input throws
		// NullPointerException.
		return ((List) inputElement).toArray();
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}// ListContentProvider
