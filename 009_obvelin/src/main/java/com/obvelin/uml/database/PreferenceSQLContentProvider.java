/*
 * Content provider that ignores the viewer input and returns the page's item list as an array, so
 * the table shows whatever that list holds at each call.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabasePreferenceSQLPage;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class PreferenceSQLContentProvider implements IStructuredContentProvider {

	final DatabasePreferenceSQLPage preferenceSQLPage;

	public PreferenceSQLContentProvider(DatabasePreferenceSQLPage page) {
		super();
		this.preferenceSQLPage = page;
	}

	public void dispose() {

	}

	public Object[] getElements(Object element) {
		return DatabasePreferenceSQLPage.accessItems(preferenceSQLPage).toArray();
	}

	public void inputChanged(Viewer viewer, Object oldInut, Object newInput) {

	}
}
