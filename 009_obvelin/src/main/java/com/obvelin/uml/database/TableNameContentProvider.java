/*
 * Supplies viewer elements directly from the viewer's input, which must be a java.util.List or the
 * cast throws ClassCastException; elements come back in the list's order as a new array.
 */
package com.obvelin.uml.database;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

class TableNameContentProvider implements IStructuredContentProvider {

	final ForeignKeyPage editor;

	TableNameContentProvider(ForeignKeyPage foreignKeyPage) {
		this.editor = foreignKeyPage;
	}

	public void dispose() {
	}

	public Object[] getElements(Object inputElement) {
		List tempList = (java.util.List) inputElement;
		return tempList.toArray();
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

}
