package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Rows of the tool table: an array input shows one row per tool; any other input shows as a single
 * row.
 */
class ToolContentProvider implements IStructuredContentProvider {

	final ToolSelectionPage page;

	ToolContentProvider(ToolSelectionPage page) {
		this.page = page;
	}

	public Object[] getElements(Object input) {
		if (input instanceof Object[]) {
			return (Object[]) input;
		}
		return new Object[] { input };
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
