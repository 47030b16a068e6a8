/*
 * Supplies the mapping rows by rereading the dialog's current mapping list on each request; it
 * ignores the viewer input and keeps no state of its own.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

class MappingContentProvider implements IStructuredContentProvider
{
	final ForeignKeyDialog dialog;

	MappingContentProvider(ForeignKeyDialog dialog)
	{
		this.dialog = dialog;
	}

	public void dispose() {

	}

	public Object[] getElements(Object inputElement) {
		return this.dialog.getMappings().toArray();
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		
	}

}
