/*
 * Supplies viewer rows straight from the input, which must be an Object array or getElements fails
 * the cast; disposal and input changes need no work.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

class ArrayContentProvider2 implements IStructuredContentProvider {
	final ItemPickerDialog dialog;

	ArrayContentProvider2(final ItemPickerDialog itemPickerDialog) {
		dialog = itemPickerDialog;
	}

	public void dispose() {
	}

	public Object[] getElements(Object inputElement) {
		return (Object[]) inputElement;
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
