/*
 * Feeds a viewer the foreign key names of a ForeignKeyPage: getElements ignores its input and
 * returns a new array of the keys of editor.foreignKeys, in that map's iteration order.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

class ForeignKeyNameContentProvider implements IStructuredContentProvider {

	final ForeignKeyPage editor;

	ForeignKeyNameContentProvider(ForeignKeyPage foreignKeyPage) {
		this.editor = foreignKeyPage;
	}

	public void dispose() {
	}

	public Object[] getElements(Object inputElement) {
		return editor.foreignKeys.keySet().toArray();
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

}
